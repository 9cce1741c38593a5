/*
 * Holds a user's editable name fields plus an optional gender id and birth date.
 */
package ir.welsaza.wellevex.people.model

data class EditUserModel(
    val firstName: String,
    val lastName: String,
    val genderId: Byte?,
    val birthDate: String?,
)
