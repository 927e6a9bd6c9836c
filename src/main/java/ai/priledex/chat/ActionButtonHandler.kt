/*
 * Handles a tap on a message's action button by passing it to the chat view model held by the
 * given fragment, with one branch per button type. A call button sends a PhoneApp navigation
 * event. A default button launches buttonClickCoroutine through launchInViewModel with its id and
 * caption. A URL button sends its url and on value as link click data. Each branch calls
 * updateLastActivity first.
 */
package ai.priledex.chat

import ai.priledex.obfs.carousel.MessageItem
import ai.priledex.obfs.chat.ActionButton
import ai.priledex.obfs.chat.CallAction
import ai.priledex.obfs.chat.DefaultAction
import ai.priledex.obfs.chat.UrlAction
import ai.priledex.obfs.fragment.launchInViewModel
import ai.priledex.obfs.links.ChannelUrlClickNotifier
import ai.priledex.obfs.links.LinkClickData

internal class ActionButtonHandler(private val viewModel: ChatFragment) : (MessageItem, ActionButton) -> Unit {
    override fun invoke(carouselItem: MessageItem, button: ActionButton) {
        val chatViewModel: ChatViewModel
        // A button of any other type matches no branch, and the tap does nothing.
        when (button) {
            is CallAction -> {
                chatViewModel = viewModel.viewModel.value
                val phoneNumber = button.phoneNumber
                chatViewModel.updateLastActivity()
                chatViewModel.navigationEvents.trySend(PhoneApp(phoneNumber))
            }
            is DefaultAction -> {
                chatViewModel = viewModel.viewModel.value
                val id = button.buttonId
                val caption = button.caption
                chatViewModel.updateLastActivity()
                chatViewModel.launchInViewModel { buttonClickCoroutine(chatViewModel, id, caption) }
            }
            is UrlAction -> {
                chatViewModel = viewModel.viewModel.value
                chatViewModel.updateLastActivity()
                val urlClickNotifier = chatViewModel.urlClickNotifier
                val data = LinkClickData(button.url, button.on)
                (urlClickNotifier as ChannelUrlClickNotifier).channel.trySend(data)
            }
        }
    }
}
