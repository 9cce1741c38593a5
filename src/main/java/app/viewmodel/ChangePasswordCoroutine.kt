/*
 * Runs a password change as a suspend function value bound to the view model. It reports failure
 * through errorMessage and success through the changeResult event.
 */
package app.viewmodel

import app.data.repository.ChangePassword
import ir.welsaza.wellevex.people.core.sealed.Failure
import kotlinx.coroutines.CoroutineScope

class ChangePasswordCoroutine(private val viewModel: ChangePasswordViewModel, private val userId: Int, private val password: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
    // Any result that is not a Failure counts as success.
    when (val result = userRepository.run(ChangePassword(userRepository, userId, password))) {
        is Failure -> errorMessage.value = result.message
        else -> changeResult.sendEvent()
    }
}
}
