/*
 * Passes only the ChatListItem entries of each emitted list to the chat adapter and drops other
 * items.
 */
package ai.priledex.chat

internal class MessageListObserver(
    private val fragment: ChatFragment,
) : Function1<List<Any>, Unit> {

    override fun invoke(chatItems: List<Any>) {
        fragment.chatAdapter.submitList(chatItems.filterIsInstance<ai.priledex.obfs.carousel.ChatListItem>())
    }
}
