/*
 * Action kinds identified by byte id; the ids are 1, 3 and 4, skipping 2.
 */
package ir.welsaza.wellevex.people.core.sealed

sealed class FcmActionType(val id: Byte)
{
    object Diagnosis : FcmActionType(1)
    object Notification : FcmActionType(3)
    object ParkStatus : FcmActionType(4)
}
