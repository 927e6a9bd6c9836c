/*
 * Adapts Compose focus-change callbacks on the email field into view-model calls.
 */
package net.quamera.business.activities.login

import androidx.compose.ui.focus.FocusState
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

internal class EmailFocusChangedHandler(
    private val viewModel: LoginOrSignUpViewModel,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        // Only a focused state reaches the view model; losing focus is ignored.
        if (state.isFocused) viewModel.onEmailFocused()
    }
}
