/*
 * Bundles the text, hint, cancel label, color and size variants, optional icon and callbacks of a
 * search field. Only onValueChange has no default, and onClick may be null.
 */
package net.quamera.common.ui.forms


data class SearchParams(
    val searchCancelText: String,
    val text: String,
    val hint: String,
    val color: Color = Color.Gray,
    val size: Size = Size.Basic,
    val enabled: Boolean = true,
    val customIcon: Int? = null,
    val clearButtonAvailable: Boolean = true,
    val onValueChange: (String) -> Unit,
    val onSearchActionClicked: () -> Unit = {},
    val onCancelClicked: () -> Unit = {},
    val onClick: (() -> Unit)? = null
) {
    enum class Color { Gray, White }
    enum class Size { Basic, Large }

    companion object
}
