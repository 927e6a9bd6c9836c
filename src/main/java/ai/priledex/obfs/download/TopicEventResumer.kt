/*
 * Callback that takes a ContentUri and resumes a waiting download with a ContentLayoutEntry built
 * from that content and the topic. It does this only while the continuation is still active, so a
 * cancelled or completed waiter is skipped.
 */
package ai.priledex.obfs.download

import ai.priledex.obfs.chat.ContentUri
import ai.priledex.obfs.format.ContentLayoutEntry
import ai.priledex.obfs.format.DownloadResult
import ai.priledex.progress.ResumeWithValue
import kotlinx.coroutines.CancellableContinuation

internal class TopicEventResumer(
    private val topic: String,
    private val continuation: CancellableContinuation<DownloadResult>,
) : (ContentUri) -> Unit {
    override fun invoke(content: ContentUri) {
        val contentLayoutEntry = ContentLayoutEntry(
            content,
            topic,
        )

        val resumeAction = ResumeWithValue<DownloadResult>(contentLayoutEntry)
        if (continuation.isActive) {
            resumeAction.invoke(continuation)
        }
    }
}
