/*
 * Ignores the restore failure status code and hands the consumer to helper.call with false plus
 * the thread and progress-dialog flags.
 */
package net.quamera.business.utils.subscription

import androidx.core.util.Consumer

private class RestoreFailureHandler(
    private val helper: GoogleSubscriptionHelper,
    private val callback: Consumer<Boolean>,
    private val callbackInUiThread: Boolean,
    private val manageProgressDialog: Boolean
) : (Int?) -> Unit {

    override fun invoke(restoreSubscriptionsErrorHttpStatusCode: Int?) =
        helper.call(callback, false, callbackInUiThread, manageProgressDialog)

}
