package ai.priledex.obfs.chat

/**
 * Button that sends buttonId back to the conversation.
 */
data class DefaultAction(
    override val caption: String,
    val buttonId: String,
) : ActionButton()
