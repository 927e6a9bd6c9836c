package ai.priledex.chat.remote

import ai.priledex.obfs.prefs.StringsHolder

/**
 * Holds the strings configuration source and adds no behaviour of its own.
 */
internal class StringsConfigHolder(
    val stringsConfigurationLocalDataSource: StringsHolder,
)
