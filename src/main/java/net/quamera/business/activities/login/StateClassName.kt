/*
 * Maps a state to the JVM name of its runtime class, so every instance of one subtype gives the
 * same string.
 */
package net.quamera.business.activities.login

import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

private object StateClassName : (LoginOrSignUpViewModel.LoginSignUpState) -> String {
    override fun invoke(state: LoginOrSignUpViewModel.LoginSignUpState): String = state.javaClass.name
}
