/*
 * Supplies Compose previews of the prompt screen. The sequence holds one mocked view-model
 * supplier, built by the factory from a default EntryDataObject without passing a requests
 * resolver.
 */
package net.quamera.business.activities.importinvite

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.importinvite.ImportAndInvitePromptViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ImportAndInvitePromptPreviewProvider : BasePreviewProvider<ImportAndInvitePromptViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ImportAndInvitePromptViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = ImportAndInvitePromptViewModel.EntryDataObject(),
        ),
    )
}
