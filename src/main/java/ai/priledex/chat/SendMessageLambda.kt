/*
 * Records user activity, then starts a view model coroutine that passes the text to
 * removeChatItemCoroutine.
 */
package ai.priledex.chat

import ai.priledex.obfs.fragment.launchInViewModel

internal class SendMessageLambda(fragment: ChatFragment) : (kotlin.String) -> Unit {
    private val fragment: ChatFragment = fragment
    override fun invoke(text: kotlin.String) {
        fragment.viewModel.value.updateLastActivity()
        fragment.viewModel.value.launchInViewModel { removeChatItemCoroutine(fragment.viewModel.value, text) }
    }
}
