/*
 * Invoking it fetches user info from the repository's user service and wraps the response's data
 * field in Success; exceptions propagate.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success

class FindUserInfoCall(private val repository: UserRepository) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    return Success(repository.userService.getUserInfo().data)
  }
}
