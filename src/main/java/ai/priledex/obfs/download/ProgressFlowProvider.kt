/*
 * Builds, per call, a flow of status Styles for one download. It wraps a Unit flow in
 * DownloadProgressFlow, and flowOn then moves all upstream collection onto the controller's IO
 * dispatcher.
 */
package ai.priledex.obfs.download

import ai.priledex.obfs.format.Style
import ai.priledex.progress.PeriodicFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ProgressFlowProvider(
    private val downloader: DownloadController,
    private val downloadId: Long,
) : suspend () -> Flow<Style> {
    override suspend fun invoke(): Flow<Style> {
        return flow { PeriodicFlow(1000) }
            .downloadProgressFlow(
                downloadId,
            )
            .flowOn(downloader.dispatchersProvider.ioDispatcher)
    }

    private fun Flow<Unit>.downloadProgressFlow(downloadId: Long): Flow<Style> =
        DownloadProgressFlow(this, downloadId, downloader)
}
