package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success

class FindAreaParks(
    private val repository: PlateRepository,
    private val plateId: Int,
    private val areaId: Int,
    private val fromDate: String,
    private val toDate: String
) : suspend () -> Result<Any?> {

    /**
     * Plate, area and dates are passed through unchecked. Only the response data is kept, and
     * call errors propagate.
     */
    override suspend fun invoke(): Result<Any?> =
        Success(
            repository.plateService.getParks(
                plateId,
                areaId,
                fromDate,
                toDate
            ).data
        )

}
