/*
 * Holds two BoostClaimPollSelectionViewModel preview lambdas that start the model with mocked
 * entry data and differ only in the Boolean passed to the mock.
 */
package net.quamera.business.activities.boost

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.boost.BoostClaimPollSelectionMocked
import net.quamera.business.mvvm.boost.BoostClaimPollSelectionViewModel

// Mocked view model suppliers used by the Boost claim poll selection previews.
internal object ComposableSingletonsBoostClaimPollSelectionActivity {

    /**
     * Passes true to the mock entry data builder.
     */
    internal val choiceSelectedPreviewInit: @Composable BoostClaimPollSelectionViewModel.() -> Unit = {
        start(BoostClaimPollSelectionMocked.getEntryDataObject(true))
    }

    /**
     * Passes false and is otherwise identical to choiceSelectedPreviewInit.
     */
    internal val noChoiceSelectedPreviewInit: @Composable BoostClaimPollSelectionViewModel.() -> Unit = {
        start(BoostClaimPollSelectionMocked.getEntryDataObject(false))
    }
}
