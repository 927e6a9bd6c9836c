/*
 * Wraps a StringsConfigHolder instance and exposes it as a read-only public property.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.StringsConfigHolder

internal class StringsConfigurationHolder(
    val stringsConfigurationRepository: StringsConfigHolder
)
