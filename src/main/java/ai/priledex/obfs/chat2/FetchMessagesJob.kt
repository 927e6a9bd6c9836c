/*
 * Brings the local message store up to date with the conversation history. When the store already
 * holds a non-draft message, it pages remote history from afterId and inserts only the messages
 * newer than that one. Otherwise it loads history from afterId, runs the one-time referral step
 * and appends the history. Both paths then mark history loaded and clear the error flag.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.coordination.TimedSyncLambda
import ai.priledex.obfs.events.ReferralManager
import ai.priledex.obfs.events.ReferralSendCoroutine
import ai.priledex.progress.FlowTasks.launchGuarded
import ai.priledex.messages.store.addMessagesToBack
import ai.priledex.messages.store.addMissingMessages
import ai.priledex.messages.store.findNewestNotDraftMessage
import ai.priledex.obfs.chat.MessagePage
import kotlinx.coroutines.withContext

internal class FetchMessagesJob(
    private val repository: ChatProcessorImpl,
    private val afterId: Long,
) {
    suspend fun run() {
        var messageStore = repository.chatProcessorMessagesHolder
        // The newest non-draft id is read under the store lock and is the stop marker for paging.
        val chatMessage = messageStore.withLock { messageStore.findNewestNotDraftMessage() }
        val newestId = chatMessage?.messageId
        if (newestId != null) {
            // Each later page is inserted in front of the earlier ones.
            val missingMessages = ArrayList<ChatMessage>()
            var cursor: Long? = afterId
            // Page backwards until the newest stored message is reached
            while (cursor != null) {
                val remoteSource = repository.getConversationHistoryUseCase
                val messagePage = withContext(remoteSource.dispatchersProvider.ioDispatcher) {
                    TimedSyncLambda(remoteSource, cursor).run() as MessagePage
                }
                val messages = messagePage.messages
                // Keeps only the messages after the newest stored one, so page ids [5, 6, 7, 8]
                // with newestId 6 give [7, 8], and the whole page is kept if 6 is absent.
                val newMessages = messages.takeLastWhile { it.messageId != newestId }
                missingMessages.addAll(0, newMessages)
                val nextCursor = messagePage.nextCursor
                // A shorter result means the stored message was found; a null next cursor ends the
                // loop at the while check.
                if (messages.isEmpty() || newMessages.size != messages.size) {
                    break
                }
                cursor = nextCursor
            }

            if (!missingMessages.isEmpty()) {
                messageStore = repository.chatProcessorMessagesHolder
                messageStore.withLock { messageStore.addMissingMessages(missingMessages) }
            }
        } else {
            // With no stored message, the whole history from afterId comes from one call.
            val history = repository.getConversationHistory(afterId)
            val conversationModelBlank = history.isEmpty()
            // Referral handling happens only before the first completed load, because
            // isHistoryLoaded is set to true at the end of run.
            if (!repository.isHistoryLoaded) {
                val referralActionHelper = repository.setReferralActionHelper as ReferralManager
                val pendingReferralCode = referralActionHelper.pendingReferralCode
                val statusListener = referralActionHelper.statusListener
                referralActionHelper.active = true
                if (pendingReferralCode == null) {
                    if (conversationModelBlank) {
                        referralActionHelper.sendInitialReferralUseCase.execute()
                    }
                } else {
                    // The earlier job is cancelled so the new send replaces any earlier one held
                    // in job.
                    referralActionHelper.job?.cancel()
                    referralActionHelper.job = referralActionHelper.sdkScope.launchGuarded(
                        action = { ReferralSendCoroutine(referralActionHelper, pendingReferralCode, statusListener).send() },
                    )
                }
            }
            if (!conversationModelBlank) {
                messageStore = repository.chatProcessorMessagesHolder
                // The second argument is true only when lastMessageTimestamp is set.
                messageStore.withLock { messageStore.addMessagesToBack(history, repository.lastMessageTimestamp != null) }
            }
        }
        // Both branches reach this, even when nothing new was found; an exception from paging or
        // loading skips these updates.
        repository.isHistoryLoaded = true
        repository.errorState.value = false
    }
}
