/*
 * Asks a ready billing client for details of the given product ids.
 * GetAvailableProductsResultCallback receives the reply, reports it and routes it to the success
 * or error callback.
 */
package net.quamera.business.utils.subscription

internal class GetAvailableProductsAction(
    private val googleProductIds: List<String>,
    private val helper: GoogleSubscriptionHelper,
    private val callback: (List<GoogleSubscriptionHelper.ProductDetails>) -> Unit,
    private val errorCallback: (Int?, String?) -> Unit
) : (GoogleSubscriptionHelper.BillingClientInterface) -> Unit {
    override fun invoke(billingClient: GoogleSubscriptionHelper.BillingClientInterface) {
        billingClient.getAvailableProducts(googleProductIds, GetAvailableProductsResultCallback(helper, callback, errorCallback))
    }
}
