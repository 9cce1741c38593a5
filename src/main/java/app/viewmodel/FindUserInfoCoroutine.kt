package app.viewmodel

import app.data.repository.FindUserInfoCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.UserInfo

suspend fun EditUserViewModel.FindUserInfoCoroutine() {
    // Takes no arguments; a non-Failure result must be a Success with non-null UserInfo.
    when (val result = userRepository.run { FindUserInfoCall() }) {
        is Failure -> errorMessage.h(result.message)
        else -> userInfo.h((result as Success<UserInfo>).data!!)
    }
}
