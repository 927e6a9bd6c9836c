/*
 * Turns each requestFocusPhoneFlow emission into a focus request on focusRequester, made one frame
 * later through awaitPhoneFocus.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.flow.collectLatest
import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

internal suspend fun CreateAccountAndBusinessViewModel.collectPhoneFocusRequests(
    focusRequester: FocusRequester,
) {
    // A newer emission cancels a request still waiting for its frame.
    requestFocusPhoneFlow.collectLatest {
        focusRequester.awaitPhoneFocus()
    }
}
