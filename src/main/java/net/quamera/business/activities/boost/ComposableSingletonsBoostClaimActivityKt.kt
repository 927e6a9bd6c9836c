/*
 * Gives BoostClaimViewModel preview lambdas that start the model with mocked entry data and then
 * replay user actions in sequence, plus an alert slot used inside animated content. Each lambda
 * calls start first, and only then the interaction methods that build up the wanted screen state.
 */
package net.quamera.business.activities.boost

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.mocks.boost.BoostClaimMocked
import net.quamera.business.mvvm.boost.BoostClaimViewModel
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams

// Mocked view model suppliers and the alert content used by the Boost claim screen.
internal object ComposableSingletonsBoostClaimActivity {

    /**
     * Only starts the model, so no interactions are applied after the entry data.
     */
    internal val defaultPreviewInit: @Composable BoostClaimViewModel.() -> Unit = {
        start(BoostClaimMocked.getEntryDataObject())
    }

    /**
     * Ticks the checkbox, presses claim, then presses add images, so the preview shows the state
     * reached after that sequence.
     */
    internal val addImagesOpenedPreviewInit: @Composable BoostClaimViewModel.() -> Unit = {
        start(BoostClaimMocked.getEntryDataObject())
        checkboxChecked()
        claimButtonClicked()
        addImagesButtonClicked()
    }

    /**
     * Fills the form: ticks the checkbox, types a text, opens the dropdown, then feeds back
     * SelectorViewModel.ExitDataObject(0) as the selector's result, and finally presses add images
     * four times.
     */
    internal val formFilledPreviewInit: @Composable BoostClaimViewModel.() -> Unit = {
        start(BoostClaimMocked.getEntryDataObject())
        checkboxChecked()
        inputChanged(
            "This client found me via Instagram after I’ve posted " +
                    "one special offer made outside of Quamera App."
        )
        dropdownClicked()
        beBackWithData(SelectorViewModel.ExitDataObject(0))
        addImagesButtonClicked()
        addImagesButtonClicked()
        addImagesButtonClicked()
        addImagesButtonClicked()
    }

    // Shows the alert only when there are params for it.
    internal val alertContent: @Composable AnimatedContentScope.(AlertParams?) -> Unit = { params ->
        params?.let {
            // The 12 dp top padding separates the alert from the content above it.
            Alert(
                params = params,
                modifier = Modifier.padding(top = 12.dp),
            )
        }
    }
}
