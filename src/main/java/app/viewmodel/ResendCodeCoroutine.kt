/*
 * Asks the repository to resend the reset password code to a phone number for a
 * ResetPasswordViewModel. It sets errorMessage on a Failure and fires the view model's codeResent
 * for any other result.
 */
package app.viewmodel

import app.data.repository.ResendResetPasswordCodeCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import kotlinx.coroutines.CoroutineScope

class ResendCodeCoroutine(private val viewModel: ResetPasswordViewModel, private val phoneNumber: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
    val result = userRepository.run(ResendResetPasswordCodeCall(userRepository,phoneNumber))
    when(result){
        is Failure->{
            errorMessage.value = result.message
        }
        else->{
            // The result carries nothing further, so success is signalled through
            // codeResent.sendEvent() alone.
            codeResent.sendEvent()
        }
    }
}
}
