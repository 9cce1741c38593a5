package app.viewmodel

import app.data.repository.RequestResetPasswordCall
import app.handlers.call
import ir.welsaza.wellevex.people.core.sealed.Failure

suspend fun SignInConfirmViewModel.requestResetPasswordCoroutine(email: String){
    val result = userRepository.run(RequestResetPasswordCall(userRepository,email))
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
