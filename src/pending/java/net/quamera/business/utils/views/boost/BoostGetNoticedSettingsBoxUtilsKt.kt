@file:JvmName("BoostGetNoticedSettingsBoxUtilsKt")

package net.quamera.business.utils.views.boost

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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

/**
 * The header badge reflects the three conditions (cover photo, portfolio, reviews). Condition rows
 * are built only when expanded.
 */
internal fun SettingsBoxParams.Companion.create(
    conditions: BoostGetNoticedConditions,
    expanded: Boolean,
    resourcesResolver: ResourcesResolver,
    onCoverConditionClicked: () -> Unit,
    onPortfolioConditionClicked: () -> Unit,
    onReviewsConditionClicked: () -> Unit,
    onShowHideTriggerClicked: () -> Unit,
): SettingsBoxParams {
    // Branches are tried in order, so moving areAllMet below isAtLeastOneMet could change which
    // badge a state gets. Partial and none-met states share the inactive description and differ
    // only in badge text, style and icon.
    val (headerBadgeParams, headerSince) = when {
        conditions.areAllMet() -> BadgeParams(
            text = resourcesResolver.getString(R.string.boost_get_noticed_active),
            style = BadgeParams.Style.Positive,
            size = BadgeParams.Size.Large(),
            iconRes = R.drawable.misc_celebrate
        ) to resourcesResolver.getString(R.string.boost_get_noticed_active_description)
        conditions.isAtLeastOneMet() -> BadgeParams(
            text = resourcesResolver.getString(R.string.boost_get_noticed_incomplete),
            style = BadgeParams.Style.Warning,
            size = BadgeParams.Size.Large(),
            iconRes = R.drawable.misc_hourglass
        ) to resourcesResolver.getString(R.string.boost_get_noticed_inactive_description)
        else -> BadgeParams(
            text = resourcesResolver.getString(R.string.boost_get_noticed_inactive),
            style = BadgeParams.Style.Boost,
            size = BadgeParams.Size.Large(),
            iconRes = R.drawable.misc_cup
        ) to resourcesResolver.getString(R.string.boost_get_noticed_inactive_description)
    }

    fun getLine1(@StringRes labelRes: Int) = TextParams.Basic(
        text = resourcesResolver.getString(labelRes),
        textStyle = QuameraTextStyle.LabelM,
    )

    // A met condition shows the shared "completed" text instead of its own description, so dscRes
    // is ignored then.
    fun getLine2(@StringRes dscRes: Int, completed: Boolean) = TextParams.Basic(
        text = resourcesResolver.getString(if (completed) R.string.completed else dscRes),
        textStyle = QuameraTextStyle.ParagraphM,
    )

    return SettingsBoxParams(
        header = resourcesResolver.getString(R.string.boost_get_noticed_title),
        headerSince = headerSince,
        headerBadge = headerBadgeParams,
        isLoading = false,
        options = if (expanded) buildList {
            add(
                element = ListingBasicOptionParams(
                    texts = TextsParams(
                        line1 = getLine1(R.string.boost_upload_cover_photo),
                        line2 = getLine2(R.string.boost_upload_cover_photo_dsc, conditions.hasCoverPhoto)
                    ),
                    detail = getConditionIcon(conditions.hasCoverPhoto),
                    detailOnEnd = true,
                    withDivider = false,
                    onClicked = onCoverConditionClicked,
                )
            )
            add(
                element = ListingBasicOptionParams(
                    texts = TextsParams(
                        line1 = getLine1(R.string.boost_upload_portfolio_photo),
                        line2 = getLine2(R.string.boost_upload_portfolio_photo_dsc, conditions.hasInspirations)
                    ),
                    detail = getConditionIcon(conditions.hasInspirations),
                    detailOnEnd = true,
                    withDivider = false,
                    onClicked = onPortfolioConditionClicked,
                )
            )
            // Unlike the other two rows, this one adds a help hint icon and does not set
            // detailOnEnd, so it uses the parameter's default.
            add(
                element = ListingBasicOptionParams(
                    texts = TextsParams(
                        line1 = getLine1(R.string.boost_get_reviews),
                        line2 = getLine2(R.string.boost_get_reviews_dsc, conditions.hasReviews)
                    ),
                    detail = getConditionIcon(conditions.hasReviews),
                    hintIcon = IconParams(
                        icon = R.drawable.control_help_circle_fill_off,
                        color = QuameraColor.ContentSecondary,
                    ),
                    withDivider = false,
                    onClicked = onReviewsConditionClicked,
                )
            )
        } else null,
        showHideTrigger = ClickableContent(
            value = if (expanded) SettingsBoxParams.ShowHideTrigger.Hide else SettingsBoxParams.ShowHideTrigger.Show,
            onClick = onShowHideTriggerClicked,
        )
    )
}

/**
 * A met condition gets a violet tick and an unmet one a disabled-colour cross. Only value is set
 * here; taps on the row go to its onClicked.
 */
private fun getConditionIcon(completed: Boolean) = ClickableContent(
    value = IconParams(
        icon = if (completed) R.drawable.control_tick_circle_fill_off else R.drawable.control_close_circle_fill_off,
        color = if (completed) QuameraColor.ContentViolet else QuameraColor.ContentDisabled,
        size = BoostGetNoticedSettingsBoxUtils.CONDITION_ICON_SIZE,
    ),
)

/**
 * Calls the supplier inside composition so it can read LocalContext. It renders once per value
 * from BoostGetNoticedSettingsBoxPreviewProvider.
 */
@Composable
private fun BoostGetNoticedSettingsBoxPreview(
    @PreviewParameter(provider = BoostGetNoticedSettingsBoxPreviewProvider::class) paramsSupplier: @Composable () -> SettingsBoxParams
) {
    SettingsBox(
        params = paramsSupplier(),
        modifier = Modifier.padding(16.dp),
    )
}
