package net.quamera.business.activities.blast

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.blast.BlastTemplatesMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.blast.BlastTemplatesViewModel
import net.quamera.business.utils.analytics.features.blast.BusinessMessageBlastsEventSource
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Preview provider for the blast templates list, started from the marketing tab event source.
 */
internal class BlastTemplatesPreviewProvider : BasePreviewProvider<BlastTemplatesViewModel>() {

    /**
     * The two previews differ only in which message-sending check the mocked requests enable. Each
     * one gets its own fresh MockRequestsResolver.
     */
    override fun provideValues(factory: CommonPreviewProvider<BlastTemplatesViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().apply {
                // Only the extended message-sending check is on here.
                BlastTemplatesMocked.mockRequests(requestsResolver = this, checkBasicMessageSending = false, checkExtendedMessageSending = true)
            },
        ) { start(BlastTemplatesViewModel.EntryDataObject(eventSource = BusinessMessageBlastsEventSource.MARKETING_TAB)) },
        factory.getMockedViewModelSupplier(
            requestsResolver = MockRequestsResolver().apply {
                // Only the basic message-sending check is on here, the reverse of the first
                // preview.
                BlastTemplatesMocked.mockRequests(requestsResolver = this, checkBasicMessageSending = true, checkExtendedMessageSending = false)
            },
        ) { start(BlastTemplatesViewModel.EntryDataObject(eventSource = BusinessMessageBlastsEventSource.MARKETING_TAB)) },
    )
}
