package ai.priledex.obfs.prefs

import ai.priledex.obfs.chat.ConfigurationData
import java.util.concurrent.locks.ReentrantLock

/**
 * Holds the configuration the app set with setConfiguration; null until it is set.
 */
internal class ConfigurationLocalDataSource {
    val lock = ReentrantLock()

    @Volatile
    var configuration: ConfigurationData? = null
}
