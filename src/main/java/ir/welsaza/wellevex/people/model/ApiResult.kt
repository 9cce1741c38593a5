/*
 * Wraps a response payload of any type with a numeric code and a message.
 */
package ir.welsaza.wellevex.people.model

data class ApiResult<T>(
    val data: T,
    val code: Int,
    val message: String
)
