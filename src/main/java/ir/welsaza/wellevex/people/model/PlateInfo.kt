package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

/**
 * Represents user plate information including debt and parking count.
 *
 * @property id The unique identifier for the plate.
 * @property plateNumber The standard format plate number.
 * @property debtAmount The debt amount for the plate.
 * @property parkCount The number of times the plate has parked.
 */
data class PlateInfo(
    @SerializedName("plateId")
    val id: Int,
    val plateNumber: String,
    val debtAmount: Long,
    val parkCount: Int,
) {
    /**
     * Returns the plate details as [Plate].
     * @throws NullPointerException if the plate number is invalid.
     */
    val plate: Plate
        get() = Plate.fromStandard(plateNumber)!!
}
