/*
 * Sign-up reply read by Gson, mapping the JSON id to guid and mobileNumber to phoneNumber.
 */
package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

data class SignUpRequestResult(
    @SerializedName("id") val guid: String,
    @SerializedName("mobileNumber") val phoneNumber: String
)
