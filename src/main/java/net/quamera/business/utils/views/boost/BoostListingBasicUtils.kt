/*
 * Builds the listing-row parameters for one boost client. The first line shows the client's name
 * and the second shows the first of the description texts that BoostUtils produces from the three
 * resolvers. A medium avatar comes from the client, and a status icon is placed at the end only
 * for statuses that have one.
 */
package net.quamera.business.utils.views.boost

import net.quamera.business.R
import net.quamera.business.lib.data.business.boost.BoostClient
import net.quamera.business.lib.data.business.boost.BoostClientStatus
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.BoostUtils
import net.quamera.business.utils.views.createMedium
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Declared on the companion, so callers write ListingBasicParams.create(client, ...); the
 * resolvers are only forwarded to BoostUtils.
 */
fun ListingBasicParams.Companion.create(
    boostClient: BoostClient,
    resourcesResolver: ResourcesResolver,
    cacheResolver: CacheResolver,
    localizationHelperResolver: LocalizationHelperResolver
): ListingBasicParams {
    return ListingBasicParams(
        verticalPadding = ListingVerticalPadding.Dp12,
        verticalAlign = ListingBasicParams.VerticalAlign.Center,
        avatarParams = AvatarParams.createMedium(boostClient),
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic(
                boostClient.getClientName().orEmpty(),
                style = QuameraTextStyle.LabelL
            ),
            line2 = TextParams.Basic(
                text = BoostUtils.getBoostClientDescriptionTexts(
                    client = boostClient,
                    resourcesResolver = resourcesResolver,
                    cacheResolver = cacheResolver,
                    localizationHelperResolver = localizationHelperResolver
                ).first,
                style = QuameraTextStyle.ParagraphM,
                color = QuameraColor.ContentSecondary
            )
        ),
        endIcon = when (boostClient.status) {
            BoostClientStatus.FIRST_VISIT -> R.drawable.calendar_status_first_client
            BoostClientStatus.RETURNED -> R.drawable.boost_client_status_returned
            BoostClientStatus.NO_SHOW -> R.drawable.boost_client_status_no_show
            BoostClientStatus.NO_SHOW_OVERDUE -> R.drawable.boost_client_status_no_show_overdue
            else -> null
        }?.let {
            // The icon is wrapped as clickable content, but no click action is set here.
            ClickableContent(
                content = IconParams(iconId = it, iconTint = QuameraColor.Unspecified)
            )
        }
    )
}
