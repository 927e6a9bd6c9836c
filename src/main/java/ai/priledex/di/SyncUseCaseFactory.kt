/*
 * Exposes the file-upload configuration holder through a zero-argument function type, so consumers
 * call the factory instead of constructing the holder themselves.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.FileUploadConfigurationHolder

/**
 * Each call creates a new FileUploadConfigurationHolder backed by container.remoteFileUploadConfigHolder.
 */
internal class SyncUseCaseFactory(
    private val container: DependencyContainer,
) : () -> FileUploadConfigurationHolder {
    override fun invoke(): FileUploadConfigurationHolder =
        FileUploadConfigurationHolder(fileUploadConfigurationRepository = container.remoteFileUploadConfigHolder)
}
