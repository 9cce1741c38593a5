/*
 * Submits reset-password confirmation data as a no-argument suspend function; the response is
 * discarded and Complete signals success.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.ResetPasswordConfirmData

class ConfirmResetPassword(
    private val repository: UserRepository,
    private val confirmData: ResetPasswordConfirmData
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> {
        repository.userService.confirmResetPassword(confirmData)
        // Reached only if the call returned without throwing.
        return Complete()
    }

}
