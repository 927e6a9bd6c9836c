package ai.priledex.di

import ai.priledex.obfs.remote.StringsConfigHolder

/**
 * Each call creates a new StringsConfigHolder whose stringsHolder is container.idGenerator.
 */
internal class FeedbackSourceFactory(
    private val container: DependencyContainer,
) : () -> StringsConfigHolder {
    override fun invoke() = StringsConfigHolder(
        stringsHolder = container.idGenerator,
    )
}
