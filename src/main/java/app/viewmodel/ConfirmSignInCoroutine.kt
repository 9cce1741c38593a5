/*
 * Confirms a sign-in through the SignInConfirmViewModel's repository and reports the outcome on
 * that view model: a Failure's message goes to errorMessage, while any other result is cast to
 * Success and its non-null data is posted to signInConfirmResult.
 */
package app.viewmodel

import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.SignInConfirmData
import ir.welsaza.wellevex.people.model.SignInConfirmResult
import kotlinx.coroutines.CoroutineScope

class ConfirmSignInCoroutine(private val viewModel: SignInConfirmViewModel, private val signInConfirmData: SignInConfirmData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
    val result = userRepository.confirmSignIn(signInConfirmData)
    when(result){
        is Failure->{
            errorMessage.value = result.message
        }
        else->{
            signInConfirmResult.value = (result as Success<SignInConfirmResult>).data!!
        }
    }
}
}
