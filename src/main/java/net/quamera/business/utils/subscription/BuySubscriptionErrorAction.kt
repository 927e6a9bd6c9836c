/*
 * Reports a no-argument failure as an error with no code or message.
 */
package net.quamera.business.utils.subscription

internal class BuySubscriptionErrorAction(private val errorCallback: (Int?, String?) -> Unit) : () -> Unit {
    override fun invoke() {
        errorCallback(null, null)
    }
}
