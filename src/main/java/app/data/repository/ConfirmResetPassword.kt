package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.ResetPasswordConfirmData

class ConfirmResetPassword(
    private val repository: UserRepository,
    private val confirmData: ResetPasswordConfirmData
) {

    /**
     * Nothing from the response is used. Complete is returned once the call returns without
     * throwing.
     */
    suspend fun execute(): Result<Nothing?> {
        repository.userService.confirmResetPassword(confirmData)
        return Complete()
    }

}
