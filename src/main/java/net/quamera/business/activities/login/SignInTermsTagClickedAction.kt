package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.SignInViewModel

/** Forwards clicks on tagged parts of the terms text to the view model. */
internal class SignInTermsTagClickedAction(private val viewModel: SignInViewModel) : Function1<kotlin.String, kotlin.Unit> {
  /**
   * The tag text is passed on unchanged; the view model does the matching.
   */
  override fun invoke(text: kotlin.String) = viewModel.onTermsTagClicked(text)
}
