/*
 * Sends a password change for one user and reports only completion, discarding the response.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.Value

class ChangePassword(
    private val repository: UserRepository,
    private val userId: Int,
    private val password: String
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> {
        // Errors from the call propagate to whoever invokes this.
        repository.userService.changePassword(userId, Value(password))
        return Complete()
    }

}
