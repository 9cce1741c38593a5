/*
 * Holds the sign-in lookup outcome for the screen, all of it written by SignInRequestJob. user is
 * set on success, and the two Unit fields signal a missing account or a missing password.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.User

class SignInRequestViewModel(val userRepository: UserRepository) : BaseViewModel() {

    val user = MutableLiveData<User>()
    val signInNotFoundEvent = MutableLiveData<Unit>()
    val passwordMissingEvent = MutableLiveData<Unit>()

    @Suppress("UNCHECKED_CAST")
    class SignInRequestViewModelFactory(private val userRepository: UserRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Requesting a supertype such as ViewModel also passes isAssignableFrom and gets a
            // SignInRequestViewModel; any other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(SignInRequestViewModel::class.java))
                return SignInRequestViewModel(userRepository) as T
            throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
