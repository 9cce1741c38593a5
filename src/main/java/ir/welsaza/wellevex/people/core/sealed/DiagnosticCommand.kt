/*
 * Closed set of diagnostic commands, one singleton per command, identified by byte ids 1 to 5.
 */
package ir.welsaza.wellevex.people.core.sealed

sealed class DiagnosticCommand(val id: Byte)
{
    object ClearCache : DiagnosticCommand(1)
    object ClearDatabase : DiagnosticCommand(2)
    object Logout : DiagnosticCommand(3)
    object SendDatabase : DiagnosticCommand(4)
    object SendPreferences : DiagnosticCommand(5)
}
