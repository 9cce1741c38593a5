/*
 * Holds a user's push token for Gson, which sends firebaseToken as "token" and applicationTypeId
 * as "applicationType".
 */
package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

data class AddFirebaseTokenModel(val userId: Int,
                                 @SerializedName("token") val firebaseToken: String,
                                 @SerializedName("applicationType") val applicationTypeId: Byte)
