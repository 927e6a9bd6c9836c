package ai.priledex.di

import ai.priledex.obfs.network2.ContextCache

/**
 * Each call returns a new ContextCache built from container.appContext.
 */
internal class ContextCacheFactory(
    private val container: DependencyContainer,
) : () -> ContextCache {
    override fun invoke() = ContextCache(container.appContext)
}
