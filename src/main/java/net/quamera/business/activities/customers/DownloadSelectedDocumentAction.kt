/*
 * Binds a document position to the activity's download call so it can run later as a callback with
 * no arguments.
 */
package net.quamera.business.activities.customers

internal class DownloadSelectedDocumentAction(
    private val activity: CustomerDetailsActivity,
    private val filePosition: Int
) : () -> Unit {
    override fun invoke() {
        activity.downloadSelectedDocument(filePosition)
    }
}
