package ir.welsaza.wellevex.people.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import q.e.c.e0.b

/**
 * Parcelize writes every constructor property; only the name fields may be null.
 */
@Parcelize
data class SignInConfirmResult(
    val userId: Int,
    val accessToken: String,
    val refreshToken: String,
    @b("fname") val firstName: String?,
    @b("lname") val lastName: String?,
    val imageUrl: String,
    @b("mobileNumber") val phoneNumber: String,
    val creditAmount: Int
) : Parcelable
