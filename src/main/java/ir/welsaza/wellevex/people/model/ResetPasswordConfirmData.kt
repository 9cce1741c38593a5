package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

/**
 * Represents the data needed to confirm a password reset.
 *
 * @property phoneNumber The mobile number of the user.
 * @property password The new password.
 * @property code The confirmation code.
 */
data class ResetPasswordConfirmData(
    @SerializedName("mobileNumber")
    val phoneNumber: String, val password: String, val code: Int
)
