/*
 * Describes an avatar to draw: its content (icon, initials or image), style, enabled state, an
 * optional status or icon indicator, optional extra content such as a button, badge, initials or
 * icon, and a click. Each size subclass fixes the outer size and content size in dp. ExtraSmall
 * and Small take no indicator or additional content, so those stay null and their additional sizes
 * stay 0 dp. IconType pairs a drawable with a color that is read from the theme during
 * composition.
 */
package net.quamera.common.ui

import net.quamera.common.ui.R
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor

sealed class AvatarParams {

    abstract val content: AvatarContent
    abstract val style: Style
    open val enabled: Boolean = true
    open val indicatorType: IndicatorType? = null
    open val additionalContent: AdditionalContent? = null
    open val onClick: (() -> Unit)? = null

    abstract val size: Dp
    abstract val contentSize: Dp
    /**
     * ExtraSmall, Small and Medium keep 14 dp. Large overrides it with 18, ExtraLarge with 24 and
     * XXL with 32.
     */
    open val indicatorSize: Dp = 14.dp

    /**
     * Both stay 0 dp for ExtraSmall and Small, which cannot carry additional content. Medium uses
     * 14 and 10 dp, and Large, XXL and ExtraLarge use 24 and 16 dp.
     */
    open val additionalContentSize = 0.dp
    open val additionalContentIconSize = 0.dp

    companion object {}

    enum class Style {
        BASIC, SELECTED
    }

    sealed interface IndicatorType {
        data class Status(val disabled: Boolean = false) : IndicatorType
        data class Icon(val iconType: IconType) : IndicatorType
    }

    enum class IconType(val resId: Int) {
        NOTE(R.drawable.misc_note),
        PAID(R.drawable.calendar_status_paid),
        GIFT_CARD(R.drawable.calendar_status_gift_card)
        ;

        /**
         * Composable because NOTE reads QuameraTheme colors. enabled only switches NOTE between
         * primary and disabled content color.
         */
        @Composable
        internal fun getColor(enabled: Boolean): Color {
            return when (this) {
                NOTE -> if (enabled) {
                    QuameraTheme.colors.contentPrimary
                } else {
                    QuameraTheme.colors.contentDisabled
                }

                // These two ignore enabled and return an unspecified color.
                PAID, GIFT_CARD -> QuameraColor.Unspecified()
            }
        }
    }

    sealed interface AdditionalContent {
        data class Button(val value: Int, val onClick: (() -> Unit)? = null) : AdditionalContent
        data class Badge(val value: Int, val backgroundColor: QuameraColor = QuameraColor.BackgroundBlack) : AdditionalContent
        /**
         * The second initial is nullable, so a single letter is allowed.
         */
        data class Initials(val value: Pair<Char, Char?>) : AdditionalContent
        data class Icon(val iconType: IconType) : AdditionalContent
    }

    sealed interface AvatarContent {
        data class Icon(val iconId: Int) : AvatarContent
        data class Initials(val value: Pair<Char, Char?>) : AvatarContent
        data class Image(val url: String, val placeholder: @Composable () -> Unit = { Box { } }) : AvatarContent
    }

    data class ExtraSmall(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val onClick: (() -> Unit)? = null,
    ) : AvatarParams() {
        override val size = 24.dp
        override val contentSize = 16.dp
    }

    data class Small(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val onClick: (() -> Unit)? = null,
    ) : AvatarParams() {
        override val size = 32.dp
        override val contentSize = 20.dp
    }

    data class Medium(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val indicatorType: IndicatorType? = null,
        override val additionalContent: AdditionalContent? = null,
        override val onClick: (() -> Unit)? = null,
    ) : AvatarParams() {
        override val size = 40.dp
        override val contentSize = 24.dp
        override val additionalContentSize = 14.dp
        override val additionalContentIconSize = 10.dp
    }

    data class Large(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val indicatorType: IndicatorType? = null,
        override val additionalContent: AdditionalContent? = null,
        override val onClick: (() -> Unit)? = null,
    ) : AvatarParams() {
        override val size = 64.dp
        override val contentSize = 40.dp
        override val indicatorSize = 18.dp
        override val additionalContentSize = 24.dp
        override val additionalContentIconSize = 16.dp
    }

    /**
     * XXL is 104 dp, larger than ExtraLarge at 80 dp, although both keep a 40 dp content size.
     */
    data class XXL(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val indicatorType: IndicatorType? = null,
        override val additionalContent: AdditionalContent? = null,
        override val onClick: (() -> Unit)? = null,
    ) : AvatarParams() {
        override val size = 104.dp
        override val contentSize = 40.dp
        override val indicatorSize = 32.dp
        override val additionalContentSize = 24.dp
        override val additionalContentIconSize = 16.dp
    }

    data class ExtraLarge(
        override val content: AvatarContent,
        override val style: Style,
        override val enabled: Boolean = true,
        override val indicatorType: IndicatorType? = null,
        override val additionalContent: AdditionalContent? = null,
        override val onClick: (() -> Unit)? = null,
    ) : AvatarParams() {
        override val size = 80.dp
        override val contentSize = 40.dp
        override val indicatorSize = 24.dp
        override val additionalContentSize = 24.dp
        override val additionalContentIconSize = 16.dp
    }
}
