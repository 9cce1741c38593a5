/*
 * Outcome of a permission request, either the Granted or the Denied singleton.
 */
package ir.welsaza.wellevex.people.core.sealed

sealed class PermissionResult
{
    object Granted: PermissionResult()
    object Denied: PermissionResult()
}
