package app.data.repository

import app.ui.util.ApiResultTypeToken
import com.google.gson.GsonBuilder
import ir.welsaza.wellevex.people.core.sealed.ConnectionFailure
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.core.sealed.Result
import ir.welsaza.wellevex.people.model.ApiResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

abstract class BaseRepository {

    /**
     * Runs [block] on the IO dispatcher and turns thrown errors into failure results,
     * taking the message from the error body of HTTP errors.
     */
    suspend infix fun <T> run(block: suspend () -> Result<T>): Result<T> {
        // Switches to the IO dispatcher so the blocking network call and the error-body read
        // happen off the caller's thread.
        return withContext(Dispatchers.IO) {
            try {
                block()
            } catch (e: HttpException) {
                Timber.w(e)
                // A missing error body, a body without a message or one that is not JSON (an HTML
                // error page) yields Failure(null).
                val message = e.response()?.errorBody()?.let {
                    runCatching { GsonBuilder().create().fromJson<ApiResult<*>>(it.string(), ApiResultTypeToken().type) }.getOrNull()
                }?.message
                Failure(message)
            } catch (e: IOException) {
                Timber.w(e)
                ConnectionFailure()
            } catch (e: Exception) {
                Timber.e(e)
                Failure()
            }
        }
    }

}
