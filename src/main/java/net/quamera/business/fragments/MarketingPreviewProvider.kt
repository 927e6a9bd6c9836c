/*
 * Supplies the marketing screen's preview states. provideValues returns a sequence of mocked
 * view-model suppliers, and the factory builds each one from its own new request, cache and
 * external-tools mock resolvers. The entries vary the boost feature status, access level, config
 * flag and review-banner mocks, so each entry shows one combination. No entries share resolver
 * state, because every mock is created inside its own call.
 */
package net.quamera.business.fragments

import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.boost.BoostMocked
import net.quamera.business.mvvm.base.mocks.marketing.MarketingMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.marketing.MarketingViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Internal, so only this module can reference the provider. The base class binds it to
 * MarketingViewModel.
 */
internal class MarketingPreviewProvider : BasePreviewProvider<MarketingViewModel>() {
    /**
     * with(MarketingMocked) makes MarketingMocked the receiver for the whole body, so members it
     * declares resolve without qualification inside the resolver chains.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<MarketingViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = with(MarketingMocked) {
        // sequenceOf takes varargs, so all seven suppliers are built as soon as provideValues
        // runs, in this order: ADVANCED with boost disabled; RECEPTION with boost DISABLED, ACTIVE
        // and NOT_ELIGIBLE; OWNER with the default boost status, config true and the BoostMocked
        // dynamic warning flag; then two entries with no access level mocked, the last of which
        // adds the five-stars review banner and experiment mocks.
        sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = MockRequestsResolver().mockBusinessFeaturesStatusRequests(boostStatus = FeatureStatus.DISABLED),
                cacheResolver = MockCacheResolver().mockAccessLevel(AccessLevel.ADVANCED),
            ) {},
            factory.getMockedViewModelSupplier(
                requestsResolver = MockRequestsResolver().mockBusinessFeaturesStatusRequests(boostStatus = FeatureStatus.DISABLED),
                cacheResolver = MockCacheResolver().mockAccessLevel(AccessLevel.RECEPTION),
            ) {},
            factory.getMockedViewModelSupplier(
                requestsResolver = MockRequestsResolver().mockBusinessFeaturesStatusRequests(boostStatus = FeatureStatus.ACTIVE),
                cacheResolver = MockCacheResolver().mockAccessLevel(AccessLevel.RECEPTION),
            ) {},
            factory.getMockedViewModelSupplier(
                requestsResolver = MockRequestsResolver().mockBusinessFeaturesStatusRequests(boostStatus = FeatureStatus.NOT_ELIGIBLE),
                cacheResolver = MockCacheResolver().mockAccessLevel(AccessLevel.RECEPTION),
            ) {},
            factory.getMockedViewModelSupplier(
                requestsResolver = MockRequestsResolver().mockBusinessFeaturesStatusRequests(),
                cacheResolver = MockCacheResolver().mockAccessLevel(AccessLevel.OWNER).mockConfig(true),
                externalToolsResolver = with(BoostMocked) { MockExternalToolsResolver().mockDynamicBoostWarningFlag() },
            ) {},
            factory.getMockedViewModelSupplier(
                requestsResolver = MockRequestsResolver().mockBusinessFeaturesStatusRequests(boostStatus = FeatureStatus.DISABLED),
                cacheResolver = MockCacheResolver().mockConfig(true),
            ) {},
            factory.getMockedViewModelSupplier(
                requestsResolver = MockRequestsResolver().mockBusinessFeaturesStatusRequests(boostStatus = FeatureStatus.DISABLED),
                cacheResolver = MockCacheResolver().mockConfig(true).mockForFiveStarsReviewBanner(),
                externalToolsResolver = MockExternalToolsResolver().mockFiveStarsReviewExperiment(),
            ) {},
        )
    }
}
