/*
 * Holds a user's profile details; Gson reads the JSON key gender into genderId.
 */
package ir.welsaza.wellevex.people.model

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

data class UserInfo(
    val firstName: String,
    val lastName: String,
    val birthDate: LocalDate?,
    val phoneNumber: String,
    @SerializedName("gender")
    val genderId: Byte?
)
