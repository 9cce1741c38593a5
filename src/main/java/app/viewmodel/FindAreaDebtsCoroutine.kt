/*
 * Fetches area debts for a plate into PlateDebtViewModel.areaDebts, or puts the failure message
 * into its errorMessage.
 */
package app.viewmodel

import app.data.repository.FindAreaDebts
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.AreaDebt

suspend fun PlateDebtViewModel.findAreaDebtsCoroutine(plateId: Int) {
    // A result that is not a Failure must be a Success with non-null data, or else the cast or !!
    // throws.
    when (val result = plateRepository.run(FindAreaDebts(plateRepository, plateId))) {
        is Failure -> errorMessage.value = result.message
        else -> areaDebts.value = (result as Success<List<AreaDebt>>).data!!
    }
}
