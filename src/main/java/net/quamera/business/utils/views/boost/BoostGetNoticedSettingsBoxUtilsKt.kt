/*
 * Builds the parameters for the boost get-noticed settings box from three conditions: cover photo,
 * portfolio photos and reviews. The create extension picks the header badge and description from
 * the met state of the conditions. Only when the box is expanded does it add one row per
 * condition, and each row's second line and icon show whether that condition is done. Callers pass
 * the expanded flag and the click handlers, and the show/hide trigger mirrors that flag. The
 * preview at the end renders each parameter set that the preview provider supplies.
 */
@file:JvmName("BoostGetNoticedSettingsBoxUtilsKt")

package net.quamera.business.utils.views.boost

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.lib.data.business.boost.BoostGetNoticedConditions
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.settings.SettingsBox
import net.quamera.common.ui.settings.SettingsBoxParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

internal fun SettingsBoxParams.Companion.create(
    conditions: BoostGetNoticedConditions,
    expanded: Boolean,
    resourcesResolver: ResourcesResolver,
    onCoverConditionClicked: () -> Unit,
    onPortfolioConditionClicked: () -> Unit,
    onReviewsConditionClicked: () -> Unit,
    onShowHideTriggerClicked: () -> Unit,
): SettingsBoxParams {
    // The all-met branch is tested first, so a fully met set gets the positive badge with the
    // celebrate icon even when isAtLeastOneMet would also hold. For example, if areAllMet is false
    // and isAtLeastOneMet is true, the warning badge with the hourglass is used; if both are
    // false, the boost badge with the cup is used. Both unmet cases share the inactive
    // description.
    val (headerBadgeParams, headerSince) = when {
        conditions.areAllMet() -> BadgeParams(
            text = resourcesResolver.getString(R.string.boost_get_noticed_active),
            style = BadgeParams.Style.Positive,
            size = BadgeParams.Size.Large(),
            startIcon = R.drawable.misc_celebrate
        ) to resourcesResolver.getString(R.string.boost_get_noticed_active_description)
        conditions.isAtLeastOneMet() -> BadgeParams(
            text = resourcesResolver.getString(R.string.boost_get_noticed_incomplete),
            style = BadgeParams.Style.Warning,
            size = BadgeParams.Size.Large(),
            startIcon = R.drawable.misc_hourglass
        ) to resourcesResolver.getString(R.string.boost_get_noticed_inactive_description)
        else -> BadgeParams(
            text = resourcesResolver.getString(R.string.boost_get_noticed_inactive),
            style = BadgeParams.Style.Boost,
            size = BadgeParams.Size.Large(),
            startIcon = R.drawable.misc_cup
        ) to resourcesResolver.getString(R.string.boost_get_noticed_inactive_description)
    }

    fun getLine1(@StringRes labelRes: Int) = TextParams.Basic(
        text = resourcesResolver.getString(labelRes),
        style = QuameraTextStyle.LabelM,
    )

    // When completed is true, the dscRes argument is ignored.
    fun getLine2(@StringRes dscRes: Int, completed: Boolean) = TextParams.Basic(
        text = resourcesResolver.getString(if (completed) R.string.completed else dscRes),
        style = QuameraTextStyle.ParagraphM,
    )

    // The title is fixed and isLoading is always false here. The trigger shows Hide while expanded
    // and Show while collapsed, and both states call the same handler.
    return SettingsBoxParams(
        title = resourcesResolver.getString(R.string.boost_get_noticed_title),
        description = headerSince,
        badgeParams = headerBadgeParams,
        isLoading = false,
        options = if (expanded) buildList {
            // A collapsed box gets null options rather than an empty list, so no rows are built.
            // An expanded box gets exactly three rows, in cover, portfolio, reviews order.
            add(
                element = ListingBasicOptionParams(
                    textsParams = TextsParams(
                        line1 = getLine1(R.string.boost_upload_cover_photo),
                        line2 = getLine2(R.string.boost_upload_cover_photo_dsc, conditions.hasCoverPhoto)
                    ),
                    endIcon = getConditionIcon(conditions.hasCoverPhoto).content,
                    bottomLineVisible = false,
                    onClick = onCoverConditionClicked,
                )
            )
            // The portfolio row is driven by hasInspirations, which sets both its completed text
            // and its icon.
            add(
                element = ListingBasicOptionParams(
                    textsParams = TextsParams(
                        line1 = getLine1(R.string.boost_upload_portfolio_photo),
                        line2 = getLine2(R.string.boost_upload_portfolio_photo_dsc, conditions.hasInspirations)
                    ),
                    endIcon = getConditionIcon(conditions.hasInspirations).content,
                    bottomLineVisible = false,
                    onClick = onPortfolioConditionClicked,
                )
            )
            // Unlike the other two rows, this one shows the condition icon at the start and a help
            // hint icon at the end.
            add(
                element = ListingBasicOptionParams(
                    textsParams = TextsParams(
                        line1 = getLine1(R.string.boost_get_reviews),
                        line2 = getLine2(R.string.boost_get_reviews_dsc, conditions.hasReviews)
                    ),
                    icon = getConditionIcon(conditions.hasReviews),
                    endIcon = IconParams(
                        iconId = R.drawable.control_help_circle_fill_off,
                        iconTint = QuameraColor.ContentSecondary,
                    ),
                    bottomLineVisible = false,
                    onClick = onReviewsConditionClicked,
                )
            )
        } else null,
        showHideTrigger = ClickableContent(
            content = if (expanded) SettingsBoxParams.ShowHideTrigger.Hide else SettingsBoxParams.ShowHideTrigger.Show,
            onClick = onShowHideTriggerClicked,
        )
    )
}

/**
 * A met condition gets a violet tick and an unmet one a disabled-colour cross. Only the content is
 * set here; taps on the row go to its onClick.
 */
private fun getConditionIcon(completed: Boolean) = ClickableContent(
    content = IconParams(
        iconId = if (completed) R.drawable.control_tick_circle_fill_off else R.drawable.control_close_circle_fill_off,
        iconTint = if (completed) QuameraColor.ContentViolet else QuameraColor.ContentDisabled,
        forceIconSize = BoostGetNoticedSettingsBoxUtils.CONDITION_ICON_SIZE,
    ),
)

/**
 * Renders one preview per parameter set. The supplier is invoked inside this composable, so it can
 * read the preview's context.
 */
@Preview
@Composable
private fun BoostGetNoticedSettingsBoxPreview(
    @PreviewParameter(provider = BoostGetNoticedSettingsBoxPreviewProvider::class) paramsSupplier: @Composable () -> SettingsBoxParams
) {
    // The padding only spaces the box within the preview frame.
    SettingsBox(
        params = paramsSupplier(),
        modifier = Modifier.padding(16.dp),
    )
}
