package app.viewmodel

import app.data.repository.PlateRepository
import ir.welsaza.wellevex.people.model.AreaPark
import n.o.c0
import n.o.r_2
import n.o.y_2

class AreaParkViewModel(val plateRepository: PlateRepository) : BaseViewModel() {

    val areaParks = r_2<List<AreaPark>>()

    class AreaParkViewModelFactory(private val plateRepository: PlateRepository) : c0() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : y_2> a(modelClass: Class<T>): T {
            // Builds AreaParkViewModel when modelClass is that class or a supertype of it; any
            // other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(AreaParkViewModel::class.java)) return AreaParkViewModel(plateRepository) as T; throw IllegalArgumentException("Unknown viewmodel class")
        }
    }
}
