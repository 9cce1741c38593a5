package ir.welsaza.wellevex.people.model

import q.e.c.e0.b

/**
 * guid is a String, the same type SignUpConfirmData takes for guid.
 */
data class SignUpRequestResult(
    @b("id") val guid: String,
    @b("mobileNumber") val phoneNumber: String
)
