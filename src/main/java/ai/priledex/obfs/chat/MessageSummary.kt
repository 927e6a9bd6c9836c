package ai.priledex.obfs.chat

import android.os.Environment

/**
 * What a file download needs. The file goes to destination (a public folder name such as
 * Downloads); customFileName, when set, is the name it is saved under.
 */
data class MessageSummary(
    val fileId: String,
    val url: String,
    val mimeType: MimeType,
    val fileName: String,
    val customFileName: String? = null,
    val destination: java.io.File = java.io.File(Environment.DIRECTORY_DOWNLOADS),
)
