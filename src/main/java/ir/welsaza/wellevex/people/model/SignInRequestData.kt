package ir.welsaza.wellevex.people.model

import q.e.c.e0.b

/**
 * Holds only the phone number, while SignInConfirmData adds the password.
 */
data class SignInRequestData(
    @b("userName") val phoneNumber: String
)
