/*
 * Handles a tap on a poll answer item by taking its button id and caption, recording activity, and
 * launching buttonClickCoroutine with them. This is the same path ActionButtonHandler takes for a
 * default action button.
 */
package ai.priledex.chat

import ai.priledex.obfs.carousel.MessageItem
import ai.priledex.obfs.carousel.PollAnswerItem
import ai.priledex.obfs.fragment.launchInViewModel

internal class QuickButtonHandler(private val viewModel: ChatFragment) : (MessageItem, PollAnswerItem) -> Unit {
    override fun invoke(item: MessageItem, quickButton: PollAnswerItem) {
        val chatViewModel = viewModel.viewModel.value
        val id = quickButton.buttonId
        val caption = quickButton.caption
        chatViewModel.updateLastActivity()
        chatViewModel.launchInViewModel { buttonClickCoroutine(chatViewModel, id, caption) }
    }
}
