/*
 * Wraps the container's fileHelper, read inside with(container) without .value, in a new
 * ArchiveFileHelperHolder on each invoke.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.ArchiveFileHelperHolder

internal class CoreStoreProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val fileHelper = with(container) { fileHelper }
        return ArchiveFileHelperHolder(fileHelper = fileHelper)
    }
}
