/*
 * Drives the gift cards menu screen. It loads purchase-method settings, payment details and the
 * pending order count from the backend. It exposes Compose state for the labels, the
 * purchase-methods indicator and the add-payment-details prompt. start picks the flow from the
 * online gift cards flag. When the flag is on, the purchase-methods request runs first and its
 * callback chains the other requests, because the indicator and the prompt visibility both read
 * purchaseMethods. Results from screens it opens come back through beBackWithData and
 * legacyBeBackWithData, and any failed request ends the screen through backPressed.
 */
package net.quamera.business.mvvm.giftcards

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardAdditionalInfoRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardPurchaseMethodsSettingsRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardsOrdersRequest
import net.quamera.business.lib.data.business.giftcards.GiftCardsPurchaseMethods
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GiftCardTemplatesParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.GiftCardsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.utils.IndicatorType
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GiftCardsMenuViewModel : BaseViewModel<GiftCardsMenuViewModel.EntryDataObject>() {

    var purchaseMethodsIndicatorType: IndicatorType? by mutableStateOf(null)
    var pendingOrdersLabel: String? by mutableStateOf(null)
    var purchasedLabel: String? by mutableStateOf(null)
    var addPaymentDetailsVisible: Boolean by mutableStateOf(false)

    /**
     * Cached values are read by the visibility check and passed on to the purchase-methods and
     * templates screens; purchaseMethods stays null until its request succeeds or when the online
     * flag is off.
     */
    private var purchaseMethods: GiftCardsPurchaseMethods? = null
    private var externalPaymentDetails: String? = null
    /**
     * Set only when the pending-orders request succeeds, so it stays 0 while the online flag is
     * off.
     */
    private var pendingOrdersCount = 0
    private var onlineGiftCardsFeatureOn = false

    override fun legacyBeBackWithData(
        requestCode: Int, resultCode: Int, result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // Result code 2 stores the returned details and recomputes the prompt visibility;
            // result code 3 opens the orders screen; any other result code is ignored.
            165 -> when (resultCode) {
                2 -> {
                    externalPaymentDetails = legacyResultResolver.getString(
                        result, "external_payment_details"
                    )
                    handleAddPaymentDetailsVisible()
                }

                3 -> {
                    navigateTo(GiftCardsOrdersViewModel.EntryDataObject())
                }

                else -> Unit
            }

            167 -> {
                // -1 is the Android "result OK" code
                if (resultCode == -1) {
                    // Only updates the cached details; the prompt visibility is left as it was.
                    externalPaymentDetails = legacyResultResolver.getString(
                        result, "payments_details"
                    )
                }
            }

            else -> Unit
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is GiftCardsPurchaseMethodsViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Refetching additional info reloads externalPaymentDetails and recomputes
                    // addPaymentDetailsVisible from the fresh value.
                    requestGiftCardsAdditionalInfo()
                } else {
                    if (data.goToPendingOrders) navigateTo(GiftCardsOrdersViewModel.EntryDataObject())
                }
            }

            is GiftCardsOrdersViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Pending orders are only tracked when the online flag is on, matching start.
                    if (onlineGiftCardsFeatureOn) {
                        requestPendingGiftCardOrders()
                    }
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        onlineGiftCardsFeatureOn = GiftCardsUtils.areOnlineGiftCardsEnabled(cacheResolver)
        if (onlineGiftCardsFeatureOn) {
            requestGiftCardsPurchaseMethods {
                // The additional-info request runs only when there are no purchase methods, and
                // pending orders load after it finishes. With purchase methods, pending orders
                // load at once and the additional info is never requested.
                if (purchaseMethods == null) {
                    requestGiftCardsAdditionalInfo {
                        requestPendingGiftCardOrders()
                    }
                } else {
                    requestPendingGiftCardOrders()
                }
                // Runs right after the chained requests are started and reads only
                // purchaseMethods, so it need not wait for them.
                handlePurchaseMethodsIndicator()
            }
            purchasedLabel = resourcesResolver.getString(
                if (cacheResolver.getConfig()?.vouchersOnlineSale != false) {
                    R.string.gift_cards_purchased
                } else {
                    R.string.gift_cards_completed_orders
                }
            )
        } else {
            // With the flag off, both labels are fixed strings and only the payment details are
            // loaded; purchaseMethods stays null.
            pendingOrdersLabel = resourcesResolver.getString(R.string.gift_cards_orders)
            purchasedLabel = resourcesResolver.getString(R.string.gift_cards_purchased)
            requestGiftCardsAdditionalInfo()
        }
    }

    fun onOrdersClicked() {
        navigateTo(GiftCardsOrdersViewModel.EntryDataObject())
    }

    fun onManageGiftCardsClicked() {
        goToGiftCardsTemplatesEvent.postValue(
            Event(
                GiftCardTemplatesParams(
                    purchaseMethods,
                    externalPaymentDetails,
                    pendingOrdersCount
                )
            )
        )
    }

    fun onPurchasedClicked() {
        navigateTo(GiftCardsViewModel.EntryDataObject())
    }

    fun onPurchaseMethodsClicked() {
        if (onlineGiftCardsFeatureOn) {
            navigateTo(
                GiftCardsPurchaseMethodsViewModel.EntryDataObject(
                    purchaseMethods,
                    externalPaymentDetails,
                    pendingOrdersCount
                )
            )
        } else {
            // A null value is passed on as an empty string.
            goToGiftCardsPaymentDetailsEvent.postValue(Event(externalPaymentDetails ?: ""))
        }
    }

    // Private

    private fun requestGiftCardsPurchaseMethods(callback: () -> Unit) {
        // On failure the screen closes with an empty ExitDataObject, so the callback chain in
        // start never runs.
        resolve(
            request = getRequestEndpoint<GiftCardPurchaseMethodsSettingsRequest>().get(
                cacheResolver.getBusinessId(),
            ),
            onSuccess = {
                purchaseMethods = it.purchaseMethods
                callback()
            },
            onError = {
                backPressed()
            }
        )
    }

    private fun requestGiftCardsAdditionalInfo(callback: (() -> Unit)? = null) {
        resolve(
            request = getRequestEndpoint<GiftCardAdditionalInfoRequest>().get(
                cacheResolver.getBusinessId(),
            ),
            onSuccess = {
                externalPaymentDetails = it.paymentDetails
                handleAddPaymentDetailsVisible()
                callback?.invoke()
            },
            onError = {
                backPressed()
            }
        )
    }

    private fun requestPendingGiftCardOrders() {
        // Asks for page 1 with size 20. The label uses the returned count: for example, 3 formats
        // the counted string with 3, while 0 sets the label to null.
        resolve(
            request = getRequestEndpoint<GiftCardsOrdersRequest>().get(
                cacheResolver.getBusinessId(),
                1,
                20,
                null
            ),
            onSuccess = {
                pendingOrdersCount = it.count
                pendingOrdersLabel = if (pendingOrdersCount > 0) {
                    StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.gift_cards_orders_with_count),
                        pendingOrdersCount
                    )
                } else null
            },
            onError = {
                backPressed()
            }
        )
    }

    private fun handlePurchaseMethodsIndicator() {
        // The indicator is set only when pbaSaleActive is false and an in-person method exists.
        // Active gives Warning and inactive gives Negative; otherwise it keeps its previous value,
        // which starts as null.
        purchaseMethods?.let { purchaseMethods ->
            if (!purchaseMethods.pbaSaleActive) {
                purchaseMethods.inPersonPurchaseMethod?.let { inPersonPurchaseMethod ->
                    purchaseMethodsIndicatorType = if (inPersonPurchaseMethod.active) {
                        IndicatorType.Warning
                    } else {
                        IndicatorType.Negative
                    }
                }
            }
        }
    }

    private fun handleAddPaymentDetailsVisible() {
        // For example, flag on, purchaseMethods null and details "" gives true. Any purchase
        // methods, or non-empty details, gives false.
        addPaymentDetailsVisible = onlineGiftCardsFeatureOn
                && purchaseMethods == null
                && externalPaymentDetails.isNullOrEmpty()
    }

    class EntryDataObject : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.GIFT_CARDS_MENU
    )

    class ExitDataObject : BaseExitDataObject()
}
