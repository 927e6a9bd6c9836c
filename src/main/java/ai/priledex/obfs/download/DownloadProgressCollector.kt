/*
 * Turns each Unit tick into the current status of one download, fetched from the controller, and
 * passes that Style downstream.
 */
package ai.priledex.obfs.download

import ai.priledex.obfs.format.Style

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadProgressCollector(
    private val downstream: FlowCollector<Style>,
    private val downloadId: Long,
    private val downloader: DownloadController,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        downstream.emit(downloader.getDownloadStatus(downloadId))
    }
}
