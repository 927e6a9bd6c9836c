/*
 * Binds a view model into a no-argument function whose every call forwards to
 * onPasswordErrorCleared.
 */
package net.quamera.business.activities.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class PasswordErrorClearedReference(
    viewModel: Any,
) : FunctionReferenceImpl(
    0,
    viewModel,
    LoginOrSignUpViewModel::class.java,
    "onPasswordErrorCleared",
    "onPasswordErrorCleared()V",
    0,
), Function0<Unit> {
    /**
     * A receiver of another type makes this cast throw.
     */
    override fun invoke() = (receiver as LoginOrSignUpViewModel).onPasswordErrorCleared()
}
