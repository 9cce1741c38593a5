/*
 * Exposes the list of area credits and starts the load that fills it. The work itself runs in
 * AreaCreditFindJob, which reads userRepository and writes areaCredits and errorMessage back here.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.repository.UserRepository
import ir.welsaza.wellevex.people.model.AreaCreditModel
import kotlinx.coroutines.launch

class AreaCreditViewModel(val userRepository: UserRepository) : BaseViewModel() {

    val areaCredits = MutableLiveData<List<AreaCreditModel>>()

    fun findAreaCredits() {
        // Each call launches a new job in viewModelScope, so repeated calls run side by side and
        // the last one to finish sets areaCredits; all of them are cancelled when the view model
        // is cleared.
        viewModelScope.launch(block = AreaCreditFindJob(this))
    }

    @Suppress("UNCHECKED_CAST")
    class AreaCreditViewModelFactory(private val userRepository: UserRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AreaCreditViewModel::class.java))
                return AreaCreditViewModel(userRepository) as T
            throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
