package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.Value

class ResendSignUpCodeCall(private val repository: UserRepository, private val email: String) {

  suspend fun call(): Any {
    // This returns the response data, unlike the reset-password resend, which returns Complete.
    return Success(repository.userService.resendSignUpCode(Value(email)).data)
  }
}
