package ai.priledex.obfs.coordination

import ai.priledex.obfs.events.Observer2
import java.io.File

/**
 * Removes the temporary copy of a file once it is sent or failed.
 */
internal class ReceiverRepository(
    private val fileHelper: Observer2,
) {
    fun removeFile(file: File) {
        fileHelper.deleteFile(file)
    }
}
