/*
 * Sign-up confirmation body that sends guid as requestGuid and the numeric registration code as
 * code.
 */
package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

data class SignUpConfirmData(
    @SerializedName("requestGuid") val guid: String,
    @SerializedName("code") val registrationCode: Int
)
