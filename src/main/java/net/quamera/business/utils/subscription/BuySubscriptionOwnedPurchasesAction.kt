/*
 * Takes the owned purchases and the nonce response, picks the purchase to replace, then asks the
 * helper for a billing client. When a client is available, BuySubscriptionBillingClientAction
 * launches the purchase with that token. When none is available, BuySubscriptionErrorAction
 * reports an error with null values.
 */
package net.quamera.business.utils.subscription

import androidx.core.util.Consumer
import net.quamera.business.lib.connection.response.business.GoogleSubscriptionNonceResponse

internal class BuySubscriptionOwnedPurchasesAction(
    private val helper: GoogleSubscriptionHelper,
    private val productDetailsToBuy: GoogleSubscriptionHelper.ProductDetails,
    private val errorCallback: (Int?, String?) -> Unit,
    private val callbackForPurchase: ((GoogleSubscriptionHelper.GooglePurchase) -> Unit)?,
    private val callback: Consumer<GoogleSubscriptionHelper.BuySubscriptionResult>
) : (List<GoogleSubscriptionHelper.GooglePurchase>, GoogleSubscriptionNonceResponse?) -> Unit {
    /**
     * find returns only the first owned purchase of another product. An empty list, or a list
     * holding only this product, gives a null replacement token.
     */
    override fun invoke(ownedPurchases: List<GoogleSubscriptionHelper.GooglePurchase>, response: GoogleSubscriptionNonceResponse?) {
        // an owned purchase of another product is the one to be replaced
        val findPurchaseToUpdate =
            ownedPurchases.find { it.productId != productDetailsToBuy.id }
        helper.getBillingClientInterface(
            BuySubscriptionBillingClientAction(
                productDetailsToBuy,
                response,
                findPurchaseToUpdate?.token,
                errorCallback,
                helper,
                callbackForPurchase,
                callback
            ),
            BuySubscriptionErrorAction(errorCallback)
        )

    }
}
