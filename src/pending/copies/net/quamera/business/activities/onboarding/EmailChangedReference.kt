/*
 * Wraps a view model as a one-argument String callback, bound to that instance, that forwards each
 * typed email value to onEmailChanged.
 */
package net.quamera.business.activities.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class EmailChangedReference(
    viewModel: Any,
) : FunctionReferenceImpl(
    1,
    viewModel,
    LoginOrSignUpViewModel::class.java,
    "onEmailChanged",
    "onEmailChanged(Ljava/lang/String;)V",
    0,
), Function1<String, Unit> {
    /**
     * The receiver is held as Any, so this cast throws unless it is a LoginOrSignUpViewModel.
     */
    override fun invoke(email: String) = (receiver as LoginOrSignUpViewModel).onEmailChanged(email)
}
