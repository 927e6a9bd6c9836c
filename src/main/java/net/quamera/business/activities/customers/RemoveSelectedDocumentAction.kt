/*
 * Binds a document position to the activity's removal call so it can run later as a callback with
 * no arguments.
 */
package net.quamera.business.activities.customers

internal class RemoveSelectedDocumentAction(
    private val activity: CustomerDetailsActivity,
    private val positionToDelete: Int
) : () -> Unit {
    override fun invoke() {
        activity.removeSelectedDocument(positionToDelete)
    }
}
