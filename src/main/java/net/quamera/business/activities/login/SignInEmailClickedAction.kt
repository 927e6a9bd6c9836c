package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.SignInViewModel

/** Forwards e-mail button clicks to the view model. */
internal class SignInEmailClickedAction(private val viewModel: SignInViewModel) : Function0<kotlin.Unit> {
  /**
   * Each click calls the view model once, with no debouncing here.
   */
  override fun invoke() = viewModel.onEmailClicked()
}
