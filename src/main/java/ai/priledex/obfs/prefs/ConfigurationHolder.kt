/*
 * Holds the latest ChatColors, first taken from the provider with a null argument.
 */
package ai.priledex.obfs.prefs

import ai.priledex.obfs.chat.ChatColors
import ai.priledex.obfs.chatconfig.ChatConfigProvider

internal class ConfigurationHolder(
    configurationFactory: ChatConfigProvider,
) {
    var lastConfig: ChatColors = configurationFactory.getChatColorScheme(null)
}
