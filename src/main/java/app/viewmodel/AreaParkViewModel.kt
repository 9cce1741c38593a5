/*
 * Loads the parks recorded for a plate in an area between two dates and exposes them as LiveData.
 * findAreaParks launches findAreaParksCoroutine, which fills areaParks or errorMessage, and the
 * nested factory supplies the repository.
 */
package app.viewmodel

import app.data.repository.PlateRepository
import ir.welsaza.wellevex.people.model.AreaPark
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class AreaParkViewModel(val plateRepository: PlateRepository) : BaseViewModel() {

    val areaParks = MutableLiveData<List<AreaPark>>()

    fun findAreaParks(plateId: Int, areaId: Int, fromDate: String, toDate: String) {
        // viewModelScope cancels the search when the view model is cleared.
        viewModelScope.launch { findAreaParksCoroutine(plateId, areaId, fromDate, toDate) }
    }

    class AreaParkViewModelFactory(private val plateRepository: PlateRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes such as ViewModel, and any other class
            // throws.
            if (modelClass.isAssignableFrom(AreaParkViewModel::class.java)) return AreaParkViewModel(plateRepository) as T; throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
