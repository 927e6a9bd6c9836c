/*
 * Wraps a LayoutConfigurationRepository instance and exposes it as a read-only public property.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.LayoutConfigurationRepository

internal class LayoutConfigurationHolder(
    val layoutConfigurationRepository : LayoutConfigurationRepository
)
