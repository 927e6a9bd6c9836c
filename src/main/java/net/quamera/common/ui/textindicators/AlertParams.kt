package net.quamera.common.ui.textindicators

import androidx.annotation.DrawableRes
import net.quamera.common.ui.buttons.ActionButtonParams

/**
 * A coloured box with an icon and a text that may hold <b> and <a> parts; a tapped <a> part goes
 * to alertClickHandler. customIcon replaces the type's icon, and withIcon false shows none.
 */
data class AlertParams(
    val text: String,
    val type: Type = Type.Neutral,
    val size: Size = Size.Default,
    @DrawableRes val customIcon: Int? = null,
    val withIcon: Boolean = true,
    val boldClickableSpan: Boolean = false,
    val buttonParams: ActionButtonParams? = null,
    val alertClickHandler: (String) -> Unit = {},
) {
    enum class Type {
        Neutral,
        Warning,
        Error,
        Success,
        TipsAndTricks,
        Security,
    }

    /**
     * Small halves the vertical padding.
     */
    enum class Size {
        Default,
        Small,
    }
}
