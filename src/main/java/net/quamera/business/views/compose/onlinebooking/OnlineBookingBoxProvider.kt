/*
 * Supplies Compose preview samples for the online booking boxes. Each sequence entry is a
 * composable lambda, so LocalContext.current can be read during preview composition to build a
 * RealResourcesResolver. The two helpers pass the chosen flags to MockedOnlineBookingBoxHelper
 * along with a fresh MockCacheResolver. The samples cover three search visibility states and five
 * partner rows: no badge, each status, and a business that is not visible.
 */
package net.quamera.business.views.compose.onlinebooking

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationStatus
import net.quamera.business.mvvm.base.mocks.onlinebooking.MockedOnlineBookingBoxHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * The values are lambdas rather than ready-made params because building them needs LocalContext,
 * which can only be read inside composition.
 */
internal class OnlineBookingBoxProvider : PreviewParameterProvider<@Composable () -> OnlineBookingBoxParams> {
    /**
     * The first three entries vary the two search flags: visible and shown, visible but hidden,
     * and not visible and hidden. The remaining entries are partner rows.
     */
    override val values: Sequence<@Composable () -> OnlineBookingBoxParams> = sequenceOf(
        { getSearchVisibilityParams(isVisibleInMarketplace = true, hiddenInSearch = false) },
        { getSearchVisibilityParams(isVisibleInMarketplace = true, hiddenInSearch = true) },
        { getSearchVisibilityParams(isVisibleInMarketplace = false, hiddenInSearch = true) },

        { getGooglePartnerParams(statusVisibility = OnlineBookingBoxParams.StatusVisibility.Hide) },
        {
            // ACTIVE exercises the Positive badge branch.
            getGooglePartnerParams(
                statusVisibility = OnlineBookingBoxParams.StatusVisibility.Show(
                    status = OnlineBookingIntegrationStatus.ACTIVE,
                )
            )
        },
        {
            // WARNING exercises the Warning badge branch.
            getGooglePartnerParams(
                statusVisibility = OnlineBookingBoxParams.StatusVisibility.Show(
                    status = OnlineBookingIntegrationStatus.WARNING,
                )
            )
        },
        {
            // DISABLED has no branch of its own in getBadgeParams, so it renders the inactive else
            // badge.
            getGooglePartnerParams(
                statusVisibility = OnlineBookingBoxParams.StatusVisibility.Show(
                    status = OnlineBookingIntegrationStatus.DISABLED,
                )
            )
        },
        {
            // Identical to the previous sample except that isVisibleInMarketplace is false.
            getGooglePartnerParams(
                statusVisibility = OnlineBookingBoxParams.StatusVisibility.Show(
                    status = OnlineBookingIntegrationStatus.DISABLED,
                ),
                isVisibleInMarketplace = false,
            )
        },
    )

    /**
     * Both defaults describe a business that is visible and shown in search. Every sample here
     * passes both flags explicitly anyway.
     */
    @Composable
    private fun getSearchVisibilityParams(
        isVisibleInMarketplace: Boolean = true,
        hiddenInSearch: Boolean = false,
    ): OnlineBookingBoxParams {
        return MockedOnlineBookingBoxHelper.createParamsForSearchVisibility(
            isVisibleInMarketplace = isVisibleInMarketplace,
            hiddenInSearch = hiddenInSearch,
            resourcesResolver = RealResourcesResolver(LocalContext.current),
            mockCacheResolver = MockCacheResolver(),
        )
    }

    /**
     * isVisibleInMarketplace defaults to true, so only the final sample overrides it.
     */
    @Composable
    private fun getGooglePartnerParams(
        statusVisibility: OnlineBookingBoxParams.StatusVisibility,
        isVisibleInMarketplace: Boolean = true,
    ): OnlineBookingBoxParams {
        return MockedOnlineBookingBoxHelper.createParamsForPartner(
            statusVisibility = statusVisibility,
            isVisibleInMarketplace = isVisibleInMarketplace,
            resourcesResolver = RealResourcesResolver(LocalContext.current),
            mockCacheResolver = MockCacheResolver(),
        )
    }
}
