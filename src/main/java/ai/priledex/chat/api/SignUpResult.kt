/*
 * Credentials from sign-up: a user id and its password.
 */
package ai.priledex.chat.api

data class SignUpResult(
    val userId: String,
    val password: String
) {

    override fun toString(): String = "Signup(userId=$userId, password=$password)"
}
