/*
 * Holds a ChatConfigProvider as a public property and implements ApiClientHolder.
 */
package ai.priledex.obfs.config3

import ai.priledex.obfs.chatconfig.ChatConfigProvider

class ConfigurationProvider(
    val configurationFactory: ChatConfigProvider
) : ApiClientHolder
