/*
 * Looks up park probability near a location and returns the response's data as Success.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.Location

class FindNearZones(
    private val repository: ZoneRepository,
    private val location: Location
) : suspend () -> Result<Any?> {

    /**
     * Only the location's latitude and longitude are sent; call errors propagate.
     */
    override suspend fun invoke(): Result<Any?> =
        Success(
            repository.zoneService.getParkProbability(
                location.latitude,
                location.longitude
            ).data
        )

}
