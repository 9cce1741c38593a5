/*
 * Signs out by sending a user id and token to the user service, then reports Complete without
 * reading the reply.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.Value

class SignOutCall(private val repository: UserRepository, private val userId: Int, private val token: String) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    // The token is wrapped in Value while userId is passed directly; any exception propagates.
    repository.userService.signOut(userId, Value(token))
    return Complete()
  }
}
