package ai.priledex.obfs.coordination

import ai.priledex.obfs.events.FileHelper
import java.io.File

/**
 * Removes the temporary copy of a file once it is sent or failed.
 */
internal class ReceiverRepository(
    private val fileHelper: FileHelper,
) {
    fun removeFile(file: File) {
        fileHelper.deleteFile(file)
    }
}
