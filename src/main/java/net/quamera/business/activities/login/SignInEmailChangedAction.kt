package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.SignInViewModel

/** Passes e-mail field edits to the view model. */
internal class SignInEmailChangedAction(private val viewModel: SignInViewModel) : Function1<kotlin.String, kotlin.Unit> {
  /**
   * Every edit is forwarded unfiltered, including an empty string.
   */
  override fun invoke(text: kotlin.String) {
    viewModel.onEmailChanged(text)
  }
}
