/*
 * Provides the preview cases for the analytics events debug screen.
 */
package net.quamera.business.activities.debugpanel

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.debugpanel.DebugAnalyticsEventsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class DebugAnalyticsEventsPreviewProvider :
    BasePreviewProvider<DebugAnalyticsEventsViewModel>() {

    /**
     * The lambda's receiver is the mocked view model, so start runs on it; the sequence holds
     * exactly one preview case.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<DebugAnalyticsEventsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            start(DebugAnalyticsEventsViewModel.EntryDataObject())
        },
    )
}
