/*
 * Fetches the area debts of one plate, returning only the response's data as Success and letting
 * call errors propagate.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success

class FindAreaDebts(
    private val repository: PlateRepository,
    private val plateId: Int
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> =
        Success(repository.plateService.getAreaDebts(plateId).data)

}
