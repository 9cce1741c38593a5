package app.viewmodel

import app.data.repository.ResendResetPasswordCodeCall
import app.handlers.call
import ir.welsaza.wellevex.people.core.sealed.Failure

suspend fun ResetPasswordViewModel.resendCodeCoroutine(email: String){
    val result = userRepository.run(ResendResetPasswordCodeCall(userRepository,email))
    when(result){
        is Failure->{
            errorMessage.value = result.message
        }
        else->{
            // The result carries nothing further, so success is signalled through
            // resetPasswordResult.call() alone.
            resetPasswordResult.call()
        }
    }
}
