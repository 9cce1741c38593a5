/*
 * Sign-up request body; Gson writes the names as fname and lname and the phone number as
 * mobileNumber, while password keeps its name.
 */
package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

data class SignUpRequestData(
    @SerializedName("fname") val firstName: String,
    @SerializedName("lname") val lastName: String,
    @SerializedName("mobileNumber") val phoneNumber: String,
    val password: String
)
