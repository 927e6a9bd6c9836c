/*
 * Wraps the configuration local data source for injection and adds no behaviour.
 */
package ai.priledex.chat.remote

import ai.priledex.obfs.prefs.ConfigurationLocalDataSource

internal class ConfigHolder(
    val configurationLocalDataSource: ConfigurationLocalDataSource,
)
