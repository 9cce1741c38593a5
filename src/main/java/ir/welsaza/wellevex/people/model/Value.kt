/*
 * Wraps one value of any type T in a single field.
 */
package ir.welsaza.wellevex.people.model

data class Value<T>(
    val value: T
)
