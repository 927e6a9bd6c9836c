/*
 * Wraps a ConfigHolder instance and exposes it as a read-only public property.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ConfigHolder

internal class ConfigurationHolder(val configurationRepository: ConfigHolder)
