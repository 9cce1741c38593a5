package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Success

class FindTransactionsCall(
  private val repository: UserRepository,
  private val offset: Int,
  private val fromDate: String,
  private val toDate: String
) {

  suspend fun call(): Any {
    // The date strings pass through as given, with no parsing or range check here.
    return Success(repository.userService.findTransactions(offset, fromDate, toDate).data)
  }
}
