package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

/**
 * Represents the result of a password reset request.
 *
 * @property guid The unique identifier for the reset request.
 * @property phoneNumber The mobile number associated with the request.
 */
data class ResetPasswordRequestResult(
    @SerializedName("id") val guid: String,
    @SerializedName("mobileNumber") val phoneNumber: String
)
