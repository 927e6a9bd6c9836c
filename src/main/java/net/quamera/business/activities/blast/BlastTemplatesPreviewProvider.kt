/*
 * Builds two preview view models for the blast templates screen. Each has its own
 * MockRequestsResolver, which BlastTemplatesMocked fills with opposite flags for recommended
 * activation and own-message availability. Both previews start with entry data whose source is the
 * marketing tab, so only the mocked responses differ between them.
 */
package net.quamera.business.activities.blast

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.blast.BlastTemplatesMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.blast.BlastTemplatesViewModel
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BlastTemplatesPreviewProvider : BasePreviewProvider<BlastTemplatesViewModel>() {

    /**
     * Each resolver is set up inside apply before it is passed to getMockedViewModelSupplier, so
     * its mocked requests are registered before the supplier receives it.
     */
    override fun provideValues(factory: CommonPreviewProvider<BlastTemplatesViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().apply {
                // Own messages are available and not all recommended blasts are active here.
                BlastTemplatesMocked.mockRequests(requestsResolver = this, allRecommendedActivated = false, ownMessageAvailable = true)
            },
        ) { start(BlastTemplatesViewModel.EntryDataObject(entrySource = BusinessMessageBlastsEventSource.MARKETING_TAB)) },
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().apply {
                // All recommended blasts are active and own messages are not, the reverse of the first
                // preview.
                BlastTemplatesMocked.mockRequests(requestsResolver = this, allRecommendedActivated = true, ownMessageAvailable = false)
            },
        ) { start(BlastTemplatesViewModel.EntryDataObject(entrySource = BusinessMessageBlastsEventSource.MARKETING_TAB)) },
    )
}
