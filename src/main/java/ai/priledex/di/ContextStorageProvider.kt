/*
 * Builds a ContextLocaleProvider on each invoke from the container's appContext entry, read
 * through .value.
 */
package ai.priledex.di

import ai.priledex.obfs.locale.ContextLocaleProvider

internal class ContextStorageProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ContextLocaleProvider(context = container.appContext.value)
    }
}
