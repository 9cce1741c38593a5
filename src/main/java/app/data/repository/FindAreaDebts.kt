package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success

class FindAreaDebts(
    private val repository: PlateRepository,
    private val areaId: Int
) {

    /**
     * Wraps only the response data, possibly null. Errors from the call propagate.
     */
    suspend fun execute(): Result<Any?> =
        Success(repository.plateService.findAreaDebts(areaId).data)

}
