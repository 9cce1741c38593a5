package app.viewmodel

import app.data.repository.EditUserCall
import app.handlers.postSuccess
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.model.EditUserModel

suspend fun EditUserViewModel.SaveUserCoroutine(model: EditUserModel) {
    // Any non-Failure result counts as saved; the response data is ignored.
    when (val result = userRepository.run { EditUserCall(model) }) {
        is Failure -> errorMessage.h(result.message)
        else -> postSuccess(saveResult)
    }
}
