/*
 * Street search entry giving a street name with its latitude and longitude as doubles.
 */
package ir.welsaza.wellevex.people.model

data class StreetSearchModel(
    val streetName: String,
    val latitude: Double,
    val longitude: Double
)
