/*
 * Emits the timestamp of the last message item whose index is at most the given position on the
 * processor's attachmentSizeRequests; if there is no such item, nothing is emitted.
 */
package ai.priledex.chat

import ai.priledex.obfs.carousel.MessageItem

internal class LatestAttachmentSizeLambda(
  private val owner: ChatFragment,
) : (Int) -> Unit {
  override fun invoke(position: Int) {
    val requestCode = ChatFragment.NO_REQUEST_CODE
    val items = owner.chatAdapter.currentList
    // last message item at or above the given position
    val chatItem = items.withIndex().lastOrNull { it.index <= position && it.value is MessageItem }?.value
    (chatItem as? MessageItem)?.let { messageItem ->
      owner.viewModel.value.chatProcessor.attachmentSizeRequests.tryEmit(messageItem.timestamp)
    }
  }
}
