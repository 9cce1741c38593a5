/*
 * Plate kinds with byte ids 0 to 2, made Serializable so values can be written with Java
 * serialization.
 */
package ir.welsaza.wellevex.people.core.sealed

import java.io.Serializable

sealed class PlateType(val id: Byte) : Serializable
{
    object None: PlateType(0)
    object Car: PlateType(1)
    object Motorcycle: PlateType(2)
}
