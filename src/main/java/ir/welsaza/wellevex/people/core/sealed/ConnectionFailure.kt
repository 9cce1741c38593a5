/*
 * Failure with a fixed user-facing message for when no connection is made.
 */
package ir.welsaza.wellevex.people.core.sealed

class ConnectionFailure : Failure("عدم ارتباط با سرور. لطفا از برقراری ارتباط با اینترنت مطمئن شوید.")
