package app.viewmodel

import app.data.repository.ResendSignUpCodeCall
import app.handlers.sendEvent
import ir.welsaza.wellevex.people.core.sealed.Failure

class ResendCodeJob(private val viewModel: SignUpConfirmViewModel, private val phone: String) {

    suspend fun execute() {
        val result = viewModel.userRepository run ResendSignUpCodeCall(
            viewModel.userRepository,
            phone
        )

        // Only a successful resend raises signUpConfirmed; a failure only sets the message.
        if (result is Failure) {
            viewModel.errorMessage.value = result.message
        } else {
            viewModel.signUpConfirmed.sendEvent()
        }
    }
}
