/*
 * Selects authentication: anonymous, or a token paired with user and conversation ids.
 */
package ai.priledex

sealed class PriledexAuthenticationType {
    data object Anonymous : PriledexAuthenticationType()
    data class JwtToken(
        val userId: String,
        val conversationId: String,
        val token: String
    ) : PriledexAuthenticationType()
}
