/*
 * Builds the display settings for one entry of a statistics summary box. The constructor is
 * private, so entries are made only through the two factories. createForLabel gives a compact,
 * fixed-height entry with a small badge. createForTitle gives larger text styles, a flexible
 * height and a large badge, and its value may be absent. An optional integer delta becomes a
 * percent badge: its text uses the absolute value, the arrow follows the sign, and the style
 * follows the sign unless the negative-indicator flag is set.
 */
package net.quamera.business.views.compose.profile.statistics

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import net.quamera.business.R
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Contains configuration params for a statistics summary box entry.
 */
data class StatisticsSummaryBoxEntryParams private constructor(
    val label: TextParams.Basic,
    val value: TextParams.Basic,
    val fixedHeight: Boolean,
    val badgeParams: BadgeParams? = null,
    val hint: String? = null,
    val hintClicked: ((Pair<String, String>) -> Unit)? = null
) {
    /**
     * A hint counts only when both the label text and the hint are non-empty, so an empty label
     * hides even a supplied hint; the click callback is not checked here.
     */
    fun isHintAvailable() = label.text.isNotEmpty() && !hint.isNullOrEmpty()

    companion object {
        private val VALUE_TEXT_SIZE = 24.sp
        val HINT_ICON_SIZE = 24.sp
        val COLUMN_PADDING_BOTTOM = 16.dp

        // The height is the hint icon size plus the value text size, both converted from sp
        // through the density, plus the bottom padding; at a font scale of 1 this is 24 + 24 + 16
        // = 64 dp.
        fun calculateSummaryBoxEntryHeight(density: Density) = with(density) { HINT_ICON_SIZE.toDp() } +
                with(density) { VALUE_TEXT_SIZE.toDp() } +
                COLUMN_PADDING_BOTTOM

        fun createForLabel(
            label: String,
            value: String,
            delta: Int? = null,
            isNegativeIndicator: Boolean = false,
            hint: String? = null,
            hintClicked: ((Pair<String, String>) -> Unit)? = null
        ) = StatisticsSummaryBoxEntryParams(
            label = TextParams.Basic(
                text = label,
                style = QuameraTextStyle.LabelXS,
                color = QuameraColor.ContentPrimary
            ),
            value = TextParams.Basic(
                text = value,
                style = QuameraTextStyle.LabelL,
                color = QuameraColor.ContentPrimary
            ),
            fixedHeight = true,
            delta?.let {
                // The sign is dropped from the text and shown only by arrow and style, so a delta
                // of -84 and one of 84 both format "84" as a percent.
                BadgeParams(
                    text = StringUtils.formatValue(
                        abs(it).toString(),
                        StringUtils.Format1Value.PERCENT
                    ),
                    style = getBadgeStyle(isNegativeIndicator, it),
                    size = BadgeParams.Size.Small,
                    startIcon = getNewArrowDrawableId(it)
                )
            },
            hint = hint,
            hintClicked = hintClicked
        )

        // A null value becomes empty text, so the value row still exists with nothing in it.
        fun createForTitle(
            label: String,
            value: String? = null,
            delta: Int? = null,
            isNegativeIndicator: Boolean = false,
            hint: String? = null,
            hintClicked: ((Pair<String, String>) -> Unit)? = null
        ) = StatisticsSummaryBoxEntryParams(
            label = TextParams.Basic(
                text = label,
                style = QuameraTextStyle.LabelL,
                color = QuameraColor.ContentPrimary
            ),
            value = TextParams.Basic(
                text = value.orEmpty(),
                style = QuameraTextStyle.HeadingS,
                color = QuameraColor.ContentPrimary
            ),
            fixedHeight = false,
            delta?.let {
                BadgeParams(
                    text = StringUtils.formatValue(
                        abs(it).toString(),
                        StringUtils.Format1Value.PERCENT
                    ),
                    style = getBadgeStyle(isNegativeIndicator, it),
                    size = BadgeParams.Size.Large(),
                    startIcon = getNewArrowDrawableId(it)
                )
            },
            hint = hint,
            hintClicked = hintClicked
        )

        // The flag is checked first, so a flagged entry is always Basic whatever its sign; for
        // example -80 with the flag gives Basic and -84 without it gives Negative, while zero
        // counts as Positive.
        private fun getBadgeStyle(isNegativeIndicator: Boolean, deltaValue: Int): BadgeParams.Style {
            return when {
                isNegativeIndicator -> BadgeParams.Style.Basic
                deltaValue >= 0 -> BadgeParams.Style.Positive
                else -> BadgeParams.Style.Negative
            }
        }

        // Zero takes the up arrow, matching the Positive style that zero gets in getBadgeStyle.
        private fun getNewArrowDrawableId(deltaValue: Int) = if (deltaValue >= 0) {
            R.drawable.control_stats_indicator_up_large
        } else {
            R.drawable.control_stats_indicator_down_large
        }
    }
}
