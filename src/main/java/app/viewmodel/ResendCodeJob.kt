/*
 * Asks the repository to resend the sign-up code for a guid and reports back to
 * SignUpConfirmViewModel, either through codeResent or through errorMessage.
 */
package app.viewmodel

import app.data.repository.ResendSignUpCodeCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import kotlinx.coroutines.CoroutineScope

class ResendCodeJob(private val viewModel: SignUpConfirmViewModel, private val guid: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The call object carries the repository and the guid and is executed by the repository's
        // run.
        val result = viewModel.userRepository run ResendSignUpCodeCall(
            viewModel.userRepository,
            guid
        )

        // Only a successful resend raises codeResent; a failure only sets the message.
        if (result is Failure) {
            viewModel.errorMessage.value = result.message
        } else {
            viewModel.codeResent.sendEvent()
        }
    }
}
