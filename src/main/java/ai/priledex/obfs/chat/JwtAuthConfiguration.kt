/*
 * An AuthConfiguration carrying the user id, conversation id and token strings.
 */
package ai.priledex.obfs.chat

data class JwtAuthConfiguration(
    val userId: String,
    val conversationId: String,
    val token: String,
) : AuthConfiguration()
