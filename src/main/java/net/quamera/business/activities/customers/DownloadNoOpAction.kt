/*
 * A shared callback that does nothing, for places that expect a download action.
 */
package net.quamera.business.activities.customers

internal object DownloadNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
