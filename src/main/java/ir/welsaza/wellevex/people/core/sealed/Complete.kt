/*
 * Success carrying Unit, for operations that finish without returning data.
 */
package ir.welsaza.wellevex.people.core.sealed

class Complete : Success<Unit>(Unit)
