/*
 * Requests a new sign-up code for the stored guid and returns the response's data field inside
 * Success.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.Value

class ResendSignUpCodeCall(private val repository: UserRepository, private val guid: String) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    // The guid string is sent wrapped in Value; exceptions propagate.
    return Success(repository.userService.resendSignUpCode(Value(guid)).data)
  }
}
