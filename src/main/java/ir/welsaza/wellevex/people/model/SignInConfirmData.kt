package ir.welsaza.wellevex.people.model

import q.e.c.e0.b

/**
 * The generated toString prints the password along with the phone number.
 */
data class SignInConfirmData(
    @b("userName") val phoneNumber: String,
    val password: String
)
