package app.viewmodel

import app.data.repository.ChangePassword
import app.handlers.postSuccess
import ir.welsaza.wellevex.people.core.sealed.Failure

suspend fun ChangePasswordViewModel.ChangePasswordCoroutine(userId: Int, password: String) {
    // Any non-Failure result counts as success; its data is never read.
    when (val result = userRepository.run { ChangePassword(userId, password) }) {
        is Failure -> errorMessage.h(result.message)
        else -> postSuccess(changeResult)
    }
}
