/*
 * A bound no-argument callback that relays each call to the given view model's onFacebookClicked.
 */
package net.quamera.business.activities.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class FacebookClickedReference(
    viewModel: Any,
) : FunctionReferenceImpl(
    0,
    viewModel,
    LoginOrSignUpViewModel::class.java,
    "onFacebookClicked",
    "onFacebookClicked()V",
    0,
), Function0<Unit> {
    /**
     * Throws ClassCastException unless viewModel is a LoginOrSignUpViewModel.
     */
    override fun invoke() = (receiver as LoginOrSignUpViewModel).onFacebookClicked()
}
