package ai.priledex.di

import ai.priledex.obfs.coordination.PermissionsCheckerHolder

/**
 * Returns a new PermissionsCheckerHolder on each call over permissionsChecker, an
 * Identifiable.
 */
internal class RepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return PermissionsCheckerHolder(
            permissionsChecker = with(container) { permissionsChecker })
    }
}
