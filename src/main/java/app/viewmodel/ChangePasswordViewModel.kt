/*
 * Holds the repository and the success event for changing a password. The nested factory supplies
 * the repository, and ChangePasswordCoroutine performs the change against this view model.
 */
package app.viewmodel

import app.data.repository.UserRepository
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChangePasswordViewModel(val userRepository: UserRepository) : BaseViewModel() {

    /**
     * Unit value: it only signals success, set through sendEvent in ChangePasswordCoroutine.
     */
    val changeResult = MutableLiveData<Unit>()

    class ChangePasswordViewModelFactory(private val userRepository: UserRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns this view model for ChangePasswordViewModel or any supertype of it, and
            // other classes throw IllegalArgumentException.
            if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) return ChangePasswordViewModel(userRepository) as T; throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
