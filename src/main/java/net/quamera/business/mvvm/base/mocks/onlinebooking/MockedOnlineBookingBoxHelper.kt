/*
 * Builds OnlineBookingBoxParams for previews and tests by first storing a BusinessDetails in the
 * given MockCacheResolver and then passing that same resolver to an OnlineBookingBoxParams
 * factory. The search-visibility builder sets both visibility flags, while the partner builder
 * sets only marketplace visibility and adds the fixed partner title, description, icon and tint.
 * Both builders share the no-op callbacks below. The details are stored before the factory call,
 * so the resolver it receives already holds them.
 */
package net.quamera.business.mvvm.base.mocks.onlinebooking

import net.quamera.business.R
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.views.compose.onlinebooking.OnlineBookingBoxParams
import net.quamera.common.ui.utils.QuameraColor

object MockedOnlineBookingBoxHelper {

    /**
     * Wrapped in lazy, so the resource id is read on first access rather than when the object is
     * initialised.
     */
    val PARTNER_TITLE_ID by lazy { R.string.online_booking_google }
    val PARTNER_DESCRIPTION_ID by lazy { R.string.online_booking_google_description }
    val PARTNER_ICON_ID by lazy { R.drawable.brands_google_small }
    val PARTNER_ICON_TINT = QuameraColor.Unspecified
    /**
     * No-op handlers that every params instance built here shares, so interactions do nothing.
     */
    val onCheckedChange: (isChecked: Boolean) -> Unit = {}
    val onClick: () -> Unit = {}

    fun createParamsForSearchVisibility(
        isVisibleInMarketplace: Boolean,
        hiddenInSearch: Boolean,
        resourcesResolver: ResourcesResolver,
        mockCacheResolver: MockCacheResolver,
    ): OnlineBookingBoxParams {
        // Replaces any business details already held by mockCacheResolver, so the last call wins.
        mockBusinessDetails(isVisibleInMarketplace, hiddenInSearch, mockCacheResolver)
        return OnlineBookingBoxParams.createForSearchVisibility(
            cacheResolver = mockCacheResolver as CacheResolver,
            resourcesResolver = resourcesResolver,
            onCheckedChange = onCheckedChange,
        )
    }

    fun createParamsForPartner(
        statusVisibility: OnlineBookingBoxParams.StatusVisibility,
        isVisibleInMarketplace: Boolean,
        resourcesResolver: ResourcesResolver,
        mockCacheResolver: MockCacheResolver,
    ): OnlineBookingBoxParams {
        // The lazy ids are resolved here on first use and reused on later calls.
        val partnerTitleId = PARTNER_TITLE_ID
        val partnerDescriptionId = PARTNER_DESCRIPTION_ID
        val partnerIconId = PARTNER_ICON_ID
        val partnerIconTint = PARTNER_ICON_TINT

        // hiddenInSearch is left at its default of false, so partner boxes always model a business
        // that is not hidden in search.
        mockBusinessDetails(isVisibleInMarketplace, mockCacheResolver = mockCacheResolver)
        return OnlineBookingBoxParams.createForPartner(
            titleId = partnerTitleId,
            descriptionId = partnerDescriptionId,
            iconId = partnerIconId,
            statusVisibility = statusVisibility,
            iconTint = partnerIconTint,
            cacheResolver = mockCacheResolver as CacheResolver,
            resourcesResolver = resourcesResolver,
            onClick = onClick,
        )
    }

    /**
     * Stores a fresh BusinessDetails in which only the two flags are set and every other field
     * takes its constructor default.
     */
    private fun mockBusinessDetails(
        isVisibleInMarketplace: Boolean = true,
        hiddenInSearch: Boolean = false,
        mockCacheResolver: MockCacheResolver = MockCacheResolver(),
    ) {
        mockCacheResolver.setBusinessDetails(
            businessDetails = BusinessDetails(
                isVisibleInMarketplace = isVisibleInMarketplace,
                hiddenInSearch = hiddenInSearch,
            ),
        )
    }
}
