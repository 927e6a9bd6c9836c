package ai.priledex.obfs.chat

/**
 * User data sent with setMetadata.
 */
data class ConversationMetadata(
    val firstName: String?,
    val lastName: String?,
    val name: String?,
    val locale: String?,
    val timeZone: String?,
    val phoneNumber: String?,
    val email: String?,
    val customParams: Map<String, String>?,
    val imageFileId: String? = null,
)
