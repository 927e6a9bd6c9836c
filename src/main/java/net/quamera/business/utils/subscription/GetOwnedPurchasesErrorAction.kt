/*
 * Reports an owned-purchases failure as an error with null code and message.
 */
package net.quamera.business.utils.subscription

internal class GetOwnedPurchasesErrorAction(
    private val errorCallback: (Int?, String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        errorCallback(null, null)
    }
}
