package app.viewmodel

import app.data.repository.FindAreaDebts
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.AreaDebt

/**
 * Every non-Failure result is cast to Success; null data throws via !!.
 */
suspend fun AreaDebtViewModel.FindAreaDebtsCoroutine(areaId: Int) {
    when (val result = plateRepository.run { FindAreaDebts(areaId) }) {
        is Failure -> errorMessage.h(result.message)
        else -> areaDebts.h((result as Success<List<AreaDebt>>).data!!)
    }
}
