package ai.priledex.obfs.coordination

import ai.priledex.obfs.remote.StringsConfigurationRepository

/**
 * Wraps the strings repository so it can be injected as its own type.
 */
class StringsConfigHolder(
    val stringsConfigurationRepository: StringsConfigurationRepository
)
