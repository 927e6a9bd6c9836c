/*
 * Turns the view model's focus-request events into focus on the email field, one frame after each
 * event arrives.
 */
package net.quamera.business.activities.login

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

internal class EmailFocusRequestEffect(
    private val viewModel: LoginOrSignUpViewModel,
    private val emailFocusRequester: FocusRequester,
) {

    suspend fun CoroutineScope.collectEmailFocusRequests() {
        // receiveAsFlow consumes the channel, so each event reaches one collector only;
        // collectLatest drops a request still waiting for its frame when a newer event arrives.
        viewModel.requestFocusEmailEvent
            .receiveAsFlow()
            .collectLatest {
                // Wait for the next frame before requesting focus.
                awaitFrame()
                emailFocusRequester.requestFocus()
            }
    }
}
