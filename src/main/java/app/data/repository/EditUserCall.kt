/*
 * Wraps a profile edit as a suspend function object that, when invoked, sends the stored model
 * through the repository's user service.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.EditUserModel

class EditUserCall(private val repository: UserRepository, private val model: EditUserModel) : suspend () -> Result<Any?> {

  override suspend fun invoke(): Result<Any?> {
    repository.userService.editUser(model)
    // The reply from editUser is ignored, so Complete carries no data; any exception from the
    // service propagates to the caller.
    return Complete()
  }
}
