package app.viewmodel

import app.data.repository.AddFirebaseToken
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.model.AddFirebaseTokenModel

/**
 * On success nothing is published to LiveData; only a failure's message is passed on.
 */
suspend fun UserViewModel.sendFirebaseTokenCoroutine(model: AddFirebaseTokenModel){
    val result = repository.run(AddFirebaseToken(repository,model))
    when(result){
        is Failure->{
            y.a.a.d.b(result.message)
        }
    }
}
