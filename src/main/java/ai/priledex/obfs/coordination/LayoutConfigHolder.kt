/*
 * Wraps one LayoutConfigurationRepository as its own holder type.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.LayoutConfigurationRepository

internal class LayoutConfigHolder(
    val layoutConfigurationRepository: LayoutConfigurationRepository
)
