/*
 * Sign-in response decoded by Gson, carrying the user id, access and refresh tokens, profile
 * fields and credit amount.
 */
package ir.welsaza.wellevex.people.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelable lets the whole result travel in an Intent or Bundle; first and last names may be
 * null.
 */
@Parcelize
data class SignInConfirmResult(
    val userId: Int,
    val accessToken: String,
    val refreshToken: String,
    @SerializedName("fname") val firstName: String?,
    @SerializedName("lname") val lastName: String?,
    val imageUrl: String,
    @SerializedName("mobileNumber") val phoneNumber: String,
    val creditAmount: Int
) : Parcelable
