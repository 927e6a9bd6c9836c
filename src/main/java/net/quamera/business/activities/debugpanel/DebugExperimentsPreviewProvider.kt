/*
 * Feeds the experiments debug screen's preview a single mocked view model, started with a default
 * EntryDataObject.
 */
package net.quamera.business.activities.debugpanel

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.debugpanel.DebugExperimentsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class DebugExperimentsPreviewProvider :
    BasePreviewProvider<DebugExperimentsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<DebugExperimentsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            // Runs with the mocked view model as receiver, so the preview shows an already started
            // screen.
            start(DebugExperimentsViewModel.EntryDataObject())
        },
    )
}
