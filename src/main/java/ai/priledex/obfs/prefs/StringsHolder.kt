/*
 * Holds the latest ChatStrings, first taken from the provider with a null argument.
 */
package ai.priledex.obfs.prefs

import ai.priledex.obfs.chat.ChatStrings
import ai.priledex.obfs.chatconfig.ChatConfigProvider

internal class StringsHolder(
    configurationFactory: ChatConfigProvider,
) {
    var lastStrings: ChatStrings = configurationFactory.getChatStrings(null)
}
