package ai.priledex.obfs.chat

/**
 * Credentials of an anonymous user, as signup returned them.
 */
data class ClientSettings(
    val userId: String,
    val password: String,
)
