/*
 * Saves an edited user for EditUserViewModel and signals the outcome through saveResult or
 * errorMessage.
 */
package app.viewmodel

import app.data.repository.EditUserCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.model.EditUserModel

suspend fun EditUserViewModel.saveUserCoroutine(model: EditUserModel) {
    // Any result that is not a Failure is a success.
    when (val result = userRepository.run(EditUserCall(userRepository, model))) {
        is Failure -> errorMessage.value = result.message
        else -> saveResult.sendEvent()
    }
}
