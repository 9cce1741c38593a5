package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Success

class FindUserInfoCall(private val repository: UserRepository) {

  suspend fun call(): Any {
    // Only the response data is wrapped, and service errors reach the caller uncaught.
    return Success(repository.userService.findUserInfo().data)
  }
}
