/*
 * Supplies the preview variants for the marketing screen. Each variant is a view model supplier
 * built from mocked request, cache and external tools resolvers, which set the access level, boost
 * status, business profile config and loyalty flag.
 */
package net.quamera.business.fragments

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.marketing.MarketingGroupedMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.marketing.MarketingGroupedViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class MarketingGroupedPreviewProvider : BasePreviewProvider<MarketingGroupedViewModel>() {

    /**
     * The defaults describe the fully enabled case: owner access, active boost, business profile
     * on and loyalty flag on. Each caller overrides only what it changes. The with call makes
     * MarketingGroupedMocked the implicit receiver for the mock builder calls.
     */
    private fun getMockedSupplier(
        factory: CommonPreviewProvider<MarketingGroupedViewModel, Resolvers>.MockedViewModelSupplierFactory,
        accessLevel: AccessLevel = AccessLevel.OWNER,
        boostStatus: FeatureStatus = FeatureStatus.ACTIVE,
        googleBusinessProfileEnabled: Boolean = true,
        loyaltyProgramFlag: Boolean = true
    ) = with(MarketingGroupedMocked) { factory.getMockedViewModelSupplier(
        entryDataObject = MarketingGroupedViewModel.EntryDataObject(),
        requestsResolver = MockRequestsResolver().mockBoostRequest(
            status = boostStatus
        ),
        cacheResolver = MockCacheResolver().mockAccessLevel(
                accessLevel = accessLevel
            ).mockConfig(
            googleBusinessProfileEnabled = googleBusinessProfileEnabled
        ),
        externalToolsResolver = MockExternalToolsResolver().mockFeatureFlags(
            loyaltyProgramFlag = loyaltyProgramFlag
        )
    ) }

    /**
     * Yields four variants in order: all defaults; profile, loyalty and boost all off; reception
     * access with the rest enabled; and advanced access with loyalty off.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<MarketingGroupedViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        getMockedSupplier(factory = factory),

        getMockedSupplier(
            factory = factory,
            googleBusinessProfileEnabled = false,
            loyaltyProgramFlag = false,
            boostStatus = FeatureStatus.DISABLED
        ),

        getMockedSupplier(
            factory = factory,
            accessLevel = AccessLevel.RECEPTION
        ),

        getMockedSupplier(
            factory = factory,
            accessLevel = AccessLevel.ADVANCED,
            loyaltyProgramFlag = false
        )
    )
}
