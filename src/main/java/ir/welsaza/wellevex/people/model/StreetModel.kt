/*
 * Street entry pairing an integer id and a street name with its Location.
 */
package ir.welsaza.wellevex.people.model

data class StreetModel(
    val streetId: Int,
    val streetName: String,
    val location: Location
)
