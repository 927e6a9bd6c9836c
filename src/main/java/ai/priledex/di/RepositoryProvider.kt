package ai.priledex.di

import ai.priledex.obfs.contracts.Identifiable
import ai.priledex.obfs.coordination.PermissionsCheckerHolder

/**
 * Returns a new PermissionsCheckerHolder on each call. permissionsChecker must implement
 * Identifiable or the cast throws.
 */
internal class RepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return PermissionsCheckerHolder(
            permissionsChecker = with(container) { permissionsChecker } as Identifiable)
    }
}
