/*
 * Holds the area debts for a plate and starts their lookup in viewModelScope through
 * findAreaDebtsCoroutine. The nested factory creates it with a PlateRepository.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.repository.PlateRepository
import ir.welsaza.wellevex.people.model.AreaDebt
import kotlinx.coroutines.launch

class PlateDebtViewModel(val plateRepository: PlateRepository) : BaseViewModel() {

    val areaDebts = MutableLiveData<List<AreaDebt>>()

    fun findAreaDebts(plateId: Int) {
        // launch returns at once; the lookup for plateId runs later in viewModelScope and is
        // cancelled when the view model is cleared.
        viewModelScope.launch { findAreaDebtsCoroutine(plateId) }
    }

    @Suppress("UNCHECKED_CAST")
    class PlateDebtViewModelFactory(private val plateRepository: PlateRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PlateDebtViewModel::class.java))
                return PlateDebtViewModel(plateRepository) as T
            throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
