/*
 * Adapts a view model into a no-argument callback; invoking it calls onForgotPasswordButtonClicked
 * on that same instance.
 */
package net.quamera.business.activities.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class ForgotPasswordClickedReference(
    viewModel: Any,
) : FunctionReferenceImpl(
    0,
    viewModel,
    LoginOrSignUpViewModel::class.java,
    "onForgotPasswordButtonClicked",
    "onForgotPasswordButtonClicked()V",
    0,
), Function0<Unit> {
    /**
     * The receiver is held as Any, and this cast enforces its type.
     */
    override fun invoke() = (receiver as LoginOrSignUpViewModel).onForgotPasswordButtonClicked()
}
