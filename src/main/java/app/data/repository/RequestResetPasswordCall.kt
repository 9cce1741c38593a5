/*
 * Asks the user service to start a password reset for a phone number and reports Complete without
 * reading any reply.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.Value

class RequestResetPasswordCall(private val repository: UserRepository, private val phoneNumber: String) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    // The phone number goes out wrapped in Value; if this call throws, Complete is never returned.
    repository.userService.requestResetPassword(Value(phoneNumber))
    return Complete()
  }
}
