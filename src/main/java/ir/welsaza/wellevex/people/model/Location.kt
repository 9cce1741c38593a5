/*
 * Stores a latitude/longitude pair and makes it Parcelable by writing both doubles in a fixed
 * order. The companion CREATOR reads them back in that same order, and ParkStatusModel reuses both
 * directions to nest a Location inside its own parcel.
 */
package ir.welsaza.wellevex.people.model

import android.os.Parcel
import android.os.Parcelable

data class Location(
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Latitude must be written first because createFromParcel passes the first double read as
     * latitude.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
