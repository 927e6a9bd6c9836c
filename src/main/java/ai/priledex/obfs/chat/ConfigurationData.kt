package ai.priledex.obfs.chat

/**
 * The configuration the app set: the instance, the referral that starts a conversation, how to sign
 * in, the chat host and whether the conversation starts when the chat opens.
 */
data class ConfigurationData(
    val instanceId: String,
    val conversationInitReferral: String,
    val authConfiguration: AuthConfiguration,
    val baseUrl: String,
    val startOnOpen: Boolean,
)
