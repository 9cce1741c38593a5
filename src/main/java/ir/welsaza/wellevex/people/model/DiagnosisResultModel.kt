/*
 * Describes the device and app that answer one diagnostic command; serial defaults to null.
 */
package ir.welsaza.wellevex.people.model

data class DiagnosisResultModel(val diagnosticCommandId: Int,
                                val userId: Int?,
                                val applicationTypeId: Byte,
                                val firebaseToken: String?,
                                val deviceName: String,
                                val osVersion: String,
                                val serial: String? = null) {

    /**
     * This is declared outside the constructor, so the generated equals, hashCode and toString
     * ignore it.
     */
    var result: String? = null
}
