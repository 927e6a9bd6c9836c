/*
 * Holds the setup lambdas for the generic poll screen previews, each starting the view model with
 * a different mocked poll.
 */
package net.quamera.business.activities.polls

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.polls.PollMocked
import net.quamera.business.mvvm.polls.PollViewModel

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsPollActivityKt {
    /**
     * Single-selection preview on the number-of-staffers mock, with headerProgress passed as 0.5F.
     */
    val singleSelectionPreviewInit: (PollViewModel) -> Unit =
        { viewModel ->
            viewModel.start(
                PollViewModel.EntryDataObject(
                    poll = PollMocked.getSingleSelectionPollNumberOfStaffers(),
                    headerProgress = 0.5F,
                ),
            )
        }

    /**
     * Multi-selection preview that leaves headerProgress at its EntryDataObject default.
     */
    val multiSelectionPreviewInit: (PollViewModel) -> Unit =
        { viewModel ->
            viewModel.start(
                PollViewModel.EntryDataObject(PollMocked.getMultiSelectionPollRegistrationGoals()),
            )
        }
}
