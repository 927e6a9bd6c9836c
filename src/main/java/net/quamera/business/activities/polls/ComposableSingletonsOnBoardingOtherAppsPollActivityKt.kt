/*
 * Holds the setup lambdas for the onboarding other-apps poll previews, one per selection state.
 * Each lambda starts the view model with the same mocked poll, then invokes the onClick of chosen
 * entries in choicesParams to simulate taps. OnBoardingOtherAppsPollActivityPreviewProvider passes
 * each lambda to its preview factory.
 */
package net.quamera.business.activities.polls

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.polls.OnBoardingOtherAppPollMocked
import net.quamera.business.mvvm.polls.OnBoardingOtherAppsPollViewModel
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicRadioParams

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsOnBoardingOtherAppsPollActivityKt {
    /**
     * Starts with the mocked poll and clicks nothing, so no choice is selected. The other lambdas
     * read choicesParams only after start and cast the entries they click: indexes 0 and 1 as
     * ListingBasicRadioParams, index 4 as ListingBasicCheckboxParams. The mocked poll therefore
     * needs at least five choices of those kinds, or the preview fails with an index or cast
     * exception.
     */
    val noChoicePreviewInit: (OnBoardingOtherAppsPollViewModel) -> Unit =
        { viewModel ->
            viewModel.start(
                OnBoardingOtherAppsPollViewModel.EntryDataObject(
                    poll = OnBoardingOtherAppPollMocked.getPoll(),
                ),
            )
        }

    // Preview with the first choice selected
    val firstChoicePreviewInit: (OnBoardingOtherAppsPollViewModel) -> Unit =
        { viewModel ->
            viewModel.start(
                OnBoardingOtherAppsPollViewModel.EntryDataObject(
                    poll = OnBoardingOtherAppPollMocked.getPoll(),
                ),
            )
            (viewModel.choicesParams.first() as ListingBasicRadioParams)
                .radioParams
                .onClick
                .invoke()
        }

    // Preview with the second choice selected
    val secondChoicePreviewInit: (OnBoardingOtherAppsPollViewModel) -> Unit =
        { viewModel ->
            viewModel.start(
                OnBoardingOtherAppsPollViewModel.EntryDataObject(
                    poll = OnBoardingOtherAppPollMocked.getPoll(),
                ),
            )
            (viewModel.choicesParams[1] as ListingBasicRadioParams)
                .radioParams
                .onClick
                .invoke()
        }

    // Preview with the second choice selected and the fifth one checked
    val secondAndFifthChoicesPreviewInit: (OnBoardingOtherAppsPollViewModel) -> Unit =
        { viewModel ->
            viewModel.start(
                OnBoardingOtherAppsPollViewModel.EntryDataObject(
                    poll = OnBoardingOtherAppPollMocked.getPoll(),
                ),
            )
            (viewModel.choicesParams[1] as ListingBasicRadioParams)
                .radioParams
                .onClick
                .invoke()
            (viewModel.choicesParams[4] as ListingBasicCheckboxParams)
                .checkBoxParams
                .onClick
                .invoke()
        }
}
