/*
 * Failure with a fixed message for when the user has no password set.
 */
package ir.welsaza.wellevex.people.core.sealed

class UserHasNoPassword : Failure("کاربر کلمه عبور ندارد.")
