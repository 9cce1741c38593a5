/*
 * Sign-in credentials for Gson; the phone number is written under the JSON key userName.
 */
package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

data class SignInConfirmData(
    @SerializedName("userName") val phoneNumber: String,
    val password: String
)
