/*
 * Version check result; JSON keys lastVersion and isUpdateForce fill versionName and isForce.
 */
package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName

data class VersionInfo(
    @SerializedName("lastVersion")
    val versionName: String,
    val versionCode: Int,
    @SerializedName("isUpdateForce")
    val isForce: Boolean
)
