/*
 * Wraps the colors configuration holder for injection and adds no behaviour.
 */
package ai.priledex.chat.remote

import ai.priledex.obfs.prefs.ConfigurationHolder

internal class ColorsConfigHolder(
    val colorsConfigurationLocalDataSource: ConfigurationHolder,
)
