/*
 * Looks up a login id for sign-in and turns the outcome into one of four signals on
 * SignInRequestViewModel: a not-found event, a missing-password event, an error message or the
 * found user.
 */
package app.viewmodel

import app.data.repository.RequestSignInCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.NotFound
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.core.sealed.UserHasNoPassword
import ir.welsaza.wellevex.people.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignInRequestJob(
    private val viewModel: SignInRequestViewModel,
    private val loginId: String
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // RequestSignInCall is the block run on Dispatchers.IO; the when below runs only after it
        // returns, back on the caller's dispatcher.
        val result = withContext(
            Dispatchers.IO,
            RequestSignInCall(
                viewModel.userRepository,
                loginId
            )
        )

        // NotFound and UserHasNoPassword are tested before Failure, so even if they are kinds of
        // Failure they raise their own events rather than a message.
        when (result) {
            is NotFound ->
                viewModel.signInNotFoundEvent.sendEvent()

            is UserHasNoPassword ->
                viewModel.passwordMissingEvent.sendEvent()

            is Failure ->
                viewModel.errorMessage.value = result.message

            else ->
                viewModel.user.value = (result as Success<User>).data!!
        }
    }
}
