/*
 * Holds a user id and a from/to date range as strings, and when invoked passes all three to
 * getTransactions.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success

class FindTransactionsCall(
  private val repository: UserRepository,
  private val userId: Int,
  private val fromDate: String,
  private val toDate: String
) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    // Both dates are forwarded unparsed, so their format must be one the service accepts; the data
    // field is wrapped in Success.
    return Success(repository.userService.getTransactions(userId, fromDate, toDate).data)
  }
}
