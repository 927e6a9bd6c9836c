/*
 * Wraps a view model as a String callback that passes each new password text to onPasswordChanged
 * on that instance.
 */
package net.quamera.business.activities.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class PasswordChangedReference(
    viewModel: Any,
) : FunctionReferenceImpl(
    1,
    viewModel,
    LoginOrSignUpViewModel::class.java,
    "onPasswordChanged",
    "onPasswordChanged(Ljava/lang/String;)V",
    0,
), Function1<String, Unit> {
    /**
     * The cast throws unless the receiver is a LoginOrSignUpViewModel.
     */
    override fun invoke(password: String) =
        (receiver as LoginOrSignUpViewModel).onPasswordChanged(password)
}
