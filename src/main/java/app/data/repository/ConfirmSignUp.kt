/*
 * Confirms a sign-up and returns the response's data field as Success; call errors are not caught
 * here.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.SignUpConfirmData

class ConfirmSignUp(
    private val repository: UserRepository,
    private val confirmData: SignUpConfirmData
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> =
        Success(repository.userService.confirmSignUp(confirmData).data)

}
