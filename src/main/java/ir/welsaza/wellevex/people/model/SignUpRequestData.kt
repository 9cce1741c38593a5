package ir.welsaza.wellevex.people.model

import q.e.c.e0.b

/**
 * All four fields are non-null, and the generated toString includes the password.
 */
data class SignUpRequestData(
    @b("fname") val firstName: String,
    @b("lname") val lastName: String,
    @b("mobileNumber") val phoneNumber: String,
    val password: String
)
