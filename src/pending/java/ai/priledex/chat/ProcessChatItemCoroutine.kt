package ai.priledex.chat

import ai.priledex.obfs.carousel.MessageItem

internal suspend fun processChatItemCoroutine(
  viewModel: ChatViewModel,
  item: MessageItem,
) {
  // Retries sending, using the item's message id as the temp id.
  viewModel.chatProcessor.retryMessage(tempId = item.messageId())
}
