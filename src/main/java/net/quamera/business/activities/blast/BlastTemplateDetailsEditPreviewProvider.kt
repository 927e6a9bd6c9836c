/*
 * Builds two preview view models for the blast template details edit screen, one from the
 * own-message entry data and one from the standard entry data. Both go through getSupplier, which
 * pairs the factory with a mocked cache resolver holding a mocked subdomain and then starts the
 * view model.
 */
package net.quamera.business.activities.blast

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.blast.BlastTemplateDetailsEditMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.shareprofile.MockedSubdomainHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.blast.BlastTemplateDetailsEditViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BlastTemplateDetailsEditPreviewProvider : BasePreviewProvider<BlastTemplateDetailsEditViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<BlastTemplateDetailsEditViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        getSupplier(
            factory = factory,
            entryDataObject = BlastTemplateDetailsEditMocked.getEntryDataObjectForOwnMessage(),
        ),
        getSupplier(
            factory = factory,
            entryDataObject = BlastTemplateDetailsEditMocked.getEntryDataObject(),
        ),
    )

    /**
     * Each call builds its own MockCacheResolver and applies mockSubdomain to it inside
     * MockedSubdomainHelper's scope. The trailing lambda then starts the mocked view model with
     * entryDataObject.
     */
    private fun getSupplier(
        factory: CommonPreviewProvider<BlastTemplateDetailsEditViewModel, Resolvers>.MockedViewModelSupplierFactory,
        entryDataObject: BlastTemplateDetailsEditViewModel.EntryDataObject,
    ) = factory.getMockedViewModelSupplier(
        cacheResolver = with(MockedSubdomainHelper) { MockCacheResolver().mockSubdomain() },
    ) { start(entryDataObject) }
}
