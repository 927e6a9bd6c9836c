package net.quamera.business.activities.login

import androidx.compose.ui.focus.FocusState
import net.quamera.business.mvvm.login.SignInViewModel

/** Notifies the view model when the e-mail field gains focus. */
internal class SignInEmailFocusChangedAction(private val viewModel: SignInViewModel) : Function1<FocusState, kotlin.Unit> {
  override fun invoke(focusState: FocusState) {
    // Losing focus is ignored; only gaining focus reaches the view model.
    if (focusState.isFocused) {
      viewModel.onEmailFocused()
    }
  }
}
