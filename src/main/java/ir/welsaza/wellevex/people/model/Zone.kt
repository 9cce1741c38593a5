/*
 * Holds a zone id, a probability and a geoJson string.
 */
package ir.welsaza.wellevex.people.model

data class Zone(
    val zoneId: Int,
    val probability: Float,
    val geoJson: String
)
