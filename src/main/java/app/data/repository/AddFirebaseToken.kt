/*
 * Wraps one token-registration request as a no-argument suspend function matching the block type
 * of BaseRepository.run.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.Complete
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.AddFirebaseTokenModel

class AddFirebaseToken(
    private val repository: UserRepository,
    private val model: AddFirebaseTokenModel
) : suspend () -> Result<Any?> {

    override suspend fun invoke(): Result<Any?> {
        repository.userService.addFirebaseToken(model)
        // Any thrown call error skips this and propagates.
        return Complete()
    }

}
