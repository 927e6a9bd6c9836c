/*
 * On restore success, ignores the empty response body and hands the consumer to helper.call with
 * true plus the thread and progress-dialog flags.
 */
package net.quamera.business.utils.subscription

import androidx.core.util.Consumer

import net.quamera.business.lib.connection.response.business.EmptyResponse

private class RestoreSuccessHandler(
    private val helper: GoogleSubscriptionHelper,
    private val callback: Consumer<Boolean>,
    private val callbackInUiThread: Boolean,
    private val manageProgressDialog: Boolean
) : (EmptyResponse) -> Unit {

    override fun invoke(restoreSubscriptionsResponse: EmptyResponse) =
        helper.call(callback, true, callbackInUiThread, manageProgressDialog)

}
