/*
 * Draws the walkthrough panel of the services and add-ons screen: an optional hint view hosted
 * through AndroidView, placed above a single primary button. The walkthrough state decides both
 * parts. The button reads continue once anything was changed and skip otherwise, and each label
 * routes to its own callback.
 */
package net.quamera.business.activities.services

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import net.quamera.business.R
import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel
import net.quamera.business.views.WalkthroughHintView
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton

@Composable
internal fun AnimatedVisibilityScope.WalkthroughContent(
    state: ServicesAndAddOnsViewModel.State.WalkthroughState,
    onContinueClick: () -> Unit,
    onSkipClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When the state carries no hint params, no hint view is added and only the button is
        // shown.
        state.walkthroughHintParams?.let { walkthroughHintParams ->
            val updatedWalkthroughHintParams = rememberUpdatedState(walkthroughHintParams)

            // The factory builds the view once, and the update block reads the params through the
            // remembered state, so new params on recomposition are assigned to the existing view.
            AndroidView(
                factory = { context -> WalkthroughHintView(context) },
                modifier = Modifier.fillMaxWidth(),
                update = { view -> view.assign(updatedWalkthroughHintParams.value) }
            )
        }

        // A white skip button is shown until the user changes something, after which it becomes
        // continue.
        if (state.wasAnythingChanged) {
            PrimaryButton(
                text = stringResource(R.string.continue_label),
                onClick = onContinueClick
            )
        } else {
            PrimaryButton(
                text = stringResource(R.string.walkthroughs_skip),
                color = ActionButtonParams.PrimaryColor.White,
                onClick = onSkipClick
            )
        }
    }
}
