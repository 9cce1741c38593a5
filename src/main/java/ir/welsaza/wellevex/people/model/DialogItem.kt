/*
 * Pairs display text with an image resource id for one dialog entry.
 */
package ir.welsaza.wellevex.people.model

data class DialogItem(
    val text: String,
    val imageResId: Int,
)
