/*
 * Creates a ContentResolverFileCopier around the application context value, freshly on every call
 * to the factory.
 */
package ai.priledex.di

import ai.priledex.obfs.files.ContentResolverFileCopier

internal class ContextMediaStoreFactory(
    private val container: DependencyContainer,
) : () -> ContentResolverFileCopier {
    override fun invoke() = ContentResolverFileCopier(context = container.appContext.value)
}
