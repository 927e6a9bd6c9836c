package ai.priledex.chat

import ai.priledex.obfs.carousel.MessageItem
import ai.priledex.obfs.chat.ActionButton2
import ai.priledex.obfs.chat.LinkActionButton
import ai.priledex.obfs.chat.PhoneActionButton
import ai.priledex.obfs.chat.ReplyActionButton
import ai.priledex.obfs.fragment.launchInViewModel
import ai.priledex.obfs.links.ChannelUrlClickNotifier
import ai.priledex.obfs.links.LinkClickData

internal class ActionButtonHandler(private val viewModel: ChatFragment) : (MessageItem, ActionButton2) -> Unit {
    override fun invoke(carouselItem: MessageItem, button: ActionButton2) {
        val chatViewModel: ChatViewModel
        // Only these three button types are handled. Any other subtype does nothing and records no
        // activity.
        when (button) {
            is PhoneActionButton -> {
                chatViewModel = viewModel.chatViewModel
                val phoneNumber = button.phoneNumber
                chatViewModel.updateLastActivity()
                // The phone number is sent as a navigation event. The call is not placed from
                // here.
                chatViewModel.navigationEvents.trySend(PhoneApp(phoneNumber))
            }
            is ReplyActionButton -> {
                chatViewModel = viewModel.chatViewModel
                val id = button.buttonId
                val caption = button.caption
                chatViewModel.updateLastActivity()
                launchInViewModel(chatViewModel, coroutine = ButtonClickCoroutine(chatViewModel, id, caption))
            }
            is LinkActionButton -> {
                chatViewModel = viewModel.chatViewModel
                chatViewModel.updateLastActivity()
                // The notifier must be a ChannelUrlClickNotifier, because it is cast below. Link
                // clicks are sent on as data, not opened here.
                val urlClickNotifier = chatViewModel._urlClickNotifier
                val data = LinkClickData(button.url, button.caption)
                (urlClickNotifier as ChannelUrlClickNotifier).channel.trySend(data)
            }
        }
    }
}
