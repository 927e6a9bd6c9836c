/*
 * Returns a new ChatMessage with one field replaced and leaves the original unchanged: withStatus
 * replaces messageStatus and withFlag replaces showDetails. Both branch on the message subtype in
 * a when with no else branch, and each branch calls that subtype's copy.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.chat.Announcement
import ai.priledex.obfs.chat.AttachmentGroupMessage
import ai.priledex.obfs.chat.AudioMessage
import ai.priledex.obfs.chat.Button
import ai.priledex.obfs.chat.ButtonMessage
import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.ContactMessage
import ai.priledex.obfs.chat.DateSeparatorMessage
import ai.priledex.obfs.chat.FileMessage
import ai.priledex.obfs.chat.VideoMessage
import ai.priledex.obfs.chat.LocationMessage
import ai.priledex.obfs.chat.MessageStatus
import ai.priledex.obfs.chat.PollMessage
import ai.priledex.obfs.chat.TextMessage

/**
 * Example: a TextMessage given a new status comes back as a new TextMessage whose other fields
 * match the original. A DateSeparatorMessage has no status to change, so it throws
 * IllegalStateException instead.
 */
internal fun ChatMessage.withStatus(status: MessageStatus): ChatMessage {
    return when (this) {
        is TextMessage -> copy(messageStatus = status)
        is Button -> copy(messageStatus = status)
        is AttachmentGroupMessage -> copy(messageStatus = status)
        is VideoMessage -> copy(messageStatus = status)
        is PollMessage -> copy(messageStatus = status)
        is ContactMessage -> copy(messageStatus = status)
        is ButtonMessage -> copy(messageStatus = status)
        is FileMessage -> copy(messageStatus = status)
        is LocationMessage -> copy(messageStatus = status)
        is AudioMessage -> copy(messageStatus = status)
        is Announcement -> copy(messageStatus = status)
        is DateSeparatorMessage -> error("could not change status of typingOn message")
    }
}

/**
 * Uses the same subtype dispatch as withStatus; a DateSeparatorMessage again throws
 * IllegalStateException, with the same message text.
 */
internal fun ChatMessage.withFlag(showDetails: Boolean): ChatMessage {
    return when (this) {
        is TextMessage -> copy(showDetails = showDetails)
        is Button -> copy(showDetails = showDetails)
        is AttachmentGroupMessage -> copy(showDetails = showDetails)
        is VideoMessage -> copy(showDetails = showDetails)
        is PollMessage -> copy(showDetails = showDetails)
        is ContactMessage -> copy(showDetails = showDetails)
        is ButtonMessage -> copy(showDetails = showDetails)
        is FileMessage -> copy(showDetails = showDetails)
        is LocationMessage -> copy(showDetails = showDetails)
        is AudioMessage -> copy(showDetails = showDetails)
        is Announcement -> copy(showDetails = showDetails)
        is DateSeparatorMessage -> error("could not change status of typingOn message")
    }
}
