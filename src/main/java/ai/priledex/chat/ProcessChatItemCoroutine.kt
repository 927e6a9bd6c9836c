package ai.priledex.chat

import ai.priledex.obfs.carousel.MessageItem

internal suspend fun processChatItemCoroutine(
  viewModel: ChatViewModel,
  item: MessageItem,
) {
  // Retries sending the message the item shows, found by the item's id.
  viewModel.chatProcessor.retryMessage(messageId = item.id)
}
