/*
 * Exchanges a stored refresh token for the service's response data, returned inside Success;
 * exceptions from the service propagate.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.Value

class RefreshTokenCall(private val repository: UserRepository, private val refreshToken: String) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    // The raw token string is wrapped in a Value body before sending.
    return Success(repository.userService.refreshToken(Value(refreshToken)).data)
  }
}
