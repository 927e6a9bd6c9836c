package ai.priledex.di

import ai.priledex.obfs.coordination.StringsConfigurationHolder

/**
 * Each call creates a new StringsConfigurationHolder backed by
 * container.remoteStringsConfigHolder.
 */
internal class FeedbackUseCaseFactory(
    private val container: DependencyContainer,
) : () -> StringsConfigurationHolder {
    override fun invoke(): StringsConfigurationHolder =
        StringsConfigurationHolder(stringsConfigurationRepository = container.remoteStringsConfigHolder)
}
