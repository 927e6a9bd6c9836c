/*
 * Describes a badge's text, style and size, with the size variant also carrying the optional click
 * handler and trailing icon. onClick and endIcon are derived from size on every read. Small never
 * has either. Large and ExtraLarge expose their own values, and endIcon is reported only when a
 * handler is present.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.ui.unit.Dp
import net.quamera.common.ui.R

data class BadgeParams(
    val text: String?,
    val style: Style,
    val size: Size,
    val maxWidth: Dp? = null,
    val maxLines: Int = 1,
    val startIcon: Int? = null,
) {

    /**
     * Null whenever onClick is null, even if the size was built with an explicit icon; for
     * example, Large(endIcon = x) with no handler still yields null here.
     */
    val endIcon: Int?
        get() = if (onClick != null) {
            when (size) {
                is Size.Small -> null
                is Size.Large -> size.endIcon
                is Size.ExtraLarge -> size.endIcon
            }
        } else {
            null
        }

    val onClick: (() -> Unit)?
        get() = when(size) {
            is Size.Small -> null
            is Size.Large -> size.onClick
            is Size.ExtraLarge -> size.onClick
        }

    sealed class Size {
        data object Small : Size()

        /**
         * The endIcon default is computed from onClick, so passing only a handler gives the
         * info-circle icon, while passing none gives null.
         */
        data class Large(
            val onClick: (() -> Unit)? = null,
            val endIcon: Int? = if (onClick != null) R.drawable.control_info_circle_fill_off else null,
        ) : Size()

        data class ExtraLarge(
            val onClick: (() -> Unit)? = null,
            val endIcon: Int? = if (onClick != null) R.drawable.control_info_circle_fill_off else null,
        ) : Size()

        companion object {
            /**
             * Returns Small, Large and ExtraLarge in that order; with withOnClick true, the two
             * larger sizes get a no-op handler, which also turns on their default endIcon.
             */
            internal fun getEntries(withOnClick: Boolean = false): List<Size> {
                return listOf(
                    Small,
                    Large(onClick = if (withOnClick) { {} } else null),
                    ExtraLarge(onClick = if (withOnClick) { {} } else null),
                )
            }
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
        Klarna,
        GradientPurple,
    }

    companion object
}
