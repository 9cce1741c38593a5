package ir.welsaza.wellevex.people.model

import q.e.c.e0.b

/**
 * applicationTypeId is a Byte, so only ids from -128 to 127 fit.
 */
data class AddFirebaseTokenModel(val userId: Int,
                                 @b("token") val firebaseToken: String,
                                 @b("applicationType") val applicationTypeId: Byte)
