/*
 * Stateless singleton handler that accepts the billing grant-access response and does nothing with
 * it.
 */
package net.quamera.business.mvvm

import net.quamera.business.lib.connection.response.business.billing.BillingGrantAccessIfPossibleResponse

object PostSwitchToBillingResponseHandler : (BillingGrantAccessIfPossibleResponse) -> Unit {
    override fun invoke(response: BillingGrantAccessIfPossibleResponse) {
        // The response is ignored
    }

}
