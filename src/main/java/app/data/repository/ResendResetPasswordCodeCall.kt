/*
 * Asks the user service to resend the password-reset code for a phone number and reports Complete,
 * ignoring any reply.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.Value

class ResendResetPasswordCodeCall(private val repository: UserRepository, private val phoneNumber: String) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    // The phone number is wrapped in Value; an exception here propagates instead of producing
    // Complete.
    repository.userService.resendResetPasswordCode(Value(phoneNumber))
    return Complete()
  }
}
