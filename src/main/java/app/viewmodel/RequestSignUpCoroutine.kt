package app.viewmodel

import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.SignUpRequestData
import ir.welsaza.wellevex.people.model.SignUpRequestResult
import app.data.repository.RequestSignUpCall

suspend fun SignUpRequestViewModel.RequestSignUpCoroutine(request: SignUpRequestData) {
    // A non-Failure result must be a Success with non-null data, or the cast or !! throws.
    when (val result = userRepository.run { RequestSignUpCall(request) }) {
        is Failure -> errorMessage.h(result.message)
        else -> signUpResult.h((result as Success<SignUpRequestResult>).data!!)
    }
}
