package ai.priledex.di

import ai.priledex.obfs.coordination.DownloadManagerHolder

/**
 * Each call creates a new DownloadManagerHolder whose store is
 * container.downloadController.
 */
internal class ThreadUseCaseFactory(
    private val container: DependencyContainer,
) : () -> DownloadManagerHolder {
    override fun invoke(): DownloadManagerHolder {
        return DownloadManagerHolder(systemDownloadManager = container.downloadController)
    }
}
