/*
 * Builds a listing row model for a boost client. The row has a medium avatar, the client name as
 * its title, computed description text as a secondary paragraph, and an optional status icon on
 * the right. It is vertically centered with Dp12 padding.
 */
package net.quamera.business.utils.views

import androidx.annotation.DrawableRes
import net.quamera.business.R
import net.quamera.business.lib.data.business.boost.BoostClient
import net.quamera.business.lib.data.business.boost.BoostClientStatus
import net.quamera.business.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.BoostUtils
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
 * As an extension on the companion, this is called as ListingBasicParams.create(client, ...). The
 * three resolvers are only passed through to BoostUtils for the description text.
 */
fun ListingBasicParams.Companion.create(
    client: BoostClient,
    resourcesResolver: ResourcesResolver,
    cachedValuesResolver: CachedValuesResolver,
    localizationHelperResolver: LocalizationHelperResolver,
): ListingBasicParams {

    val title = TextParams.Basic(
        text = client.getClientName().orEmpty(),
        type = QuameraTextStyle.LabelL,
    )

    val description = TextParams.Basic(
        text = BoostUtils.getBoostClientDescriptionTexts(
            boostClient = client,
            resourcesResolver = resourcesResolver,
            cachedValuesResolver = cachedValuesResolver,
            localizationHelperResolver = localizationHelperResolver,
        ).first,
        type = QuameraTextStyle.ParagraphM,
        color = QuameraColor.ContentSecondary,
    )

    val texts = TextsParams(
        title = title,
        description = description,
    )

    val avatar = AvatarParams.createMedium(client)

    // A null status, or a status without a mapped drawable, leaves the right container null, so no
    // icon is shown. For example, RETURNED maps to the returned badge, while an unlisted status
    // falls to else.
    val rightContentContainer = client.status?.let { status ->
        @DrawableRes val iconResId = when (status) {
            BoostClientStatus.FIRST_VISIT -> R.drawable.calendar_status_first_client
            BoostClientStatus.RETURNED -> R.drawable.boost_client_status_returned
            BoostClientStatus.NO_SHOW -> R.drawable.boost_client_status_no_show
            BoostClientStatus.NO_SHOW_OVERDUE -> R.drawable.boost_client_status_no_show_overdue
            else -> null
        } ?: return@let null
        ClickableContent(IconParams(iconResId, QuameraColor.Unspecified))
    }

    return ListingBasicParams(
        padding = ListingVerticalPadding.Dp12,
        verticalAlign = ListingBasicParams.VerticalAlign.Center,
        avatar = avatar,
        texts = texts,
        rightContentContainer = rightContentContainer,
    )
}
