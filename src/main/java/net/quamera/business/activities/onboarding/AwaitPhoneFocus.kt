package net.quamera.business.activities.onboarding

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

/**
 * Suspends until the next frame, so call it from a coroutine.
 */
internal suspend fun FocusRequester.awaitPhoneFocus() {
    // Wait one frame before requesting focus.
    awaitFrame()
    requestFocus()
}
