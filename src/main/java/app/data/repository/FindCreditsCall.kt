/*
 * Fetches credits through the repository's user service when invoked and returns only the
 * response's data field inside Success; service errors propagate.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success

class FindCreditsCall(private val repository: UserRepository) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    return Success(repository.userService.getCredits().data)
  }
}
