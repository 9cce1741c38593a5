/*
 * Confirms a sign-up and, only if that succeeds, confirms the sign-in with separate data. It then
 * publishes either the sign-in result or an error message on SignUpConfirmViewModel.
 */
package app.viewmodel

import app.data.repository.ConfirmSignUp
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.SignInConfirmData
import ir.welsaza.wellevex.people.model.SignInConfirmResult
import ir.welsaza.wellevex.people.model.SignUpConfirmData
import kotlinx.coroutines.CoroutineScope

class SignUpConfirmJob(
    private val viewModel: SignUpConfirmViewModel,
    private val signUpData: SignUpConfirmData,
    private val signInData: SignInConfirmData
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {

        val result = viewModel.userRepository run ConfirmSignUp(
            viewModel.userRepository,
            signUpData
        )

        if (result is Failure) {
            viewModel.errorMessage.value = result.message
        } else {
            // Runs in the same coroutine after ConfirmSignUp and calls confirmSignIn directly
            // rather than through run. A Failure from either step ends the flow with its message,
            // and data!! throws if the sign-in payload is null.
            val signInResult = viewModel.userRepository.confirmSignIn(signInData)
            if (signInResult is Failure)
                viewModel.errorMessage.value = signInResult.message
            else
                viewModel.signInConfirmResult.value =
                    (signInResult as Success<SignInConfirmResult>).data!!
        }
    }
}
