/*
 * Root of all results; the covariant T lets Failure, a Result<Nothing>, stand in for any type.
 */
package ir.welsaza.wellevex.people.core.sealed

sealed class Result<out T>
