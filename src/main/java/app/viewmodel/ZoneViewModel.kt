/*
 * Exposes zone and street lists as LiveData alongside the ZoneRepository that FindZonesCoroutine
 * calls. Its Factory creates the view model with that repository.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ZoneRepository
import ir.welsaza.wellevex.people.model.StreetModel
import ir.welsaza.wellevex.people.model.Zone

class ZoneViewModel(val zoneRepository: ZoneRepository) : BaseViewModel() {

    class Factory(private val zoneRepository: ZoneRepository) : ViewModelProvider.NewInstanceFactory(){
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // A request for any class other than ZoneViewModel or one of its supertypes throws
            // IllegalArgumentException.
            if (modelClass.isAssignableFrom(ZoneViewModel::class.java)) {
                return ZoneViewModel(zoneRepository) as T
            }
            throw IllegalArgumentException("Unknown viewmodel class")
        }
    }

    /**
     * Set by FindZonesCoroutine on success.
     */
    val zones = MutableLiveData<List<Zone>>()
    val streets = MutableLiveData<List<StreetModel>>()

}
