/*
 * Failure with a fixed message for when a requested record is missing.
 */
package ir.welsaza.wellevex.people.core.sealed

class NotFound : Failure("رکورد موردنظر یافت نشد.")
