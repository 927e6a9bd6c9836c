/*
 * Callback that resumes a suspended download waiter with a LayoutEntry pairing the topic with the
 * FlowLayout singleton.
 */
package ai.priledex.obfs.download

import ai.priledex.obfs.format.FlowLayout
import ai.priledex.obfs.format.DownloadResult
import ai.priledex.obfs.format.LayoutEntry
import ai.priledex.progress.ResumeWithValue
import kotlinx.coroutines.CancellableContinuation

internal class ResumeWithFlowLayout(
    private val topic: String,
    private val continuation: CancellableContinuation<DownloadResult>,
) : () -> Unit {
    override fun invoke() {
        val resumeAction = ResumeWithValue<DownloadResult>(LayoutEntry(topic, FlowLayout.INSTANCE))
        // An inactive continuation, whether cancelled or already completed, is skipped so it is
        // never resumed twice.
        if (continuation.isActive) {
            resumeAction.invoke(continuation)
        }
    }
}
