/*
 * Sends a sign-up request as a suspend function value bound to SignUpRequestViewModel. It
 * publishes the request's result to signUpResult or the failure message to errorMessage.
 */
package app.viewmodel

import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.SignUpRequestData
import ir.welsaza.wellevex.people.model.SignUpRequestResult
import app.data.repository.RequestSignUpCall
import kotlinx.coroutines.CoroutineScope

class RequestSignUpCoroutine(private val viewModel: SignUpRequestViewModel, private val request: SignUpRequestData) : suspend (CoroutineScope) -> Unit {
    /**
     * with makes the view model's repository and LiveData fields reachable without a prefix.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
    when (val result = userRepository.run(RequestSignUpCall(userRepository, request))) {
        is Failure -> errorMessage.value = result.message
        else -> signUpResult.value = (result as Success<SignUpRequestResult>).data!!
    }
}
}
