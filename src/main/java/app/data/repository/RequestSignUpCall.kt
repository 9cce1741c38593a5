/*
 * Submits a prepared sign-up request to the user service when invoked and returns the response's
 * data field inside Success.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.SignUpRequestData

class RequestSignUpCall(private val repository: UserRepository, private val request: SignUpRequestData) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    // The request object is sent as given; errors propagate to the caller.
    return Success(repository.userService.requestSignUp(request).data)
  }
}
