package ir.welsaza.wellevex.people.model

import q.e.c.e0.SerializedName

/**
 * versionName is read from "lastVersion" and isForce from "isUpdateForce".
 */
data class VersionInfo(
    @SerializedName("lastVersion")
    val versionName: String,
    val versionCode: Int,
    @SerializedName("isUpdateForce")
    val isForce: Boolean
)
