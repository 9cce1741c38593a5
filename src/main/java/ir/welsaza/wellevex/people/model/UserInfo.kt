package ir.welsaza.wellevex.people.model

import q.e.c.e0.SerializedName
import w.a.a.LocalDate

/**
 * Only birthDate and genderId are nullable. genderId is read from the key "gender".
 */
data class UserInfo(
    val firstName: String,
    val lastName: String,
    val birthDate: LocalDate?,
    val phoneNumber: String,
    @SerializedName("gender")
    val genderId: Byte?
)
