/*
 * Loads the current user's info and saves edits to it. findUserInfo and editUser each launch a
 * coroutine in viewModelScope, and results land in userInfo or saveResult, with failures in
 * errorMessage, so the screen observes all three.
 */
package app.viewmodel

import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.EditUserModel
import ir.welsaza.wellevex.people.model.UserInfo
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class EditUserViewModel(val userRepository: UserRepository) : BaseViewModel() {

    /**
     * Filled by findUserInfoCoroutine.
     */
    val userInfo = MutableLiveData<UserInfo>()
    /**
     * Unit value: it only signals that saveUserCoroutine succeeded, set through sendEvent.
     */
    val saveResult = MutableLiveData<Unit>()

    fun findUserInfo() {
        // No user id is passed, because FindUserInfoCall gets only the repository.
        viewModelScope.launch { findUserInfoCoroutine() }
    }

    fun editUser(model: EditUserModel) {
        // Saving does not refresh userInfo, so call findUserInfo again to reload.
        viewModelScope.launch { saveUserCoroutine(model) }
    }

    class EditUserViewModelFactory(private val userRepository: UserRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Supertypes match here too, and other classes throw.
            if (modelClass.isAssignableFrom(EditUserViewModel::class.java)) return EditUserViewModel(userRepository) as T; throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
