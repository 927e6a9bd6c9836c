package net.quamera.business.activities.login

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest
import net.quamera.business.mvvm.login.SignInViewModel

/** Moves focus to the e-mail field on the next frame each time the view model asks for it. */
internal suspend fun CoroutineScope.collectEmailFocusRequests(viewModel: SignInViewModel, focusRequester: FocusRequester) = viewModel.requestFocusEmailFlow.collectLatest {
  // Waits one frame so the field exists before focus. A newer request cancels a pending wait.
  awaitFrame()
  focusRequester.requestFocus()
}
