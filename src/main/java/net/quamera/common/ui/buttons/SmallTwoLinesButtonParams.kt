/*
 * Holds the header, text, colour choice, enabled and icon flags, and click handler for a two-line
 * small button.
 */
package net.quamera.common.ui.buttons

data class SmallTwoLinesButtonParams(
    val header: String,
    val text: String,
    val color: Color = Color.White,
    val enabled: Boolean = true,
    val isIconVisible: Boolean = false,
    val onClick: () -> Unit,
) {
    enum class Color {
        White, Black, Sea,
    }
}
