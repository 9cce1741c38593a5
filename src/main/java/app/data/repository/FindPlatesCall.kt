package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Success

class FindPlatesCall(private val repository: UserRepository, private val count: Int) {

  suspend fun call(): Any {
    // count goes to the service unchanged, and errors propagate to the caller.
    return Success(repository.userService.findPlates(count).data)
  }
}
