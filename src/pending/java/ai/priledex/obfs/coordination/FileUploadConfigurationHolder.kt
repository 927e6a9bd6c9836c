package ai.priledex.obfs.coordination

import ai.priledex.obfs.repository.FileUploadConfigHolder

/**
 * Only exposes the file upload repository and adds no behaviour.
 */
internal class FileUploadConfigurationHolder(
    val fileUploadConfigurationRepository: FileUploadConfigHolder
)
