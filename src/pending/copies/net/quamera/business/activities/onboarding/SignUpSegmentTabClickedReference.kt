/*
 * A bound no-argument callback: constructing it captures the view model, and invoking it runs
 * onSignUpSegmentTabClicked on that model.
 */
package net.quamera.business.activities.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class SignUpSegmentTabClickedReference(
    viewModel: Any,
) : FunctionReferenceImpl(
    0,
    viewModel,
    LoginOrSignUpViewModel::class.java,
    "onSignUpSegmentTabClicked",
    "onSignUpSegmentTabClicked()V",
    0,
), Function0<Unit> {
    /**
     * Only a LoginOrSignUpViewModel receiver passes this cast.
     */
    override fun invoke() = (receiver as LoginOrSignUpViewModel).onSignUpSegmentTabClicked()
}
