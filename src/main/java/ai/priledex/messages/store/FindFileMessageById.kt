/*
 * Returns the first FileMessage whose fileId matches. When none matches, first throws, and the
 * failure is logged and turned into null.
 */
package ai.priledex.messages.store

import ai.priledex.PriledexLogger
import ai.priledex.obfs.chat.FileMessage

internal fun MessageStore.findFileMessageById(fileId: String) = runCatching {
    messages.filterIsInstance<FileMessage>().first { fileId == it.fileId }
}.getOrElse {
    PriledexLogger.d("Message with flleId: $fileId not found.")
    null
}
