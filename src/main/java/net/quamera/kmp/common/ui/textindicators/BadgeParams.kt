/*
 * Describes a badge as data, with click behaviour carried by the size: only Large and ExtraLarge
 * hold an onClick. endIcon defaults from the size, so a Large or ExtraLarge built with an onClick
 * shows the info icon unless another icon is given. onClick is then read back from the size rather
 * than stored twice.
 */
package net.quamera.kmp.common.ui.textindicators

import androidx.compose.ui.unit.Dp
import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.control_info_circle_fill_off
import org.jetbrains.compose.resources.DrawableResource

/**
 * A short label beside a user, order, action or piece of information. Only Large and ExtraLarge
 * badges can be clicked; their end icon defaults to an info icon when they can.
 */
data class BadgeParams(
    val text: String?,
    val style: Style,
    val size: Size,
    val maxWidth: Dp? = null,
    val maxLines: Int = 1,
    val startIcon: DrawableResource? = null,
    val endIcon: DrawableResource? = (size as? Size.Large)?.endIcon ?: (size as? Size.ExtraLarge)?.endIcon,
) {

    /**
     * Computed from size on each read; Small always yields null, so a Small badge has no click.
     */
    val onClick: (() -> Unit)?
        get() = when (size) {
            is Size.Small -> null
            is Size.Large -> size.onClick
            is Size.ExtraLarge -> size.onClick
        }

    sealed class Size {
        data object Small : Size()

        /**
         * The endIcon default depends on onClick: Large(onClick = {}) gets the info icon and
         * Large() gets none, and an explicit endIcon overrides either.
         */
        data class Large(
            val onClick: (() -> Unit)? = null,
            val endIcon: DrawableResource? = if (onClick != null) Res.drawable.control_info_circle_fill_off else null,
        ) : Size()

        data class ExtraLarge(
            val onClick: (() -> Unit)? = null,
            val endIcon: DrawableResource? = if (onClick != null) Res.drawable.control_info_circle_fill_off else null,
        ) : Size()

        companion object {
            /**
             * One of each size; with withOnClick the two clickable sizes get an empty lambda,
             * which also turns their default endIcon into the info icon.
             */
            internal fun getEntries(withOnClick: Boolean = false): List<Size> = listOf(
                Small,
                Large(onClick = if (withOnClick) { {} } else null),
                ExtraLarge(onClick = if (withOnClick) { {} } else null),
            )
        }
    }

    enum class Style {
        Basic,
        Gray,
        Sea,
        Positive,
        Warning,
        Negative,
        Boost,
        White,
        Raw,
        Disabled,
        Black,
        QuameraPay,
        GradientPurple,
    }

    companion object
}
