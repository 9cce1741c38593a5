package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Success

class FindCreditsCall(private val repository: UserRepository) {

  suspend fun call(): Any {
    // Only the data field is wrapped, and exceptions are not caught here.
    return Success(repository.userService.findCredits().data)
  }
}
