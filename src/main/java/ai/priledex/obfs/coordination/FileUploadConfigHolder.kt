/*
 * Wraps one chat remote FileUploadConfigHolder as its own holder type.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.FileUploadConfigHolder

internal class FileUploadConfigHolder(
    val fileUploadConfigurationRepository: FileUploadConfigHolder
)
