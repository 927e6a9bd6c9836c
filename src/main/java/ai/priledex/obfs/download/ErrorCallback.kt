/*
 * Callback that ignores the optional error it receives and always asks the owning
 * DownloadController to remove the download keyed by the summary's file name.
 */
package ai.priledex.obfs.download

import ai.priledex.obfs.chat.MessageSummary

internal class ErrorCallback(
    private val owner: DownloadController, private val event: MessageSummary
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        owner.removeDownload(event.fileName)
    }
}
