/*
 * Holds a sign-up request's result in signUpResult for observers, and the nested factory binds the
 * view model to a UserRepository.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.SignUpRequestResult

class SignUpRequestViewModel(val userRepository: UserRepository) : BaseViewModel() {

    val signUpResult = MutableLiveData<SignUpRequestResult>()

    @Suppress("UNCHECKED_CAST")
    class SignUpRequestViewModelFactory(private val userRepository: UserRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SignUpRequestViewModel or one of its supertypes passes this check. The new
            // instance is then cast to T unchecked; any other class throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(SignUpRequestViewModel::class.java))
                return SignUpRequestViewModel(userRepository) as T
            throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
