package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a location search result.
 *
 * @property latitude The latitude of the found location.
 * @property longitude The longitude of the found location.
 * @property displayName The display name of the location.
 * @property importance A score indicating the importance of the result.
 */
data class SearchResult(
    @SerializedName("lat")
    val latitude: Double,
    @SerializedName("lon")
    val longitude: Double,
    @SerializedName("display_name")
    val displayName: String,
    val importance: Double
)
