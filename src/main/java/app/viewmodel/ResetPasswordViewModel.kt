/*
 * Keeps the LiveData that ResendCodeCoroutine and ConfirmResetPasswordCoroutine report into. The
 * nested Factory injects the UserRepository both of them call.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.SignInConfirmResult

class ResetPasswordViewModel(val userRepository: UserRepository) : BaseViewModel() {

    class Factory(private val userRepository: UserRepository) : ViewModelProvider.NewInstanceFactory(){
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Any class that is neither ResetPasswordViewModel nor a supertype of it throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(ResetPasswordViewModel::class.java)) {
                return ResetPasswordViewModel(userRepository) as T
            }
            throw IllegalArgumentException("Unknown viewmodel class")
        }
    }

    /**
     * Carries no data; ResendCodeCoroutine fires it with sendEvent() when the resend succeeds.
     */
    val codeResent = MutableLiveData<Unit>()
    /**
     * Set by ConfirmResetPasswordCoroutine once both the reset confirmation and the follow-up
     * sign-in confirmation succeed.
     */
    val signInConfirmResult = MutableLiveData<SignInConfirmResult>()

}
