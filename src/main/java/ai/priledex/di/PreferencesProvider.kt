/*
 * Builds a StoragePermissionChecker on each invoke from the container's appContext entry, read
 * through .value.
 */
package ai.priledex.di

import ai.priledex.obfs.network.StoragePermissionChecker

internal class PreferencesProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return StoragePermissionChecker(
            context = container.appContext.value,
        )
    }
}
