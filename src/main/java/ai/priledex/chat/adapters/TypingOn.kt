package ai.priledex.chat.adapters

/**
 * TypingOn payload: placeholder tells that the consultant is typing.
 */
data class TypingOn(
    val placeholder: Boolean,
)
