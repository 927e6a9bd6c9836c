/*
 * Exposes a view model's onEmailClicked as a no-argument callback bound to that instance.
 */
package net.quamera.business.activities.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class EmailClickedReference(
    viewModel: Any,
) : FunctionReferenceImpl(
    0,
    viewModel,
    LoginOrSignUpViewModel::class.java,
    "onEmailClicked",
    "onEmailClicked()V",
    0,
), Function0<Unit> {
    /**
     * The receiver must be a LoginOrSignUpViewModel, or this cast throws.
     */
    override fun invoke() = (receiver as LoginOrSignUpViewModel).onEmailClicked()
}
