package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success

class FindPlatesCall(private val repository: UserRepository, private val userId: Int) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    // userId goes to the service unchanged, and errors propagate to the caller.
    return Success(repository.userService.getPlates(userId).data)
  }
}
