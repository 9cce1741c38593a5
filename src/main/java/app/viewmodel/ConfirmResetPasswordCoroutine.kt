/*
 * Runs a password reset confirmation and then a sign-in confirmation as one suspend block on a
 * ResetPasswordViewModel. It publishes either an error message or the sign-in result to that view
 * model's LiveData.
 */
package app.viewmodel

import app.data.repository.ConfirmResetPassword
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.ResetPasswordConfirmData
import ir.welsaza.wellevex.people.model.SignInConfirmData
import ir.welsaza.wellevex.people.model.SignInConfirmResult
import kotlinx.coroutines.CoroutineScope

class ConfirmResetPasswordCoroutine(private val viewModel: ResetPasswordViewModel, private val resetData: ResetPasswordConfirmData, private val signInData: SignInConfirmData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
    // Sign-in is attempted only when this call is not a Failure, so a rejected reset never reaches
    // confirmSignIn.
    val result = userRepository.run(ConfirmResetPassword(userRepository,resetData))
    when(result){
        is Failure->{
            errorMessage.value = result.message
        }
        else->{

            val signInResult = userRepository.confirmSignIn(signInData)
            when(signInResult){
                is Failure -> {
                    errorMessage.value = signInResult.message
                }
                else->{
                    // Any result that is not a Failure is cast to Success, and null data throws at
                    // !! instead of being posted.
                    signInConfirmResult.value = (signInResult as Success<SignInConfirmResult>).data!!
                }
            }

        }
    }
}
}
