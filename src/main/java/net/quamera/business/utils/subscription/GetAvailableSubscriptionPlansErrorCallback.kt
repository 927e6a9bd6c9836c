/*
 * Turns any product lookup error into a null plan list for the consumer and drops the code and
 * message, so the consumer must handle null.
 */
package net.quamera.business.utils.subscription

import androidx.core.util.Consumer
import net.quamera.business.lib.data.business.GoogleSubscriptionPlan

internal class GetAvailableSubscriptionPlansErrorCallback(
    private val helper: GoogleSubscriptionHelper,
    private val callback: Consumer<List<GoogleSubscriptionPlan>>
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, debugMessage: String?) {
        helper.call(callback, null)
    }
}
