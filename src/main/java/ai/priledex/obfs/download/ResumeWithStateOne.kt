package ai.priledex.obfs.download

import ai.priledex.obfs.format.DownloadResult
import ai.priledex.obfs.format.LayoutEntry
import ai.priledex.obfs.format.ListLayout
import ai.priledex.progress.ResumeWithValue
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine with a ListLayout entry for the topic. It is skipped once the
 * coroutine is cancelled or already resumed.
 */
internal class ResumeWithStateOne(
    private val topic: String,
    private val continuation: CancellableContinuation<DownloadResult>,
) : () -> Unit {
    override fun invoke() {
        val layoutEntry = LayoutEntry(
            topic,
            ListLayout.INSTANCE
        )

        val resumeAction = ResumeWithValue<DownloadResult>(layoutEntry)
        if (continuation.isActive) {
            resumeAction.invoke(continuation)
        }
    }
}
