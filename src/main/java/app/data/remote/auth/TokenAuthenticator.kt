/*
 * Renews sessions for OkHttp when a response asks for authentication. authenticate blocks on a
 * refresh call, stores the new access and refresh tokens, and returns the original request with a
 * new Bearer header. If no refresh token is stored, the refresh fails or any exception is thrown,
 * it signs out and returns null, which tells OkHttp not to retry.
 */
package app.data.remote.auth

import android.content.Context
import android.content.SharedPreferences
import android.content.Intent
import dagger.Lazy
import app.data.repository.RefreshTokenCall
import app.data.repository.UserRepository
import app.wellevex.handlers.getPreference
import app.wellevex.handlers.showToast
import ir.welsaza.wellevex.people.activity.SignInRequestActivity
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Success
import ir.welsaza.wellevex.people.model.SignInConfirmResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val userRepository: Lazy<UserRepository>
) : Authenticator {
    /**
     * Called by OkHttp when a response asks for authentication: refreshes the tokens
     * and retries the request, or signs the user out when that is not possible.
     */
    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        // A missing refresh token makes the expression below null, which leads straight to
        // sign-out without a network call.
        val refreshToken = preferences.getPreference("REFRESH_TOKEN")
        try {
            when (val result = refreshToken?.let { token ->
                val repository = userRepository.get()
                // Dagger's Lazy creates the repository only on the first get, so it is built only
                // when a refresh is needed.
                repository.run(RefreshTokenCall(repository, token))
            }) {
                    is Failure,
                    null -> {
                        signOut()
                        null
                    }
                    is Success -> {
                        // If data has another type, the cast throws ClassCastException, and the
                        // catch below turns that into a sign-out.
                        val signInConfirmResult = result.data as SignInConfirmResult
                        val editor = preferences.edit()
                        editor.putString("ACCESS_TOKEN", signInConfirmResult.accessToken)
                        editor.putString("REFRESH_TOKEN", signInConfirmResult.refreshToken)
                        // apply writes asynchronously, so the retried request takes the token from
                        // the result object rather than from preferences.
                        editor.apply()
                        response.request.newBuilder()
                            .header(
                                "AUTHORIZATION",
                                "Bearer ${signInConfirmResult.accessToken}"
                            )
                            .build()
                }
            }
        } catch (e: Exception) {
            signOut()
            null
        }
    }

    suspend fun signOut() {
        // Switches to the main thread because the toast and the activity start run here.
        withContext(Dispatchers.Main) {
            context.showToast("اعتبار دسترسی شما به سامانه به اتمام رسیده است. لطفا مجددا وارد حساب کاریری خود شوید.")

            val editor = preferences.edit()
            // clear removes every key in these preferences, not only the two tokens.
            editor.clear()
            editor.apply()

            val intent =
                Intent(context, SignInRequestActivity::class.java)
            // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK removes the
            // existing task's activities first.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent, null)
        }
    }
}
