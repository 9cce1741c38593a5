/*
 * Carries a user's id, names, phone number and active flag, mapped from JSON keys fname, lname,
 * userName and isActive, and passed between Android components as a Parcelable.
 */
package ir.welsaza.wellevex.people.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    val id: Int,
    @SerializedName("fname")
    val firstName: String?,
    @SerializedName("lname")
    val lastName: String?,
    @SerializedName("userName")
    val phoneNumber: String,
    @SerializedName("isActive")
    val active: Boolean = true
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel exactly; active is written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phoneNumber)
        parcel.writeInt(if (active) 1 else 0)
    }

    class Creator : Parcelable.Creator<User> {
        /**
         * Reads in writeToParcel's order; a null phone number throws, and any nonzero int means
         * active.
         */
        override fun createFromParcel(parcel: Parcel): User = User(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
