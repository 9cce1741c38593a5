/*
 * Base failure carrying a message; null falls back to a generic retry message.
 */
package ir.welsaza.wellevex.people.core.sealed

open class Failure(msg: String? = null) : Result<Nothing>()
{
    val message: String = msg ?: "درخواست انجام نشد. لطفا دوباره تلاش کنید."
}
