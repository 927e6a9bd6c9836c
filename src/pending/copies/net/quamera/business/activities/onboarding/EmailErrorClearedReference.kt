/*
 * Binds a view model so that each no-argument call is forwarded to its onEmailErrorCleared method.
 */
package net.quamera.business.activities.onboarding

import kotlin.jvm.internal.FunctionReferenceImpl
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal class EmailErrorClearedReference(
    viewModel: Any,
) : FunctionReferenceImpl(
    0,
    viewModel,
    LoginOrSignUpViewModel::class.java,
    "onEmailErrorCleared",
    "onEmailErrorCleared()V",
    0,
), Function0<Unit> {
    /**
     * Passing any other type as viewModel makes this cast throw.
     */
    override fun invoke() = (receiver as LoginOrSignUpViewModel).onEmailErrorCleared()
}
