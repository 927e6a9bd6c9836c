package ai.priledex.di

import ai.priledex.obfs.appinfo.AppInfoHolder

/**
 * Each call returns a new AppInfoHolder built from container.appContext.
 */
internal class ContextCacheFactory(
    private val container: DependencyContainer,
) : () -> AppInfoHolder {
    override fun invoke() = AppInfoHolder(container.appContext.value)
}
