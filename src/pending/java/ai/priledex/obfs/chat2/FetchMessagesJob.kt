package ai.priledex.obfs.chat2

import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.coordination.TimedSyncLambda
import ai.priledex.obfs.events.ReferralManagerImpl
import ai.priledex.obfs.events.ReferralSendCoroutine
import ai.priledex.progress.FlowTasks.launchGuarded
import ai.priledex.messages.store.AddMessagesToBack
import ai.priledex.messages.store.AddMissingMessages
import ai.priledex.messages.store.FindNewestNotDraftMessage
import kotlinx.coroutines.withContext

/**
 * Fetches messages after afterId and merges them into the store, or loads the full history when
 * the store has no non-draft message yet.
 */
internal class FetchMessagesJob(
    private val repository: ChatProcessorImpl,
    private val afterId: Long,
) {
    suspend fun run() {
        var messageStore = repository.messageStore
        val chatMessage = messageStore.withLock(FindNewestNotDraftMessage(messageStore))
        val newestId = chatMessage?.id
        if (newestId != null) {
            val missingMessages = ArrayList<ChatMessage>()
            var cursor: Long? = afterId
            // Page backwards until the newest stored message is reached
            while (cursor != null) {
                val remoteSource = repository.remoteSource
                val messagePage = withContext(
                    remoteSource.dispatchersProvider.ioDispatcher,
                    TimedSyncLambda(remoteSource, cursor),
                )
                val messages = messagePage.messages
                // Keeps only the messages after the newest stored one; e.g. page ids [5, 6, 7]
                // with newestId 6 give [7].
                val newMessages = messages.takeLastWhile { it.id != newestId }
                // Each later page is older, so it is inserted in front to keep the list in page
                // order.
                missingMessages.addAll(0, newMessages)
                val nextCursor = messagePage.nextCursor
                // Stops on an empty page or once the page reached newestId (fewer kept than
                // fetched); otherwise follows nextCursor, and a null cursor also ends the loop.
                if (messages.isEmpty() || newMessages.size != messages.size) {
                    break
                }
                cursor = nextCursor
            }

            // Skips taking the store lock when nothing new was found.
            if (!missingMessages.isEmpty()) {
                messageStore = repository.messageStore
                messageStore.withLock(AddMissingMessages(messageStore, missingMessages))
            }
        } else {
            val history = repository.loadConversationHistory(afterId)
            val conversationModelBlank = history.isEmpty()
            if (!repository.offline) {
                val referralActionHelper = repository.referralActionHelper as ReferralManagerImpl
                val pendingReferralCode = referralActionHelper.pendingReferralCode
                val statusListener = referralActionHelper.statusListener
                referralActionHelper.active = true
                if (pendingReferralCode == null) {
                    // The initial referral runs only with no pending code and an empty history.
                    if (conversationModelBlank) {
                        referralActionHelper.initialReferralUseCase.execute()
                    }
                } else {
                    // Cancels any earlier send so only one referral send job runs at a time.
                    referralActionHelper.job?.cancel()
                    referralActionHelper.job = referralActionHelper.scope.launchGuarded(
                        block = ReferralSendCoroutine(referralActionHelper, pendingReferralCode, statusListener),
                    )
                }
            }
            if (!conversationModelBlank) {
                messageStore = repository.messageStore
                messageStore.withLock(AddMessagesToBack(messageStore, history, repository.lastMessageTimestamp != null))
            }
        }
        repository.offline = true
        repository.connectivityState.value = false
    }
}
