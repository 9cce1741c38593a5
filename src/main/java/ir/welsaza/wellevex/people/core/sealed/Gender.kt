/*
 * Two genders, each with a Persian label and byte id 1 or 2.
 */
package ir.welsaza.wellevex.people.core.sealed

sealed class Gender(val text: String, val id: Byte)
{
    object Male : Gender("مرد", 1)
    object Female : Gender("زن", 2)
}
