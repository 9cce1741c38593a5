/*
 * Open successful result holding data; subclasses such as Complete fix its type.
 */
package ir.welsaza.wellevex.people.core.sealed

open class Success<out T>(val data: T) : Result<T>()
