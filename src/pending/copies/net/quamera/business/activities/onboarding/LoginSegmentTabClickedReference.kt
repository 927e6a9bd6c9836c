/*
 * Callback form of onLoginSegmentTabClicked: the constructor binds the view model, and invoke
 * calls that method on it.
 */
package net.quamera.business.activities.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class LoginSegmentTabClickedReference(
    viewModel: Any,
) : FunctionReferenceImpl(
    0,
    viewModel,
    LoginOrSignUpViewModel::class.java,
    "onLoginSegmentTabClicked",
    "onLoginSegmentTabClicked()V",
    0,
), Function0<Unit> {
    /**
     * Fails with ClassCastException for any other receiver.
     */
    override fun invoke() = (receiver as LoginOrSignUpViewModel).onLoginSegmentTabClicked()
}
