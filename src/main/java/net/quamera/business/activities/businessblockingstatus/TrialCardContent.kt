/*
 * Draws the body of a trial-status card from the view model's State. It shows a status line, then
 * the description and pricing text divided by separators, then a plan-selection button. All text
 * comes straight from State fields, and only the button label is read from resources. The button
 * is the only path back to the view model, and its click runs onSelectPlanButtonClicked.
 */
package net.quamera.business.activities.businessblockingstatus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.businessblockingstatus.BusinessBlockingStatusTrialViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Declared on BoxScope, so it can be called only from inside a Box content lambda, and that Box
 * places the Column it emits.
 */
@Composable
internal fun BoxScope.TrialCardContent(
    state: BusinessBlockingStatusTrialViewModel.State,
    viewModel: BusinessBlockingStatusTrialViewModel
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // An 8 dp round dot. It and the status text both take state.color(), so the indicator
            // and its label always share one colour.
            Box(modifier = Modifier.size(8.dp).background(color = state.color(), shape = CircleShape))
            Text(
                text = state.status,
                color = state.color(),
                style = QuameraTheme.typography.labelS
            )
        }

        Separator()

        Text(
            text = state.description,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM
        )

        Separator()

        Text(
            text = state.pricing,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM
        )

        // remember keyed on viewModel keeps one callback object across recompositions and builds a
        // new one only when a different view model is passed in.
        PrimaryButton(
            text = stringResource(id = R.string.subscription_select),
            modifier = Modifier.padding(top = 8.dp),
            onClick = remember(viewModel) { SelectPlanButtonClickedReference(viewModel) }
        )
    }
}
