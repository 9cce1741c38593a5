package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success

class FindAreaParks(
    private val repository: PlateRepository,
    private val areaId: Int,
    private val page: Int,
    private val query: String,
    private val sort: String
) : suspend () -> Result<Any?> {

    /**
     * Paging, query and sort are passed through unchecked. Only the response data is kept, and
     * call errors propagate.
     */
    override suspend fun invoke(): Result<Any?> =
        Success(
            repository.plateService.getParks(
                areaId,
                page,
                query,
                sort
            ).data
        )

}
