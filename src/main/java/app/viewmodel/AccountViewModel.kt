/*
 * Holds the account screen's state. uploadProfilePicture sends a picture file to the repository
 * inside viewModelScope and reports the outcome through errorMessage and uploadResult.
 * AccountLogoutJob reads userRepository from here and raises logoutEvent. The nested factory
 * builds the view model with a given UserRepository.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.repository.UploadProfilePictureCall
import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import kotlinx.coroutines.launch
import java.io.File

class AccountViewModel(val userRepository: UserRepository) : BaseViewModel() {

    val uploadResult = MutableLiveData<Int>()
    val logoutEvent = MutableLiveData<Unit>()

    fun uploadProfilePicture(file: File) {
        viewModelScope.launch {
            val result = userRepository run UploadProfilePictureCall(
                userRepository,
                file
            )

            if (result is Failure)
                errorMessage.value = result.message
            else {
                errorMessage.value = "تصویر کاربر با موفقیت تغییر یافت."
                uploadResult.value = (result as Success<Int>).data!!
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    class AccountViewModelFactory(private val userRepository: UserRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also holds when a supertype such as ViewModel is requested, so that
            // request still yields an AccountViewModel; any other class throws.
            if (modelClass.isAssignableFrom(AccountViewModel::class.java))
                return AccountViewModel(userRepository) as T

            throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
