/*
 * Carries one park's start and end time, cost, address and optional location, and can be written
 * to and rebuilt from a Parcel.
 */
package ir.welsaza.wellevex.people.model

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.LocalDateTime

data class AreaPark(
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val parkCost: Long,
    val address: String,
    val location: Location?
) : Parcelable {
    // Times are stored as their string form and parsed back as local date-times
    private constructor(parcel: Parcel) : this(
        LocalDateTime.parse(parcel.readString()),
        LocalDateTime.parse(parcel.readString()),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { Location.CREATOR.createFromParcel(parcel) }
    )

    /**
     * The writes must follow the order the private constructor reads: two time strings, the cost,
     * the address, then a 0/1 flag and any location.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime.toString())
        parcel.writeString(endTime.toString())
        parcel.writeLong(parkCost)
        parcel.writeString(address)
        // A flag of 1 tells the reader that a Location follows. A flag of 0 stands for null, and
        // nothing more is read after it.
        location?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AreaPark> {
        override fun createFromParcel(parcel: Parcel): AreaPark {
            return AreaPark(parcel)
        }

        override fun newArray(size: Int): Array<AreaPark?> {
            return arrayOfNulls(size)
        }
    }
}
