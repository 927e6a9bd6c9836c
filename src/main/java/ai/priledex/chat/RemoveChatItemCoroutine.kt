package ai.priledex.chat

internal suspend fun removeChatItemCoroutine(
  viewModel: ChatViewModel,
  itemId: String,
) {
  // The typed text is sent as a new message.
  viewModel.chatProcessor.sendText(text = itemId)
}
