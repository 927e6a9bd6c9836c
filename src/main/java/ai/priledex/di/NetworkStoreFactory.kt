package ai.priledex.di

import ai.priledex.obfs.prefs.StringsHolder

/**
 * Each call creates a new StringsHolder whose itemsMapper is container.uiConfigMapper.
 */
internal class NetworkStoreFactory(
    private val container: DependencyContainer,
) : () -> StringsHolder {
    override fun invoke() = StringsHolder(configurationFactory = container.uiConfigMapper)
}
