/*
 * Drives the gift card purchase-method screen, which takes one of two modes when started. With
 * purchase-method data it builds an Online state describing the online and in-person methods and
 * pending orders. Without that data it builds an Ordering state for editing external payment
 * details. State stays Init until start runs; click lambdas inside the state call back here to
 * navigate, save over the network or finish with an ExitDataObject, and purchaseMethods is shared
 * between the state builders and analytics.
 */
package net.quamera.business.mvvm.giftcards

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardAdditionalInfoRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardPurchaseMethodsSettingsRequest
import net.quamera.business.lib.data.business.giftcards.GiftCardAdditionalInfoParams
import net.quamera.business.lib.data.business.giftcards.GiftCardsInPersonPurchaseMethod
import net.quamera.business.lib.data.business.giftcards.GiftCardsPurchaseMethods
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.compose.giftcards.PendingOrdersParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GiftCardsPurchaseMethodsViewModel :
    BaseViewModel<GiftCardsPurchaseMethodsViewModel.EntryDataObject>() {
    /**
     * Set from the entry data in start and replaced by a successful refresh. While null,
     * reportEvent reports online and in-person as false.
     */
    private var purchaseMethods: GiftCardsPurchaseMethods? = null
    private var pendingGiftCardOrders: Int = 0

    /**
     * Observed by Compose; each assignment replaces the whole value, so edits go through copy
     * instead of changing fields.
     */
    var state: State by mutableStateOf(State.Init)

    /**
     * Closes with a default ExitDataObject, so goToPendingOrders is false and applyResultOk is not
     * called.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Returning from payments starts a new fetch of purchase methods; a promo result is
        // handled below, and any other result type falls through the when unhandled.
        when (data) {
            is GiftCardsPurchaseMethodsPromoViewModel.ExitDataObject -> {
                // Only an OK promo result continues to payments with the mobile payments tile
                // auto-clicked, the same target as onActivateClicked.
                if(data.isResultOk()) {
                    navigateTo(
                        entryDataObject = PaymentsAndCheckoutViewModel.EntryDataObject(
                            PaymentsAndCheckoutViewModel.TileToAutoClick.MobilePayments,
                            tileToAutoClickEntrancePath = "online_giftcard"
                        )
                    )
                }
            }

            is PaymentsAndCheckoutViewModel.ExitDataObject -> requestGiftCardsPurchaseMethods()
        }
    }

    override fun start(data: EntryDataObject) {
        purchaseMethods = data.purchaseMethods
        pendingGiftCardOrders = data.pendingOrdersCount

        // Online sale is off while an in-person method exists, so show the promo first
        if (purchaseMethods?.pbaSaleActive == false) {
            if (purchaseMethods?.inPersonPurchaseMethod != null) {
                navigateTo(
                    entryDataObject = GiftCardsPurchaseMethodsPromoViewModel.EntryDataObject()
                )
            }
        }

        // The branch chosen here fixes the mode for this screen instance.
        state = if (purchaseMethods != null) {
            // Alert example: online off with an inactive in-person method shows it; an active
            // in-person method, no in-person method, or online on hides it.
            State.Online(
                purchaseMethodsAlertVisible = purchaseMethods?.let { purchaseMethods ->
                    !purchaseMethods.pbaSaleActive
                            && purchaseMethods.inPersonPurchaseMethod != null
                            && purchaseMethods.inPersonPurchaseMethod?.active != true
                } ?: false,
                onlinePurchaseMethodParams = getOnlinePurchaseMethodParams(
                    purchaseMethods?.pbaSaleActive ?: false,
                    purchaseMethods?.inPersonPurchaseMethod
                ),
                inPersonPurchaseMethodParams = getInPersonPurchaseMethodParams(
                    purchaseMethods?.pbaSaleActive ?: false,
                    purchaseMethods?.inPersonPurchaseMethod
                ),
                pendingOrdersParams = getPendingOrdersParams(
                    pendingOrdersCount = data.pendingOrdersCount
                )
            )
        } else {
            // Null details become empty text. The change lambda casts state to Ordering, which
            // holds while state is still the value set in this branch.
            State.Ordering(
                externalPaymentDetails = data.externalPaymentDetails.orEmpty(),
                onExternalPaymentDetailsChanged = { newDetails ->
                    state = (state as State.Ordering).copy(externalPaymentDetails = newDetails)
                },
                onSaveExternalPaymentDetailsClicked = {
                    requestSaveExternalPaymentDetails()
                }
            )
        }

        reportEvent("view_opened")
    }

    /**
     * Reloads settings for the cached business id. A non-null purchaseMethods in the response
     * replaces the field, and a null one keeps the old value. A failure closes the screen as if
     * back were pressed, reporting cancel_clicked.
     */
    private fun requestGiftCardsPurchaseMethods() {
        getRequestEndpoint(requestClass = GiftCardPurchaseMethodsSettingsRequest::class.java)
            .get(
                businessId = cacheResolver.getBusinessId()
            ).resolve(
                onSuccess = { response ->
                    response.purchaseMethods?.let {
                        purchaseMethods = it
                    }
                },
                onFailure = {
                    backPressed()
                }
            )

    }

    /**
     * Sends the text held in the Ordering state, so it must only run while state is Ordering;
     * success shows a saved toast and finishes with an OK result.
     */
    private fun requestSaveExternalPaymentDetails() {
        (getRequestEndpoint(requestClass = GiftCardAdditionalInfoRequest::class.java))
            .put(
                businessId = cacheResolver.getBusinessId(),
                params = GiftCardAdditionalInfoParams(
                    paymentDetails = (state as State.Ordering).externalPaymentDetails
                )
            )
            .resolve(
                onSuccess = {
                    showSuccessToast(R.string.saved)
                    finishWithResult(
                        ExitDataObject().applyResultOk()
                    )
                }
            )
    }

    /**
     * Every flag hinges on pbaSaleActive. With online off and no in-person method, all three flags
     * are true; with online on, all three are false.
     */
    private fun getOnlinePurchaseMethodParams(
        pbaSaleActive: Boolean,
        inPersonPurchaseMethod: GiftCardsInPersonPurchaseMethod?
    ): State.Online.OnlinePurchaseMethodParams {
        return State.Online.OnlinePurchaseMethodParams(
            notActiveBadgeVisible = !pbaSaleActive,
            activatePbaButtonVisible = !pbaSaleActive,
            additionalInfoVisible = !pbaSaleActive && inPersonPurchaseMethod == null,
            description = resourcesResolver.getString(
                if (pbaSaleActive) {
                    R.string.gift_cards_online_purchase_method_active_desc
                } else {
                    R.string.gift_cards_online_purchase_method_not_active_desc
                }
            ),
            onActivateClicked = {
                reportEvent("proceed_clicked")
                navigateTo(
                    entryDataObject = PaymentsAndCheckoutViewModel.EntryDataObject(
                        tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.MobilePayments,
                        tileToAutoClickEntrancePath = "online_giftcard"
                    )
                )
            },
        )
    }

    /**
     * Returns null, which drops the in-person section, only when online sale is off and no
     * in-person method exists. With online on, the section is drawn as active whatever the
     * in-person data says.
     */
    private fun getInPersonPurchaseMethodParams(
        pbaSaleActive: Boolean,
        inPersonPurchaseMethod: GiftCardsInPersonPurchaseMethod?
    ): State.Online.InPersonPurchaseMethodParams? {
        return when {
            pbaSaleActive -> State.Online.InPersonPurchaseMethodParams(
                notActiveBadgeVisible = false,
                fontColor = QuameraColor.ContentPrimary,
                validTill = null
            )

            // Inactive method: badge shown, disabled color, no date. Active method: primary color,
            // with the available-until text only when validTillAsDate is present.
            inPersonPurchaseMethod != null -> State.Online.InPersonPurchaseMethodParams(
                notActiveBadgeVisible = !inPersonPurchaseMethod.active,
                fontColor = if (inPersonPurchaseMethod.active) {
                    QuameraColor.ContentPrimary
                } else {
                    QuameraColor.ContentDisabled
                },
                validTill = if (inPersonPurchaseMethod.active) {
                    inPersonPurchaseMethod.validTillAsDate?.let { date ->
                        StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.gift_cards_available_until),
                            localizationHelperResolver.formatMediumDate(date = date)
                        )
                    }
                } else {
                    null
                }
            )

            else -> null
        }
    }

    /**
     * Zero or negative counts give null, so no banner is built; a count of 3 formats the alert
     * string with 3. A click finishes with goToPendingOrders set.
     */
    private fun getPendingOrdersParams(pendingOrdersCount: Int): PendingOrdersParams? {
        return if (pendingOrdersCount > 0) {
            PendingOrdersParams(
                text = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.gift_cards_pending_orders_alert),
                    pendingOrdersCount
                ),
                onClick = {
                    finishWithResult(
                        ExitDataObject(goToPendingOrders = true)
                    )
                }
            )
        } else {
            null
        }
    }

    /**
     * inPersonAvailable is true only when an in-person method exists and online sale is active,
     * and sellingGiftCards is filled in only in that case. With online on and an active in-person
     * method, all three values are true; with online off, they are false, false and null.
     */
    private fun reportEvent(eventAction: String) {
        val isPurchaseMethodsAlertVisible = (purchaseMethods?.inPersonPurchaseMethod != null)
                && (purchaseMethods?.pbaSaleActive == true)
        val isPBAOnline: Boolean = purchaseMethods?.pbaSaleActive == true
        analyticsResolver.reportGiftCardAction(
            eventAction = eventAction,
            screenName = "gc_purchase",
            onlinePaymentsActive = isPBAOnline,
            inPersonAvailable = isPurchaseMethodsAlertVisible,
            sellingGiftCards = if (isPurchaseMethodsAlertVisible) {
                purchaseMethods?.inPersonPurchaseMethod?.active == true
            } else {
                null
            }
        )
    }

    /**
     * Init is the value before start runs; Online and Ordering are the two modes start picks
     * between.
     */
    sealed interface State {
        object Init : State
        data class Online(
            val purchaseMethodsAlertVisible: Boolean,
            val onlinePurchaseMethodParams: OnlinePurchaseMethodParams,
            val inPersonPurchaseMethodParams: InPersonPurchaseMethodParams?,
            val pendingOrdersParams: PendingOrdersParams?
        ) : State {
            data class OnlinePurchaseMethodParams(
                val notActiveBadgeVisible: Boolean,
                val activatePbaButtonVisible: Boolean,
                val additionalInfoVisible: Boolean,
                val description: String,
                val onActivateClicked: () -> Unit
            )

            data class InPersonPurchaseMethodParams(
                val notActiveBadgeVisible: Boolean,
                val fontColor: QuameraColor,
                val validTill: String?
            )
        }

        data class Ordering(
            val externalPaymentDetails: String,
            val onExternalPaymentDetailsChanged: (String) -> Unit,
            val onSaveExternalPaymentDetailsClicked: () -> Unit
        ) : State
    }

    class ExitDataObject(
        val goToPendingOrders: Boolean = false
    ) : BaseExitDataObject()

    /**
     * A null purchaseMethods makes start build Ordering, and only that mode reads
     * externalPaymentDetails.
     */
    class EntryDataObject(
        val purchaseMethods: GiftCardsPurchaseMethods?,
        val externalPaymentDetails: String?,
        val pendingOrdersCount: Int
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.GIFT_CARDS_PURCHASE_METHODS
    )
}
