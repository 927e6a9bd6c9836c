/*
 * Holds everything needed to draw a marketing banner: title and description as resource ids, an
 * image with a pair of Dp sizes, one required action button, an optional second button and badge,
 * and a click handler. The companion factory fills these in for the Google Business Profile
 * banner. It resolves the button label to a string up front through ResourcesResolver, while the
 * title and description stay as resource ids. The same onClick goes to both the primary button and
 * the banner, so either tap runs one action.
 */
package net.quamera.business.views.compose.marketing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.IconParams

data class MarketingFragmentBannerParams(
    val titleRes: Int,
    val descriptionRes: Int,
    val descriptionMaxLines: Int,
    val imageRes: Int,
    val imageSize: Pair<Dp, Dp>,
    val firstButtonParams: ActionButtonParams,
    val secondButtonParams: ActionButtonParams? = null,
    val badgeParams: BadgeParams? = null,
    val onClick: () -> Unit,
) {
    companion object {
        /**
         * Neither secondButtonParams nor badgeParams is passed, so both keep their null defaults
         * and the banner carries only one button.
         */
        fun createForGoogleBusinessProfile(
            onClick: () -> Unit,
            resourcesResolver: ResourcesResolver,
        ): MarketingFragmentBannerParams =
            MarketingFragmentBannerParams(
                titleRes = R.string.google_business_profile_banner_title,
                descriptionRes = R.string.google_business_profile_banner_description,
                descriptionMaxLines = 2,
                imageRes = R.drawable.google_business_profile_banner,
                imageSize = 120.dp to 102.dp,
                firstButtonParams = ActionButtonParams.createPrimary(
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = resourcesResolver.getString(R.string.google_business_profile_banner_button),
                        icon = IconParams(iconId = R.drawable.control_right_arrow_small),
                    ),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Small,
                    onClick = onClick,
                ),
                onClick = onClick,
            )
    }
}
