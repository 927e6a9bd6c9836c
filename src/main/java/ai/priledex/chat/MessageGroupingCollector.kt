/*
 * Turns each MessagesState into the flat item list for the chat and emits it to the downstream
 * collector. Filtering and grouping run on the raw messages first. The view model's
 * chatItemsMapper then maps the groups, so each emission is rebuilt from the whole state.
 */
package ai.priledex.chat

import ai.priledex.obfs.carousel.LoadingItem
import ai.priledex.obfs.chat.Announcement
import ai.priledex.obfs.chat.AppUserSender
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.MessagesState
import ai.priledex.obfs.chat.AnnouncementVisibility
import ai.priledex.obfs.progress.TimeGroups
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters, groups, and only then maps a [MessagesState].
 *
 * Announcements with temporary visibility are dropped, except the last one as long
 * as no later message comes from someone other than the app user. The remaining
 * messages are grouped into runs of the same author within the same time group,
 * and a loading item is put in front when the state asks for it.
 */
internal class MessageGroupingCollector(
    private val downstream: FlowCollector<List<Any>>,
    private val viewModel: ChatViewModel,
) : FlowCollector<MessagesState> {

    override suspend fun emit(value: MessagesState) {
        val (showLoading, messages) = value
        val mapper = viewModel.chatItemsMapper

        // Both are indices into the unfiltered list and are -1 when nothing matches. With no
        // message from another sender, the last temporary announcement is kept.
        val tempAnnouncementIndex = messages.indexOfLast { it is Announcement && it.visibility == AnnouncementVisibility.TEMPORARY }
        val nonAppUserIndex = messages.indexOfLast { it.author != AppUserSender }

        val filteredMessages = buildList {
            messages.forEachIndexed { index, message ->
                when (message) {
                    is Announcement -> {
                        when (message.visibility) {
                            AnnouncementVisibility.PERSISTENT -> add(message)

                            // Example: for [temporary announcement, app-user message] the
                            // announcement stays, since no later index holds another author. For
                            // [temporary announcement, another sender's message], nonAppUserIndex
                            // is 1, above 0, so the announcement is dropped.
                            AnnouncementVisibility.TEMPORARY -> if (index == tempAnnouncementIndex && nonAppUserIndex <= tempAnnouncementIndex) {
                                add(message)
                            }
                        }
                    }

                    else -> add(message)
                }
            }
        }

        val groupedMessages = buildList<List<ChatMessage>> {
            var isNewGroup = true

            // A group starts at the first message and wherever the author or time group differs
            // from the previous message. For example, authors A, A, B, A in one time group give
            // [A, A], [B], [A].
            for (i in filteredMessages.indices) {
                val current = filteredMessages[i]
                val previous = filteredMessages.getOrNull(i - 1)

                if (previous != null) {
                    val sameAuthor = previous.author == current.author
                    val sameGroup = TimeGroups.sameGroup(previous.timestampMillis, current.timestampMillis)
                    isNewGroup = !(sameAuthor && sameGroup)
                }

                if (isNewGroup) {
                    val group = mutableListOf<ChatMessage>()

                    // The run is gathered by comparing each following message with the run's first
                    // message, and it stops at the first mismatch.
                    for (j in i until filteredMessages.size) {
                        val sameAuthor = filteredMessages[j].author == current.author
                        val sameGroup = TimeGroups.sameGroup(filteredMessages[j].timestampMillis, current.timestampMillis)

                        if (sameAuthor && sameGroup) {
                            group += filteredMessages[j]
                        } else {
                            break
                        }
                    }

                    add(group)
                }

                // Reset, so the next index starts a group unless its previous message shows
                // otherwise.
                isNewGroup = true
            }
        }

        val chatItems = when {
            // The loading item goes before all chat items and gets a fresh random id on every
            // emission.
            showLoading -> listOf(LoadingItem(UUID.randomUUID().toString())) + with(mapper) { ArrayList(groupedMessages).toChatItems() }
            else -> with(mapper) { ArrayList(groupedMessages).toChatItems() }
        }

        downstream.emit(chatItems)
    }
}
