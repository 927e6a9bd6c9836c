package net.quamera.business.activities.onboarding

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

// Waits one frame so the email field is laid out before it takes focus
internal suspend fun CoroutineScope.requestEmailFocusOnEvents(
    viewModel: LoginOrSignUpViewModel,
    emailFocusRequester: FocusRequester,
) = viewModel.requestFocusEmailEvent
    .receiveAsFlow()
    .collectLatest {
        // collectLatest cancels a pending frame wait when a newer event arrives, so a burst of
        // events focuses once.
        awaitFrame()
        emailFocusRequester.requestFocus()
    }
