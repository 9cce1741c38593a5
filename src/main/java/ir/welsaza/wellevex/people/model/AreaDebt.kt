/*
 * Records the amount owed for one area, along with a park count.
 */
package ir.welsaza.wellevex.people.model

data class AreaDebt(
    val areaId: Int,
    val areaName: String,
    val amount: Long,
    val parkCount: Int
)
