/*
 * Turns each requestFocusBusinessNameFlow emission into a focus request on the given
 * focusRequester.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest
import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

internal suspend fun CreateAccountAndBusinessViewModel.collectBusinessNameFocusRequests(
    focusRequester: FocusRequester,
) {
    // A newer emission cancels a request still waiting for its frame, so only the latest one takes
    // focus.
    requestFocusBusinessNameFlow.collectLatest {
        // Wait one frame before requesting focus.
        awaitFrame()
        focusRequester.requestFocus()
    }
}
