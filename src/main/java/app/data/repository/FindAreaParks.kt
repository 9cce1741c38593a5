package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success

class FindAreaParks(
    private val repository: PlateRepository,
    private val areaId: Int,
    private val page: Int,
    private val query: String,
    private val sort: String
) {

    /**
     * Paging, query and sort are passed through unchecked. Only the response data is kept, and
     * call errors propagate.
     */
    suspend fun execute(): Result<Any?> =
        Success(
            repository.plateService.findAreaParks(
                areaId,
                page,
                query,
                sort
            ).data
        )

}
