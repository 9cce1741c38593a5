/*
 * Sends a phone number to the sign-in check endpoint and turns every outcome into a Result,
 * whereas the neighbouring calls let exceptions escape. Application codes in the response body and
 * HTTP errors are mapped separately.
 */
package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.ConnectionFailure
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.NotFound
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.core.sealed.UserHasNoPassword
import ir.welsaza.wellevex.people.model.SignInRequestData
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import timber.log.Timber

class RequestSignInCall(private val repository: UserRepository, private val phoneNumber: String) : suspend (CoroutineScope) -> Result<Any?> {

  override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
    return try {
      val response = repository.userService.checkMobile(SignInRequestData(phoneNumber))
      // Result code 18 marks an account without a password
      when (response.code) {
        // Any other code yields Success with the response's data field, so the check on 18 is the
        // only application-level code handled here.
        18 -> UserHasNoPassword()
        else -> Success(response.data)
      }
    } catch (e: HttpException) {
      // An HTTP 404 becomes NotFound; every other HTTP status becomes a plain Failure.
      when (e.code()) {
        404 -> NotFound()
        else -> Failure()
      }
    } catch (e: IOException) {
      // Network and I/O faults are logged as warnings and reported as ConnectionFailure.
      Timber.w(e)
      ConnectionFailure()
    } catch (e: Exception) {
      // Any remaining exception is logged at error level and becomes Failure.
      Timber.e(e)
      Failure()
    }
  }
}
