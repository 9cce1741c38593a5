package app.data.repository

import ir.welsaza.wellevex.people.core.sealed.ConnectionFailure
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.NotFound
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.core.sealed.UserHasNoPassword
import ir.welsaza.wellevex.people.model.SignInRequestData
import java.io.IOException

class RequestSignInCall(private val repository: UserRepository, private val credentials: String) {

  suspend fun call(): Any {
    // Exceptions become result objects here instead of propagating.
    return try {
      val response = repository.userService.requestSignIn(SignInRequestData(credentials))
      // Result code 18 marks an account without a password
      when (response.code) {
        18 -> UserHasNoPassword()
        else -> Success(response.data)
      }
    } catch (e: x.j) {
      when (e.c) {
        // Only 404 yields NotFound, and any other value is Failure.
        404 -> NotFound()
        else -> Failure()
      }
    } catch (e: IOException) {
      // Keep this before the Exception catch, which would otherwise report I/O errors as Failure.
      y.a.a.d.j(e)
      ConnectionFailure()
    } catch (e: Exception) {
      y.a.a.d.c(e)
      Failure()
    }
  }
}
