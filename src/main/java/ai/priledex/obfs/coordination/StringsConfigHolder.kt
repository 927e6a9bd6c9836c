/*
 * Wraps one chat remote StringsConfigHolder as its own holder type.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.StringsConfigHolder

internal class StringsConfigHolder(
    val stringsConfigurationRepository: StringsConfigHolder
)
