package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.AddFirebaseTokenModel

class AddFirebaseToken(
    private val repository: UserRepository,
    private val model: AddFirebaseTokenModel
) {

    /**
     * The response is discarded. Complete means only that the call did not throw.
     */
    suspend fun execute(): Result<Nothing?> {
        repository.userService.addFirebaseToken(model)
        return Complete()
    }

}
