/*
 * Submits a Firebase token model through the UserViewModel's repository. A Failure is only logged
 * through Timber, and any other result changes no state.
 */
package app.viewmodel

import app.data.repository.AddFirebaseToken
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.model.AddFirebaseTokenModel
import timber.log.Timber

suspend fun UserViewModel.sendFirebaseTokenCoroutine(model: AddFirebaseTokenModel){
    val result = userRepository.run(AddFirebaseToken(userRepository,model))
    when(result){
        is Failure->{
            Timber.e(result.message)
        }
        else->{}
    }
}
