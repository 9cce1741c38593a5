package app.viewmodel

import app.data.repository.FindAreaParks
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.AreaPark

suspend fun AreaParkViewModel.FindAreaParksCoroutine(areaId: Int, page: Int, query: String, sort: String) {
    // All four arguments pass through unchanged; a non-Failure result must be a Success with
    // non-null data.
    when (val result = plateRepository.run { FindAreaParks(areaId, page, query, sort) }) {
        is Failure -> errorMessage.h(result.message)
        else -> areaParks.h((result as Success<List<AreaPark>>).data!!)
    }
}
