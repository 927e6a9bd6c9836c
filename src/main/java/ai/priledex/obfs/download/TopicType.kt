package ai.priledex.obfs.download

/**
 * What a subscription follows: the new messages of the conversation.
 */
internal enum class TopicType {
    CONVERSATION,
}
