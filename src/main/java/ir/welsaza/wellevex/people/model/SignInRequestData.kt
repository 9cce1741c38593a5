/*
 * Sign-in request body whose only field, the phone number, is serialized as userName.
 */
package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

data class SignInRequestData(
    @SerializedName("userName") val phoneNumber: String
)
