/*
 * Asks the repository to start a password reset for a phone number on behalf of a
 * SignInConfirmViewModel. It sets that view model's errorMessage when the call is a Failure and
 * fires resetPasswordResult for any other result.
 */
package app.viewmodel

import app.data.repository.RequestResetPasswordCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import kotlinx.coroutines.CoroutineScope

class RequestResetPasswordCoroutine(private val viewModel: SignInConfirmViewModel, private val phoneNumber: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
    val result = userRepository.run(RequestResetPasswordCall(userRepository,phoneNumber))
    when(result){
        is Failure->{
            errorMessage.value = result.message
        }
        else->{
            // The result carries nothing further, so success is signalled through
            // resetPasswordResult.sendEvent() alone.
            resetPasswordResult.sendEvent()
        }
    }
}
}
