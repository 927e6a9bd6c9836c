/*
 * Supplies preview states for the trial extension survey screen as a sequence of mocked view model
 * suppliers. Every state goes through setScreenState, which builds a fresh mocked request
 * resolver, starts the view model with a default entry object and then replays a block of user
 * actions on it. The position of each state in the sequence is its preview index.
 */
package net.quamera.business.activities.businessblockingstatus

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.businessblockingstatus.TrialExtensionSurveyMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.businessblockingstatus.TrialExtensionSurveyViewModel

internal class TrialExtensionSurveyPreviewProvider : BasePreviewProvider<TrialExtensionSurveyViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ) = sequenceOf(
        // 0 - initial
        factory.setScreenState {
        },
        // 1 - first and last option selected, additional text entered
        factory.setScreenState {
            // Options are chosen through each checkbox's own click handler, as a user tap would.
            pollChoiceParams.first().params.checkBoxParams.onClick()
            pollChoiceParams.last().params.checkBoxParams.onClick()
            // "mock" the input
            onUserInputTextChanged("Additional text")
        },
        // 2 - first option selected, primary button clicked
        factory.setScreenState {
            pollChoiceParams.first().params.checkBoxParams.onClick()
            onPrimaryButtonClicked()
        },
        // 3 - as above, then the first three options toggled
        factory.setScreenState {
            pollChoiceParams.first().params.checkBoxParams.onClick()
            onPrimaryButtonClicked()
            // The first option was already clicked above, so it is clicked a second time here.
            pollChoiceParams
                .take(3)
                .forEach { pollChoiceParams -> pollChoiceParams.params.checkBoxParams.onClick() }
        },
    )

    /**
     * A new MockRequestsResolver is created on each call, so the preview states share no mocked
     * request state.
     */
    private fun MockedViewModelSupplierFactory.setScreenState(
        initBlock: TrialExtensionSurveyViewModel.() -> Unit,
    ) = MockRequestsResolver()
        .also { with(TrialExtensionSurveyMocked) { it.mockTrialExtensionSurvey() } }
        .let { resolver ->
            getMockedViewModelSupplier(
                requestsResolver = resolver,
            ) {
                start(
                    data = TrialExtensionSurveyViewModel.EntryDataObject(),
                )
                // The user actions run only after start, so they act on a view model that has its
                // entry data.
                initBlock()
            }
        }
}
