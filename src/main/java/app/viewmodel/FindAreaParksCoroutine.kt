/*
 * Fetches area parks for AreaParkViewModel and publishes them to areaParks, or publishes the
 * failure message to errorMessage.
 */
package app.viewmodel

import app.data.repository.FindAreaParks
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.AreaPark

suspend fun AreaParkViewModel.findAreaParksCoroutine(plateId: Int, areaId: Int, fromDate: String, toDate: String) {
    // The arguments pass to FindAreaParks unchanged, and any result that is not a Failure is cast
    // to Success with non-null data.
    when (val result = plateRepository.run(FindAreaParks(plateRepository, plateId, areaId, fromDate, toDate))) {
        is Failure -> errorMessage.value = result.message
        else -> areaParks.value = (result as Success<List<AreaPark>>).data!!
    }
}
