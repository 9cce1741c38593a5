/*
 * Describes one parking session: the plate, the street, start and end times, whether it has
 * finished and an optional location. It is Parcelable. writeToParcel and CREATOR.createFromParcel
 * must use the same field order and encodings, or reading a parcel will misread it.
 */
package ir.welsaza.wellevex.people.model

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

data class ParkStatusModel(
    val plateNumber: String,
    val streetName: String,
    val streetTypeName: String,
    val startDateTime: DateTime,
    val endDateTime: DateTime,
    val isFinished: Boolean,
    val location: Location?,
) : Parcelable {
    /**
     * Throws NullPointerException if Plate.fromStandard returns null for plateNumber.
     */
    val plate get() = Plate.fromStandard(plateNumber)!!

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(plateNumber)
        parcel.writeString(streetName)
        parcel.writeString(streetTypeName)
        // Only the epoch millis are written, so the DateTime rebuilt on read loses its original
        // zone.
        parcel.writeLong(startDateTime.millis)
        parcel.writeLong(endDateTime.millis)
        parcel.writeInt(if (isFinished) 1 else 0)
        // A 1/0 marker comes before the optional location, so the reader knows whether a Location
        // follows.
        if (location != null) {
            parcel.writeInt(1)
            location.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ParkStatusModel> {
        override fun createFromParcel(parcel: Parcel): ParkStatusModel {
            // Each read mirrors the matching write in writeToParcel. The final presence int
            // decides whether Location.createFromParcel runs.
            return ParkStatusModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                DateTime(parcel.readLong()),
                DateTime(parcel.readLong()),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) Location.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ParkStatusModel?> {
            return arrayOfNulls(size)
        }
    }
}
