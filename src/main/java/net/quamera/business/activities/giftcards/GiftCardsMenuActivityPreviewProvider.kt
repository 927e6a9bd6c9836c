/*
 * Supplies two preview variants of the gift cards menu screen, each built by one helper from a few
 * scenario values. The helper feeds those values into three mocked resolvers: GiftCardsMenuMocked
 * prepares the requests, an anonymous cache resolver returns a Config carrying the online-sale
 * switch, and an external-tools resolver reports every feature flag as enabled. The first variant
 * has purchase methods and 25 items with online sale on, while the second has no purchase methods,
 * zero items and online sale off.
 */
package net.quamera.business.activities.giftcards

import net.quamera.business.lib.data.business.giftcards.GiftCardsInPersonPurchaseMethod
import net.quamera.business.lib.data.business.giftcards.GiftCardsPurchaseMethods
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.giftcards.GiftCardsMenuMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.giftcards.GiftCardsMenuViewModel
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GiftCardsMenuActivityPreviewProvider : BasePreviewProvider<GiftCardsMenuViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<GiftCardsMenuViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            getMockedViewModelSupplier(
                factory = factory,
                methods = GiftCardsPurchaseMethods(false, GiftCardsInPersonPurchaseMethod(false, null)),
                noPurchaseMethods = false,
                count = 25,
                vouchersOnlineSale = true,
            ),
            getMockedViewModelSupplier(
                factory = factory,
                methods = null,
                noPurchaseMethods = true,
                count = 0,
                vouchersOnlineSale = false,
            )
        )

    /**
     * Each call creates its own request, cache and tools resolvers, so the two variants share no
     * mock state.
     */
    @Suppress("LongParameterList")
    private fun getMockedViewModelSupplier(
        factory: CommonPreviewProvider<GiftCardsMenuViewModel, Resolvers>.MockedViewModelSupplierFactory,
        methods: GiftCardsPurchaseMethods?,
        noPurchaseMethods: Boolean,
        count: Int,
        vouchersOnlineSale: Boolean,
    ) = factory.getMockedViewModelSupplier(
        requestsResolver =
            MockRequestsResolver().apply {
                // The arguments are passed positionally, and the resolver being configured comes
                // last.
                GiftCardsMenuMocked.mockRequests(methods, noPurchaseMethods, count, this)
            },
        cacheResolver =
            object : MockCacheResolver() {
                // Returns a fresh Config holding only the given vouchersOnlineSale value, whatever
                // withoutCheck is; every other Config field keeps its default.
                override fun getConfig(withoutCheck: Boolean) =
                    Config(
                        vouchersOnlineSale = vouchersOnlineSale,
                    )
            },
        externalToolsResolver = object : MockExternalToolsResolver() {
            // Returns true for every flag, so the previews render as if all feature-flagged parts
            // of the menu are switched on.
            override fun featureFlagsGet(flag: FeatureFlags): Boolean = true
        }
    ) {
        GiftCardsMenuActivity()
    }
}
