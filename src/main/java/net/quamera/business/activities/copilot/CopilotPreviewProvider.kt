/*
 * Feeds copilot screen previews with four view model states. The base provider's factory builds
 * each state from a calendar entry object and mocked copilot request responses. In order, they
 * are: the default state, a state with a service suggestion, a typed but unsent message, and the
 * same message after send is clicked.
 */
package net.quamera.business.activities.copilot

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.copilot.CopilotMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.copilot.CopilotViewModel
import net.quamera.business.utils.analytics.features.copilot.CopilotEventSource
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CopilotPreviewProvider : BasePreviewProvider<CopilotViewModel>() {

    /**
     * The last two states use the same message text; the fourth adds onSendClicked so the preview
     * covers the sent-message path.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CopilotViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        getMockedViewModelSupplier(factory),
        getMockedViewModelSupplier(factory = factory, showServiceSuggestion = true),
        getMockedViewModelSupplier(
            factory = factory,
            viewModelInit = {
                onMessageTextChange("Bleach and toner prices just went up. Can you adjust the price for Balayage?")
            }
        ),
        getMockedViewModelSupplier(
            factory = factory,
            viewModelInit = {
                onMessageTextChange("Bleach and toner prices just went up. Can you adjust the price for Balayage?")
                onSendClicked()
            }
        ),
    )

    /**
     * Every preview shares the CALENDAR event source. Only the mock resolver's service-suggestion
     * flag and the viewModelInit block differ, and the block defaults to empty, so the first state
     * calls nothing on the view model.
     */
    private fun getMockedViewModelSupplier(
        factory: CommonPreviewProvider<CopilotViewModel, Resolvers>.MockedViewModelSupplierFactory,
        showServiceSuggestion: Boolean = false,
        viewModelInit: CopilotViewModel.() -> Unit = {},
    ) = factory.getMockedViewModelSupplier(
        entryDataObject = CopilotViewModel.EntryDataObject(
            CopilotEventSource.CALENDAR,
        ),
        requestsResolver = with(CopilotMocked) { MockRequestsResolver().mockCopilot(showServiceSuggestion) },
        viewModelInit = viewModelInit,
    )
}
