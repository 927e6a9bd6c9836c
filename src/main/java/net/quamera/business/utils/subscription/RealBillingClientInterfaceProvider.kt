/*
 * Adapts Google Play Billing's BillingClient to the GoogleSubscriptionHelper interfaces, and
 * handles only subscription products. A caller first calls getConnectedBillingClientInterface,
 * which connects when needed and passes back one shared interface object, or null if setup fails.
 * Product queries wrap each result in a private subclass that carries the Play ProductDetails and
 * offer token, which launchBillingFlow needs later. Purchase updates from a flow go to a single
 * listener field that is cleared after each delivery, so setPurchaseUpdateListener has to be
 * called before each flow whose outcome matters.
 */
package net.quamera.business.utils.subscription

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

class RealBillingClientInterfaceProvider(
    private val activity: Activity
) : GoogleSubscriptionHelper.BillingClientInterfaceProvider {

    /**
     * Keeps the Play ProductDetails and chosen offer token next to the id and price. The class is
     * private, so only objects built by getAvailableProducts pass the type check in
     * launchBillingFlow.
     */
    private class RealProductDetails(
        id: String,
        price: String,
        val productDetails: ProductDetails,
        val offerToken: String
    ) : GoogleSubscriptionHelper.ProductDetails(id, price)

    /**
     * Holds at most one callback, which setPurchaseUpdateListener replaces and the client's
     * purchase listener reads.
     */
    private var listener: ((Int, String, List<GoogleSubscriptionHelper.GooglePurchase>) -> Unit)? = null

    /**
     * Built on first access, so nothing talks to Play Billing until
     * getConnectedBillingClientInterface or endConnection runs.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                listener?.invoke(
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    purchases?.map { parsePurchase(it) } ?: emptyList()
                )
                // Clearing the listener makes it one-shot: a later purchase update goes nowhere
                // unless setPurchaseUpdateListener is called again first.
                listener = null
            }
            .build()
    }

    /**
     * Only the first product id of a purchase is kept, and first() throws if the product list is
     * empty. The account id is null when the purchase carries no account identifiers.
     */
    private fun parsePurchase(purchase: Purchase): GoogleSubscriptionHelper.GooglePurchase =
        GoogleSubscriptionHelper.GooglePurchase(
            purchase.products.first(),
            purchase.purchaseToken,
            purchase.accountIdentifiers?.obfuscatedAccountId,
            purchase.signature,
            purchase.originalJson
        )

    private val billingClientInterface = object : GoogleSubscriptionHelper
        .BillingClientInterface {
        override fun getPurchases(
            callback: (Int, String, List<GoogleSubscriptionHelper.GooglePurchase>) -> Unit
        ) {
            // Asks only for SUBS purchases, and each result goes through parsePurchase before it
            // reaches the callback.
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { billingResult, purchases ->
                callback(
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    purchases.map { parsePurchase(it) }
                )
            }
        }

        override fun getAvailableProducts(
            googleIds: List<String>,
            callback: (Int, String, List<GoogleSubscriptionHelper.ProductDetails>) -> Unit
        ) {
            // Builds one SUBS product entry per id, so ["a", "b"] becomes two entries in a single
            // query.
            val products = googleIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            val queryProductDetailsParams = QueryProductDetailsParams
                .newBuilder()
                .setProductList(products)
                .build()

            // The callback always gets the response code and message, even when filtering leaves
            // an empty list. A product is dropped if it has no offer list, an empty offer list, or
            // no pricing phase. If the first phase is an introductory one, its price is reported,
            // not the recurring price.
            billingClient.queryProductDetailsAsync(queryProductDetailsParams)
            { billingResult, productDetailsList ->
                callback(
                    billingResult.responseCode,
                    billingResult.debugMessage,
                    productDetailsList
                        .mapNotNull { productDetailsResult ->
                            // Products that can't be parsed are skipped.
                            val subscriptionOfferDetailsList =
                                productDetailsResult.subscriptionOfferDetails ?: return@mapNotNull null

                            // If more than one offer appears, the first one is taken.
                            val subscriptionOfferDetails =
                                subscriptionOfferDetailsList.firstOrNull() ?: return@mapNotNull null

                            // The price is taken from the first pricing phase.
                            val price = subscriptionOfferDetails.pricingPhases.pricingPhaseList
                                .firstOrNull()?.formattedPrice ?: return@mapNotNull null

                            RealProductDetails(
                                productDetailsResult.productId,
                                price,
                                productDetailsResult,
                                subscriptionOfferDetails.offerToken
                            )
                        }
                )
            }
        }

        override fun launchBillingFlow(
            productDetailsToBuy: GoogleSubscriptionHelper.ProductDetails,
            obfuscatedAccountId: String?,
            purchaseToReplaceToken: String?
        ): Pair<Int, String>? {
            // Returns null instead of a response pair when the details did not come from
            // getAvailableProducts or the account id is null or empty, so callers can tell these
            // cases apart from a billing result.
            if (productDetailsToBuy !is RealProductDetails) {
                return null
            }
            if (obfuscatedAccountId.isNullOrEmpty()) {
                return null
            }
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    // Retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                    .setProductDetails(productDetailsToBuy.productDetails)
                    // To get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                    // for a list of offers that are available to the user
                    .setOfferToken(productDetailsToBuy.offerToken)
                    .build()
            )
            val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(obfuscatedAccountId)
            // Update params are added only when a token is given, which turns the purchase into a
            // replacement of that existing subscription.
            if (!purchaseToReplaceToken.isNullOrEmpty()) {
                billingFlowParamsBuilder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(purchaseToReplaceToken)
                        .setSubscriptionReplacementMode(
                            // Change plan as soon as possible
                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION
                        )
                        .build()
                )
            }

            val billingFlowParams = billingFlowParamsBuilder.build()
            // Returns at once with the launch result. The actual purchase outcome comes later
            // through the listener set by setPurchaseUpdateListener.
            val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

            return Pair(billingResult.responseCode, billingResult.debugMessage)
        }

        override fun setPurchaseUpdateListener(
            callback: ((Int, String, List<GoogleSubscriptionHelper.GooglePurchase>) -> Unit)?
        ) {
            // Passing null removes any pending callback.
            listener = callback
        }
    }

    override fun getConnectedBillingClientInterface(
        billingClientInterfaceCallback: (GoogleSubscriptionHelper.BillingClientInterface?) -> Unit
    ) {
        // When the client is already ready, the callback runs right away with the shared
        // interface. Otherwise it runs later from onBillingSetupFinished.
        if (billingClient.isReady) {
            billingClientInterfaceCallback(billingClientInterface)
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any code other than OK gives the caller null, so it never gets an interface for
                // a client that failed to connect.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClientInterfaceCallback(billingClientInterface)
                } else {
                    billingClientInterfaceCallback(null)
                }
            }

            override fun onBillingServiceDisconnected() {
                // No reconnection is attempted.
            }
        })
    }

    override fun endConnection() {
        // Closes the single client that the interface handed out earlier also uses.
        billingClient.endConnection()
    }
}
