package ai.priledex.chat

internal suspend fun removeChatItemCoroutine(
  viewModel: ChatViewModel,
  itemId: String,
) {
  // Passes the item id to sendText as the temp id.
  viewModel.chatProcessor.sendText(tempId = itemId)
}
