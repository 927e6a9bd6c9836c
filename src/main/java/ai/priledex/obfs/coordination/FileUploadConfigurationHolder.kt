/*
 * Wraps a FileUploadConfigHolder instance and exposes it as a read-only public property.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.FileUploadConfigHolder

internal class FileUploadConfigurationHolder(
    val fileUploadConfigurationRepository: FileUploadConfigHolder
)
