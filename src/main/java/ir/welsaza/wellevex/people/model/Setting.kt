/*
 * Describes one settings entry: a title, an icon id, optional extra text and the action run on
 * click.
 */
package ir.welsaza.wellevex.people.model

data class Setting(
    val title: String,
    val iconId: Int,
    val extraText: String? = null,
    val onClick: () -> Unit
)
