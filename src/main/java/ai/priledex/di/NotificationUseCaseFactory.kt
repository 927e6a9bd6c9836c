/*
 * Each call creates a LayoutConfigurationHolder that reads from container.layoutConfigSource, and
 * the factory itself holds only the container reference.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.LayoutConfigurationHolder

internal class NotificationUseCaseFactory(
    private val container: DependencyContainer,
) : () -> LayoutConfigurationHolder {
    override fun invoke(): LayoutConfigurationHolder =
        LayoutConfigurationHolder(layoutConfigurationRepository = container.layoutConfigSource)
}
