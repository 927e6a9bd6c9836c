/*
 * Each call passes the container's fileHelper positionally into a new DocumentFileHelperHolder.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.DocumentFileHelperHolder

internal class SessionStoreFactory(
    private val container: DependencyContainer,
) : () -> DocumentFileHelperHolder {
    override fun invoke() = DocumentFileHelperHolder(container.fileHelper)
}
