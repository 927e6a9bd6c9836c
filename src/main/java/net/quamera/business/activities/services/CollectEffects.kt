/*
 * Collects the view model's one-off effects only while the lifecycle is at least STARTED, the
 * default state for flowWithLifecycle, and suspends until the caller's coroutine is cancelled.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import net.quamera.business.mvvm.services.ServicesAndAddOnsViewModel

suspend fun CollectEffects(
    viewModel: ServicesAndAddOnsViewModel,
    lifecycle: Lifecycle,
    currentFocusManager: State<FocusManager>,
) {
    viewModel.effect.flowWithLifecycle(lifecycle).collect { effect ->
        when (effect) {
            // The FocusManager is read from the State on each effect, so focus is cleared through
            // the current manager rather than one captured when collection began.
            ServicesAndAddOnsViewModel.Effect.ClearFocus -> currentFocusManager.value.clearFocus()
        }
    }
}
