/*
 * Holds the user service and wraps sign-in confirmation in BaseRepository.run, which maps thrown
 * errors to failure results.
 */
package app.data.repository

import app.data.remote.api.UserApi
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.SignInConfirmData
import ir.welsaza.wellevex.people.model.SignInConfirmResult

class UserRepository(val userService: UserApi) : BaseRepository() {

    /**
     * Runs on the IO dispatcher; a success carries the response's data.
     */
    suspend fun confirmSignIn(
        data: SignInConfirmData
    ): Result<SignInConfirmResult> =
        run { Success(userService.signInPeople(data).data) }

}
