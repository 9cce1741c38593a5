package app.viewmodel

import app.data.repository.FindTransactionsCall
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.Transaction
import kotlinx.coroutines.CoroutineScope

class FindTransactionsCoroutine(private val viewModel: TransactionsViewModel, private val userId: Int, private val fromDate: String, private val toDate: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
    // User id and date strings pass through unchanged; a non-Failure result must be a Success with
    // non-null data.
    when (val result = userRepository.run(FindTransactionsCall(userRepository, userId, fromDate, toDate))) {
        is Failure -> errorMessage.value = result.message
        else -> transactions.value = (result as Success<List<Transaction>>).data!!
    }
}
}
