package ai.priledex.chat.api

/**
 * Both fields are nullable, and the document selects result and errors together.
 */
data class SignInPayload(
    val result: SignInResult?,
    val errors: List<String>?
) {

    override fun toString(): String = "Signin(result=$result, errors=$errors)"
}
