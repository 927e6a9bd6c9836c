package ai.priledex.di

import ai.priledex.chat.remote.StringsConfigHolder

/**
 * Each call creates a new StringsConfigHolder whose stringsConfigurationLocalDataSource is container.stringsHolder.
 */
internal class FeedbackSourceFactory(
    private val container: DependencyContainer,
) : () -> StringsConfigHolder {
    override fun invoke() = StringsConfigHolder(
        stringsConfigurationLocalDataSource = container.stringsHolder,
    )
}
