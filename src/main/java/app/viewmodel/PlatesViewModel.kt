/*
 * Holds plate-related LiveData and starts the plate lookup coroutine. Its Factory builds it with a
 * given UserRepository, because the constructor needs an argument.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.PlateInfo
import kotlinx.coroutines.launch

class PlatesViewModel(val userRepository: UserRepository) : BaseViewModel() {

    class Factory(private val userRepository: UserRepository) : ViewModelProvider.NewInstanceFactory(){
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Only PlatesViewModel or one of its supertypes passes this check; any other requested
            // class ends in IllegalArgumentException.
            if (modelClass.isAssignableFrom(PlatesViewModel::class.java)) {
                return PlatesViewModel(userRepository) as T
            }
            throw IllegalArgumentException("Unknown viewmodel class")
        }
    }

    val plates = MutableLiveData<List<PlateInfo>>()
    val confirmPlateResult = MutableLiveData<Any>()
    val documentPlateResult = MutableLiveData<Any>()

    fun findPlates(userId: Int) {
        // Runs in viewModelScope, so the lookup is cancelled when the view model is cleared.
        viewModelScope.launch { findPlatesCoroutine(userId) }
    }

}
