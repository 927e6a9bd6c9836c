package net.quamera.business.activities.onboarding

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

// Waits one frame so the field is attached before it takes focus.
suspend fun requestBusinessNameFocus(
    businessNameFocus: FocusRequester
) {
    awaitFrame()
    // Without the frame wait, an unattached requester throws here.
    businessNameFocus.requestFocus()
}
