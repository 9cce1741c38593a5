/*
 * Signs a user out through the account view model's repository and then raises that view model's
 * logout event. An instance is a suspend block that can be passed as a coroutine launch block.
 */
package app.viewmodel

import app.data.repository.SignOutCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import kotlinx.coroutines.CoroutineScope

class AccountLogoutJob(
    private val accountViewModel: AccountViewModel,
    private val userId: Int,
    private val userToken: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The sign-out call is built from the repository, the user id and the token, then handed
        // to the repository's run.
        val result = accountViewModel.userRepository run SignOutCall(
            accountViewModel.userRepository,
            userId,
            userToken
        )
        if (result is Failure)
            accountViewModel.errorMessage.value = result.message
        // The logout event is sent whether or not the call failed
        accountViewModel.logoutEvent.sendEvent()
    }
}
