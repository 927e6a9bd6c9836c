/*
 * Listens to focus-state changes and calls the view model's onEmailFocused whenever the state
 * reports focus.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.ui.focus.FocusState
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class EmailFocusChangedListener(
    private val viewModel: LoginOrSignUpViewModel,
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        // Losing focus is ignored.
        if (focusState.isFocused) {
            viewModel.onEmailFocused()
        }
    }
}
