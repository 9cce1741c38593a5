package app.viewmodel

import app.data.repository.FindTransactionsCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.Transaction

suspend fun TransactionsViewModel.FindTransactionsCoroutine(offset: Int, fromDate: String, toDate: String) {
    // Offset and date strings pass through unchanged; a non-Failure result must be a Success with
    // non-null data.
    when (val result = userRepository.run { FindTransactionsCall(offset, fromDate, toDate) }) {
        is Failure -> errorMessage.h(result.message)
        else -> transactions.h((result as Success<List<Transaction>>).data!!)
    }
}
