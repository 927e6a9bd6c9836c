/*
 * Wraps a screen's content in a box and overlays the view model's progress and confirm-dialog
 * states on it. The view model's flows drive both overlays, and the container reports once that
 * the view appeared.
 */
package net.quamera.kmp.business.onboarding.compose.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.ui.dialogs.ConfirmDialog
import net.quamera.kmp.common.ui.dialogs.ConfirmDialogParams

/**
 * The view model owns the dialog state: closing the dialog writes null back to its
 * showConfirmDialog flow, which hides the overlay.
 */
@Composable
fun ScreenContainer(
    viewModel: BaseViewModel<*>,
    content: @Composable () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED.
    val showProgress by viewModel.showProgressDialogOnScreen.collectAsStateWithLifecycle()
    val confirmParams by viewModel.showConfirmDialog.collectAsStateWithLifecycle()

    // A Unit key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.reportViewDidAppear()
    }

    Box(
        modifier = Modifier.navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so the later overlays sit on top of it.
        content()

        AnimatedVisibility(
            visible = showProgress,
            enter = fadeIn(animationSpec = tween(500, delayMillis = 500)),
            exit = fadeOut(animationSpec = tween())
        ) {
        }

        AnimatedVisibility(
            visible = confirmParams != null,
            enter = fadeIn(animationSpec = tween()),
            exit = fadeOut(animationSpec = tween())
        ) {
            // The delegated state cannot be smart-cast, so let captures a non-null value.
            confirmParams?.let { params: ConfirmDialogParams ->
                ConfirmDialog(
                    params = params,
                    onClosed = {
                        viewModel.showConfirmDialog.value = null
                    }
                )
            }
        }
    }
}
