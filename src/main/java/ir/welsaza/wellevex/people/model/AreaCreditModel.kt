/*
 * Pairs an area's id and name with a credit amount held as a Long.
 */
package ir.welsaza.wellevex.people.model

data class AreaCreditModel(
    val areaId: Int,
    val areaName: String,
    val creditAmount: Long
)
