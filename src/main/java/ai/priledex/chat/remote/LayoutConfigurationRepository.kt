/*
 * Only holds a registry as its local data source and adds no behavior.
 */
package ai.priledex.chat.remote

import ai.priledex.obfs.prefs.DefaultRegistry

internal class LayoutConfigurationRepository(
    val layoutConfigurationLocalDataSource: DefaultRegistry
)
