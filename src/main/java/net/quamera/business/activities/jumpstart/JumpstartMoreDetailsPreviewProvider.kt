/*
 * Supplies Compose previews for the more-details view model. The sequence holds one mocked
 * supplier, built from a default EntryDataObject without passing a requests resolver to the
 * factory.
 */
package net.quamera.business.activities.jumpstart

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.jumpstart.JumpstartMoreDetailsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class JumpstartMoreDetailsPreviewProvider : BasePreviewProvider<JumpstartMoreDetailsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<JumpstartMoreDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = JumpstartMoreDetailsViewModel.EntryDataObject(),
        ),
    )
}
