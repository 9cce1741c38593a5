/*
 * Suspend extension on PlatesViewModel that loads a user's plates through its repository, posting
 * the list to plates or the failure message to errorMessage.
 */
package app.viewmodel

import app.data.repository.FindPlatesCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.PlateInfo

suspend fun PlatesViewModel.findPlatesCoroutine(userId: Int){
    val result = userRepository.run(FindPlatesCall(userRepository, userId))
    when(result){
        is Failure->{
            errorMessage.value = result.message
        }
        else->{
            plates.value = (result as Success<List<PlateInfo>>).data!!
        }
    }
}
