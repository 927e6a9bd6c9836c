package ai.priledex.chat

/**
 * Sends the tapped reply button, shown in the conversation by its caption.
 */
internal suspend fun buttonClickCoroutine(
    viewModel: ChatViewModel,
    buttonId: String,
    caption: String,
) {
    viewModel.chatProcessor.sendButton(buttonId = buttonId, caption = caption)
}
