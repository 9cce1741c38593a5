/*
 * Holds one transaction record read by Gson from keys factorId and dateTime.
 */
package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class Transaction(
    @SerializedName("factorId")
    val invoiceId: Int?,
    val amount: Long,
    val areaId: Int,
    val areaName: String,
    @SerializedName("dateTime")
    val timestamp: DateTime,
    val plateNumber: String?,
    val paymentTypeId: Byte?,
    val creditChangeTypeId: Byte,
    val isIncrease: Boolean
) {
    /**
     * Recomputed on every read; null plateNumber gives null, but a null Plate.fromStandard result
     * throws NullPointerException.
     */
    val plate: Plate? get() = plateNumber?.let { Plate.fromStandard(it)!! }
}
