/*
 * Fetches user info for EditUserViewModel into userInfo, or the failure message into errorMessage.
 */
package app.viewmodel

import app.data.repository.FindUserInfoCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.UserInfo

suspend fun EditUserViewModel.findUserInfoCoroutine() {
    // A result that is not a Failure must be a Success with non-null data.
    when (val result = userRepository.run(FindUserInfoCall(userRepository))) {
        is Failure -> errorMessage.value = result.message
        else -> userInfo.value = (result as Success<UserInfo>).data!!
    }
}
