package ai.priledex.di

import ai.priledex.chat.remote.StringsConfigHolder

/**
 * Each call creates a new StringsConfigHolder whose stringsConfigurationLocalDataSource is container.idGenerator.
 */
internal class FeedbackSourceFactory(
    private val container: DependencyContainer,
) : () -> StringsConfigHolder {
    override fun invoke() = StringsConfigHolder(
        stringsConfigurationLocalDataSource = container.idGenerator,
    )
}
