/*
 * Sign-in response holding an optional token result and an optional error list.
 */
package ai.priledex.chat.api

import ai.priledex.obfs.status.SigninError

data class SignInPayload(
    val result: SignInResult?,
    val errors: List<SigninError>?
) {

    override fun toString(): String = "Signin(result=$result, errors=$errors)"
}
