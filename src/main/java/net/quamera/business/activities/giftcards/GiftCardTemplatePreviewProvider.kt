/*
 * Builds three preview variants of the gift card template screen for the shared preview framework,
 * each one a fresh GiftCardTemplateActivity bound to its own mocked request resolver. The variants
 * differ only in how GiftCardTemplateMocked prepares the mocked requests, the last one adding
 * field-required errors on create. The first two also share one cache setup that supplies business
 * details.
 */
package net.quamera.business.activities.giftcards

import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.giftcards.GiftCardTemplateMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.giftcards.GiftCardTemplateViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class GiftCardTemplatePreviewProvider :
    BasePreviewProvider<GiftCardTemplateViewModel>() {

    /**
     * A getter rather than a stored value, so each read builds a new MockCacheResolver and every
     * supplier receives its own instance with the business details already set.
     */
    private val cacheResolver: MockCacheResolver
        get() = MockCacheResolver().apply {
            setBusinessDetails(
                BusinessDetails(name = "Fryzopotamia")
            )
        }

    override fun provideValues(
        factory: CommonPreviewProvider<GiftCardTemplateViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver =
                MockRequestsResolver().apply {
                    // Uses the mock's default arguments; this is the baseline variant the other
                    // two are compared against.
                    GiftCardTemplateMocked.mockRequests(this)
                },
            cacheResolver = cacheResolver,
        ) {
            GiftCardTemplateActivity()
        },
        factory.getMockedViewModelSupplier(
            requestsResolver =
                MockRequestsResolver().apply {
                    // Same screen with three arguments overridden; the meaning of each flag lives
                    // in GiftCardTemplateMocked.
                    GiftCardTemplateMocked.mockRequests(this, false, false, null)
                },
            cacheResolver = cacheResolver,
        ) {
            GiftCardTemplateActivity()
        },
        factory.getMockedViewModelSupplier(
            requestsResolver =
                MockRequestsResolver().apply {
                    // No cacheResolver is passed to this supplier, so the business details set
                    // above are not given to this variant.
                    GiftCardTemplateMocked.mockRequests(
                        this,
                        false,
                        createRequestErrors = GiftCardTemplateMocked.createFieldRequiredErrors(),
                    )
                },
        ) {
            GiftCardTemplateActivity()
        },
    )
}
