/*
 * Forwards a tapped quick-button answer, together with the chat item it belongs to, to the view
 * holder's handler.
 */
package ai.priledex.chat.bubble

import ai.priledex.obfs.carousel.ChatItem
import ai.priledex.obfs.carousel.PollAnswerItem

internal class QuickButtonClickHandler(
    val holder: QuickButtonsViewHolder,
    val item: ChatItem
) : Function1<PollAnswerItem, Unit> {

    /**
     * Called once per tap, with the answer that was chosen.
     */
    override fun invoke(quickButton: PollAnswerItem) {
        holder.onQuickButtonClick(item, quickButton)
    }
}
