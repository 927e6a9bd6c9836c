/*
 * Wraps the container's fileHelper, read inside with(container) without .value, in a new
 * FileHelperHolder on each invoke.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.FileHelperHolder

internal class DeviceRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val fileHelper = with(container) { fileHelper }
        return FileHelperHolder(fileHelper = fileHelper)
    }
}
