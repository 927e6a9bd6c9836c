package net.quamera.common.ui.banners

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

/**
 * A dark bar with a description, an optional title and header icon, an optional close icon and
 * an optional action button. The type says whether the bar floats or sticks to a screen edge.
 */
data class SnackBarParams(
    val type: Type,
    val description: String,
    val title: String? = null,
    val headerIcon: ClickableContent<Int>? = null,
    val close: ClickableItem = ClickableItem.Hide,
    val button: ActionButtonParams? = null,
) {
    enum class Type {
        UNANCHORED,
        ANCHORED_TOP,
        ANCHORED_BOTTOM,
    }
}
