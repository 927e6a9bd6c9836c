/*
 * Maps each login or sign-up state to its runtime class name, so states of the same class give
 * equal values.
 */
package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

internal object LoginSignUpStateName : Function1<LoginOrSignUpViewModel.LoginSignUpState, Any> {
    override fun invoke(state: LoginOrSignUpViewModel.LoginSignUpState): Any = state.javaClass.name
}
