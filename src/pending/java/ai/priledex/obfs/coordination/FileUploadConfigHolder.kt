package ai.priledex.obfs.coordination

import ai.priledex.obfs.remote.FileUploadConfigurationRepository

/**
 * Wraps the file upload repository so it can be injected as its own type.
 */
class FileUploadConfigHolder(
    val fileUploadConfigurationRepository: FileUploadConfigurationRepository
)
