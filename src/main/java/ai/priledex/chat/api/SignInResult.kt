/*
 * Token returned by a sign-in; the field is never null.
 */
package ai.priledex.chat.api

data class SignInResult(
    val token: String
) {

    override fun toString(): String = "Result(token=$token)"
}
