package ai.priledex.obfs.prefs

import ai.priledex.obfs.chat.LayoutConfiguration

/**
 * Holds the layout configuration the app set, or the default one.
 */
internal class DefaultRegistry {
    @Volatile
    var layoutConfiguration: LayoutConfiguration = LayoutConfiguration.DEFAULT
}
