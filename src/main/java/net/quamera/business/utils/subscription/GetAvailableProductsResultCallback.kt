/*
 * Receives the product details result and reports its code and message to the helper. Code 0
 * passes the list to the callback. Any other code passes the code and message to the error
 * callback.
 */
package net.quamera.business.utils.subscription

internal class GetAvailableProductsResultCallback(
    private val helper: GoogleSubscriptionHelper,
    private val callback: (List<GoogleSubscriptionHelper.ProductDetails>) -> Unit,
    private val errorCallback: (Int?, String?) -> Unit
) : (Int, String, List<GoogleSubscriptionHelper.ProductDetails>) -> Unit {
    override fun invoke(code: Int, debugMessage: String, productDetailsList: List<GoogleSubscriptionHelper.ProductDetails>) {
        helper.reportBillingLibraryResultIfNeeded(code, debugMessage)
        when (code) {
            // OK
            0 -> callback(productDetailsList)
            else -> errorCallback(code, debugMessage)
        }
    }
}
