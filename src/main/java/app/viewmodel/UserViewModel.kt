/*
 * Passes a token model to a coroutine launched in viewModelScope. It exposes no LiveData besides
 * the inherited errorMessage, and the nested factory supplies the repository at construction.
 */
package app.viewmodel

import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.AddFirebaseTokenModel
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class UserViewModel(val userRepository: UserRepository) : BaseViewModel() {

    class UserViewModelFactory(private val userRepository: UserRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Requests for ViewModel or BaseViewModel also get a UserViewModel, and any other
            // class throws.
            if (modelClass.isAssignableFrom(UserViewModel::class.java)) return UserViewModel(userRepository) as T; throw IllegalArgumentException("Unknown viewmodel class")
        }
    }

    fun sendFirebaseToken(model: AddFirebaseTokenModel) {
        // The send is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch { sendFirebaseTokenCoroutine(model) }
    }
}
