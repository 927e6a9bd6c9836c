package ai.priledex.obfs.download

import ai.priledex.obfs.format.Style
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The status of a download, read again on every tick of the upstream flow.
 */
internal class DownloadProgressFlow(
    private val ticks: Flow<Unit>,
    private val downloadId: Long,
    private val downloader: DownloadController,
) : Flow<Style> {
    override suspend fun collect(collector: FlowCollector<Style>) {
        ticks.collect(DownloadProgressCollector(collector, downloadId, downloader))
    }
}
