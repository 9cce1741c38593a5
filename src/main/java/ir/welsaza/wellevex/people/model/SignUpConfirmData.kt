package ir.welsaza.wellevex.people.model

import q.e.c.e0.b

/**
 * The code is an Int, so leading zeros are not kept.
 */
data class SignUpConfirmData(
    @b("requestGuid") val guid: String,
    @b("code") val registrationCode: Int
)
