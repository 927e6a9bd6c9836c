/*
 * Holds the file-upload configuration, starting from the provider's result for a null argument.
 */
package ai.priledex.chat.remote

import ai.priledex.obfs.chatconfig.ChatConfigProvider
import ai.priledex.obfs.chat.FileUploadConfiguration
import ai.priledex.obfs.config2.UiConfigMapper

class FileUploadConfigHolder(
    configurationFactory: ChatConfigProvider
) {
    /**
     * Volatile so that a replacement set on one thread is seen by readers on other threads.
     */
    @Volatile
    var configuration: FileUploadConfiguration = configurationFactory.getFileUploadConfiguration(null)
}
