/*
 * Supplies fixed sample MarketingContentBoxParams to Compose previews through the values sequence
 * of PreviewParameterProvider. Two badge instances, one inactive and one active, are shared by
 * several boxes. The promotions and happy hours boxes are declared once, and their active variants
 * are derived with copy. Every sample uses a no-op onClick, so previews only render and do nothing
 * when tapped.
 */
package net.quamera.business.views.compose.marketing

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.R
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

internal class MarketingContentBoxPreviewProvider : PreviewParameterProvider<MarketingContentBoxParams> {

    /**
     * Disabled style with a close-circle icon; the promotions, happy hours and banned boost
     * samples reuse this one instance.
     */
    private val badgeInactive = BadgeParams(
        text = "Inactive",
        style = BadgeParams.Style.Disabled,
        size = BadgeParams.Size.Large(),
        startIcon = R.drawable.control_close_circle_fill_off,
    )

    /**
     * Positive style with a tick icon; used by the warning boost sample and by both copied active
     * variants.
     */
    private val badgeActive = BadgeParams(
        text = "Active",
        style = BadgeParams.Style.Positive,
        size = BadgeParams.Size.Large(),
        startIcon = R.drawable.control_tick_circle_fill_off,
    )

    /**
     * Inactive base state with a description and no summary rows; the second preview entry is
     * derived from it by copy.
     */
    private val promotionsBox = MarketingContentBoxParams(
        badgeParams = badgeInactive,
        title = "Promotions",
        description = "Use promotional tool to engage your clients",
        onClick = {},
    )

    private val happyHoursBox = MarketingContentBoxParams(
        badgeParams = badgeInactive,
        title = "Happy Hours",
        description = "Offer discounts to help fill your calendar",
        onClick = {},
    )

    /**
     * Sets description to null and shows three summary rows with a Warning alert instead, so the
     * preview covers a box that has both summary data and an alert.
     */
    private val boostWarningBox = MarketingContentBoxParams(
        badgeParams = badgeActive,
        title = "Boost",
        description = null,
        summaryItemParamsList = listOf(
            MarketingContentBoxParams.SummaryItemParams(
                title = "Activated on",
                value = "Nov 17",
            ),
            MarketingContentBoxParams.SummaryItemParams(
                title = "Appointments",
                value = "1",
            ),
            MarketingContentBoxParams.SummaryItemParams(
                title = "Profit",
                value = "$100.00",
            ),
        ),
        alertParams = AlertParams(
            text = "A high number of appointments that were not completed!",
            type = AlertParams.Type.Warning,
            customIcon = R.drawable.control_warning_circle_fill_off,
        ),
        onClick = {},
    )

    /**
     * Pairs the inactive badge with an Error-type alert and no summary list, giving the blocked
     * state.
     */
    private val boostBannedBox = MarketingContentBoxParams(
        badgeParams = badgeInactive,
        title = "Boost",
        description = null,
        alertParams = AlertParams(
            text = "Boost blocked until 20.11.2024 due to a regulation violation",
            type = AlertParams.Type.Error,
            customIcon = R.drawable.control_warning_circle_fill_off,
        ),
        onClick = {},
    )

    /**
     * Kotlin runs property initializers in declaration order, so values must stay below the
     * private vals it reads. Moved above them, it would capture nulls. Each copy keeps the title,
     * description and onClick of its base box. This yields six previews in this order.
     */
    override val values: Sequence<MarketingContentBoxParams> = sequenceOf(
        promotionsBox,
        promotionsBox.copy(
            badgeParams = badgeActive,
            endContentIconParams = IconParams(
                R.drawable.misc_promotions_disabled_off,
                QuameraColor.Unspecified,
            ),
            summaryItemParamsList = listOf(
                MarketingContentBoxParams.SummaryItemParams(
                    title = "Active offers",
                    value = "1",
                ),
                MarketingContentBoxParams.SummaryItemParams(
                    title = "Appointments",
                    value = "10",
                ),
                MarketingContentBoxParams.SummaryItemParams(
                    title = "Profit",
                    value = "$100.00",
                ),
            ),
        ),
        happyHoursBox,
        happyHoursBox.copy(
            badgeParams = badgeActive,
            summaryItemParamsList = listOf(
                MarketingContentBoxParams.SummaryItemParams(
                    title = "Activated on",
                    value = "Nov 17",
                ),
                MarketingContentBoxParams.SummaryItemParams(
                    title = "Appointments",
                    value = "10",
                ),
                MarketingContentBoxParams.SummaryItemParams(
                    title = "Profit",
                    value = "$100.00",
                ),
            ),
        ),
        boostWarningBox,
        boostBannedBox,
    )
}
