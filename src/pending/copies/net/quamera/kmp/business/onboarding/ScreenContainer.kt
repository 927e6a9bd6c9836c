/*
 * Draws a screen's content in a Box with an animated overlay slot above it, visible while the view
 * model's progress-dialog flag is true, and reports the view's appearance once.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.kmp.business.onboarding.base.BaseViewModel

@Composable
fun ScreenContainer(
    viewModel: BaseViewModel<*>,
    content: @Composable () -> Unit,
) {

    val showProgressDialog by viewModel.showProgressDialogOnScreen.collectAsStateWithLifecycle()

    // The constant Unit key keeps recompositions from re-sending the appearance report.
    LaunchedEffect(Unit) {
        viewModel.reportViewDidAppear()
    }

    Box(contentAlignment = Alignment.TopStart) {
        content()

        // Appears with a 500 ms fade after a 500 ms delay, and hides with the default tween.
        AnimatedVisibility(
            visible = showProgressDialog,
            enter = fadeIn(animationSpec = tween(500, 500)),
            exit = fadeOut(animationSpec = tween()),
        ) {
        }
    }
}
