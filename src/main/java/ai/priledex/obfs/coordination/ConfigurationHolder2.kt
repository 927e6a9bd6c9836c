/*
 * Holder type built from a chat remote ConfigHolder at construction.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ConfigHolder

internal class ConfigurationHolder2(
    configurationRepository: ConfigHolder
)
