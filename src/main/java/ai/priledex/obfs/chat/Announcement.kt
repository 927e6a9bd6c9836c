/*
 * ChatMessage subtype adding announcement text and a visibility; draftId defaults to null, so
 * callers may omit it.
 */
package ai.priledex.obfs.chat

data class Announcement(
    override val messageId: String,
    override val draftId: String? = null,
    override val author: Author,
    override val timestampMillis: Long,
    override val messageStatus: MessageStatus,
    override val showDetails: Boolean,
    val text: String,
    val visibility: AnnouncementVisibility
) : ChatMessage()
