package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.Location

class FindNearZones(
    private val repository: ZoneRepository,
    private val location: Location
) {

    /**
     * Only the response's data is kept, and it may be null. Service exceptions propagate uncaught.
     */
    suspend fun execute(): Result<Any?> =
        Success(
            repository.zoneService.findNearZones(
                location.latitude,
                location.longitude
            ).data
        )

}
