package ai.priledex.di

import ai.priledex.obfs.network.StoragePermissionChecker
import android.content.Context

/**
 * Returns a new StoragePermissionChecker on each call, given the Context held by appContext.
 */
internal class PreferencesProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val context = container.appContext.value as Context
        return StoragePermissionChecker(
            context = context,
        )
    }
}
