/*
 * Decides whether online booking is offered and builds display parameters for the Google, Facebook
 * and website booking boxes. Each builder passes fixed title, description and icon resources to
 * OnlineBookingBoxParams.createForPartner, together with the caller's resolvers and click handler.
 * The Google and Facebook boxes differ only in resources. The website box always hides its status
 * and adds a primary content tint.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegration
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBoxParams
import net.quamera.common.ui.utils.QuameraColor

object OnlineBookingUtils {
    /**
     * True when the online booking feature is accessible for the current access level, or when
     * cached business details exist and mark the business as visible in the marketplace; missing
     * details count as not visible.
     */
    fun isAvailable(cacheResolver: CacheResolver): Boolean {
        val businessDetails = cacheResolver.getBusinessDetails()
        return (AccessLevelUtils.Feature.ONLINE_BOOKING.isAccessible(cacheResolver) ||
                businessDetails != null && businessDetails.isVisibleInMarketplace)
    }

    /**
     * Google and Facebook boxes show the integration's current status; an integration without a
     * status hides it.
     */
    fun createGoogleOnlineBookingBox(
        integration: OnlineBookingIntegration,
        cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver,
        onClick: (() -> Unit)?
    ) = OnlineBookingBoxParams.createForPartner(
        titleId = R.string.online_booking_google,
        descriptionId = R.string.online_booking_google_description,
        iconId = R.drawable.brands_google_small,
        statusVisibility = integration.status?.let { OnlineBookingBoxParams.StatusVisibility.Show(it) }
            ?: OnlineBookingBoxParams.StatusVisibility.Hide,
        cacheResolver = cacheResolver,
        resourcesResolver = resourcesResolver,
        onClick = onClick
    )

    /**
     * Follows the same status rule as the Google box: a null integration status yields Hide,
     * otherwise Show carries that status.
     */
    fun createFacebookOnlineBookingBox(
        integration: OnlineBookingIntegration,
        cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver,
        onClick: (() -> Unit)?
    ) = OnlineBookingBoxParams.createForPartner(
        titleId = R.string.facebook,
        descriptionId = R.string.online_booking_facebook_description,
        iconId = R.drawable.brands_facebook,
        statusVisibility = integration.status?.let { OnlineBookingBoxParams.StatusVisibility.Show(it) }
            ?: OnlineBookingBoxParams.StatusVisibility.Hide,
        cacheResolver = cacheResolver,
        resourcesResolver = resourcesResolver,
        onClick = onClick
    )

    /**
     * Takes no integration, so the status is always hidden; the icon tint is the only argument the
     * partner boxes do not pass.
     */
    fun createWebsiteOnlineBookingBox(
        cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver,
        onClick: (() -> Unit)?
    ) = OnlineBookingBoxParams.createForPartner(
        titleId = R.string.online_booking_website,
        descriptionId = R.string.online_booking_website_description,
        iconId = R.drawable.misc_web,
        statusVisibility = OnlineBookingBoxParams.StatusVisibility.Hide,
        iconTint = QuameraColor.ContentPrimary,
        cacheResolver = cacheResolver,
        resourcesResolver = resourcesResolver,
        onClick = onClick
    )
}
