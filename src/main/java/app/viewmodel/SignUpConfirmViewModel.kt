/*
 * Holds the outcome of confirming a sign-up. signInConfirmResult is set by SignUpConfirmJob after
 * both steps succeed, and codeResent is raised by ResendCodeJob.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.SignInConfirmResult

class SignUpConfirmViewModel(val userRepository: UserRepository) : BaseViewModel() {

    val signInConfirmResult = MutableLiveData<SignInConfirmResult>()
    val codeResent = MutableLiveData<Unit>()

    @Suppress("UNCHECKED_CAST")
    class SignUpConfirmViewModelFactory(private val userRepository: UserRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes of SignUpConfirmViewModel, so asking for
            // ViewModel still returns one; other classes throw.
            if (modelClass.isAssignableFrom(SignUpConfirmViewModel::class.java))
                return SignUpConfirmViewModel(userRepository) as T
            throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
