package ai.priledex.di

import ai.priledex.chat.remote.FileUploadConfigHolder

/**
 * Each call creates a new FileUploadConfigHolder whose configRepository is
 * container.uiConfigMapper.
 */
internal class ModelMapperFactory(
    private val container: DependencyContainer,
) : () -> FileUploadConfigHolder {
    override fun invoke() = FileUploadConfigHolder(
        configurationFactory = container.uiConfigMapper,
    )
}
