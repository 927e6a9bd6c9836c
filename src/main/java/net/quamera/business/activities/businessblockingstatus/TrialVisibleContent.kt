/*
 * Composes the visible part of the trial blocking screen from
 * BusinessBlockingStatusTrialViewModel. A full-width bordered box holds TrialCardContent, and
 * beneath it, 12 dp apart, an optional button takes its label from the extension period of
 * TrialExtensionSurveyViewModel and sends its clicks to an ExtendTrialButtonClickedReference built
 * from the view model.
 */
package net.quamera.business.activities.businessblockingstatus

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel
import net.quamera.business.mvvm.businessblockingstatus.TrialExtensionSurveyViewModel
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The trial card for the loaded state, then the extend-trial button when the state offers it.
 * Nothing is drawn while the state is null.
 */
@Composable
internal fun TrialVisibleContent(viewModel: BusinessBlockingStatusTrialViewModel) {
    // Returning early leaves out the whole Column, so no border or spacing is laid out before the
    // state exists.
    val state = viewModel.state ?: return
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 1 dp border is drawn with the same 12 dp rounded shape, so the card outline has
        // rounded corners; the Box does not clip its content to that shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, QuameraTheme.colors.borderPrimary, RoundedCornerShape(12.dp)),
        ) {
            TrialCardContent(state, viewModel)
        }
        if (state.isTrialExtensionVisible) {
            // The one day count is used both as the plural quantity and as the value put into the
            // plural text, so a count of n picks the form for n and shows n, and that phrase fills
            // the extend-trial string.
            val days = TrialExtensionSurveyViewModel.TRIAL_EXTENSIONS_PERIOD_IN_DAYS
            // remember keyed on the view model keeps a single click handler across recompositions
            // and builds a new one only when a different view model is passed in.
            SecondaryButton(
                text = stringResource(R.string.subscription_extend_trial, pluralStringResource(R.plurals.plural_day, days, days)),
                modifier = Modifier.fillMaxWidth(),
                onClick = remember(viewModel) { ExtendTrialButtonClickedReference(viewModel) },
            )
        }
    }
}
