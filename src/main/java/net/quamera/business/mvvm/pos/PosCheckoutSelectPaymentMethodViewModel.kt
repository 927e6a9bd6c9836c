/*
 * Drives the checkout step where the merchant picks how the customer pays. It shows every payment
 * choice as a grid tile and hands off to the flow that fits the chosen one. start copies the entry
 * data and filters the server's choices. When a card reader or tap-to-pay choice has no blocking
 * status, it registers receivers and runs a chain: Stripe account request, registered readers
 * request, Stripe Terminal initialisation, then setupReaderStates. Two reader states, bcrState and
 * tapToPayState, drive the tiles and the default selection, and every selection triggers a dry-run
 * request that refreshes the transaction and the charge button.
 */
package net.quamera.business.mvvm.pos

import android.app.Activity.RESULT_CANCELED
import androidx.annotation.StringRes

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException

import java.io.Serializable

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.data.BusyWisePosDataUtils
import net.quamera.business.data.GiftCardRedeemMenuParams
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeReaderRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.pos.OnlinePaymentTypeStatus
import net.quamera.business.lib.data.business.pos.PlatformFeePricing
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.lib.data.business.pos.PosPaymentTypeChoice
import net.quamera.business.lib.data.business.pos.PosTipType
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionCompatibilities
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.data.business.pos.PosTransactionSummaryType
import net.quamera.business.lib.data.business.pos.WisePosMode
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.isInternetReader
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.pos.blik.BlikCodeInputCheckoutViewModel
import net.quamera.business.mvvm.pos.keyedinpayment.KeyedInPaymentViewModel
import net.quamera.business.mvvm.stripe.bcr.ReadersListViewModel
import net.quamera.business.mvvm.stripe.bcr.StripeBluetoothDialogViewModel
import net.quamera.business.mvvm.stripe.bcr.StripeLocationViewModel
import net.quamera.business.receivers.NFCReceiver
import net.quamera.business.receivers.StripeReceiver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NethoneUtils
import net.quamera.business.utils.RootUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosPaymentRowsUtils
import net.quamera.business.utils.pos.PosPaymentTypeChoiceUtils
import net.quamera.business.utils.pos.dryRun
import net.quamera.business.utils.stripe.StripeSDIUtils
import net.quamera.business.utils.stripe.StripeSDKUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isEqualTo
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SquareButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PosCheckoutSelectPaymentMethodViewModel : BaseViewModel<PosCheckoutSelectPaymentMethodViewModel.EntryDataObject>() {
    /**
     * Outcomes returned to the caller through ExitDataObject. Cancel is also used for the back
     * button, for gift card result code 101 and when a save response holds no transaction.
     */
    sealed interface Result : Serializable {
        data object Cancel : Result
        data class GiftCardRedeemed(val wasPartiallyRedeemed: Boolean) : Result
        data object VoucherRedeemed : Result
        data class NavigateToPaymentsAndCheckout(val tileToAutoClick: PaymentsAndCheckoutViewModel.TileToAutoClick) : Result
    }

    /**
     * Input from the previous screen. start assigns each field to the matching private property,
     * so transactionParams is the same object the caller passed in and is changed in place here.
     */
    class EntryDataObject(
        val posTransaction: PosTransaction,
        val transactionId: Int?,
        val transactionParams: PosTransactionParams,
        val fastChargeVariant: String? = null,
        val platformFeePricing: PlatformFeePricing? = null,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.POS_CHECKOUT_SELECT_PAYMENT_METHOD
    )

    /**
     * transactionId defaults to null, and none of the finishWithResult calls in this class passes
     * one.
     */
    class ExitDataObject(val result: Result, val transactionId: Int? = null) : BaseExitDataObject()

    /**
     * Assigned in start, then replaced by the transaction from each successful dry-run or save
     * response. Totals, tips and payment rows therefore follow the last successful server answer.
     */
    private lateinit var transaction: PosTransaction
    /**
     * Request body shared by the dry-run and save requests. Its paymentRows, tip and
     * compatibilities are overwritten here, and the same object goes to the voucher, BLIK, split,
     * keyed-in and gift card screens.
     */
    private lateinit var transactionParams: PosTransactionParams
    /**
     * Null until a save response supplies the id. While it is null, saving uses post instead of
     * put and navigateToTransactionStatus does nothing.
     */
    private var transactionId: Int? = null
    /**
     * Handle of the reader connection started by connectToLastConnectedReader. It is cleared when
     * the connection succeeds or a cancel succeeds, and it is cancelled before moving to the
     * status screen.
     */
    private var stripeCancellable: Cancelable? = null
    /**
     * Code of the highlighted payment method, or null when nothing usable is selected.
     * setupReaderStates and updateStripeReaderStates pick a default only while it is null, which
     * keeps a user's choice.
     */
    private var selectedPaymentTypeCode: String? = null
    /**
     * Choices left after filterAvailablePaymentMethods. The grid keeps their order, and every
     * selection and availability check reads this list.
     */
    private var paymentTypes: List<PosPaymentTypeChoice> = emptyList()
    /**
     * Set once the location dialog has returned. Later onLocationNotAvailable callbacks then show
     * LOCATION_NEEDED instead of opening the dialog again.
     */
    private var wasStripeLocationDialogShown = false
    /**
     * Last value delivered by the location receiver. It starts false, so a first "disabled"
     * broadcast causes no work; only changes act.
     */
    private var lastReceivedLocationStatus = false
    /**
     * Set when a tile button sends the user to settings, or when the location dialog returns OK.
     * beBackToActivity consumes it to reload the Stripe account once the user is back.
     */
    private var didUserGoToSettings = false
    /**
     * Blocks double submission: while a save request runs, the charge button and back press do
     * nothing. It is reset in both the success and error handlers of the save.
     */
    private var createTransactionInProgress = false
    private var fastChargeVariant: String? = null
    private var platformFeePricing: PlatformFeePricing? = null

    // region pay values
    val buttonText = MutableStateFlow("")
    /**
     * True exactly when a payment method code is selected. It is set by updateChargeButton after a
     * dry run succeeds.
     */
    val buttonEnabled = MutableStateFlow(false)
    /**
     * Tiles built by updatePaymentMethodsGrid, one per entry of paymentTypes, in the same order.
     */
    val paymentMethods = MutableStateFlow<List<SquareButtonParams>>(emptyList())
    /**
     * True when the selected card reader is an internet reader, meaning the tip is picked on the
     * reader rather than charged here.
     */
    val showWisePosTipInfo = MutableStateFlow(false)
    /**
     * Formatted gift card amount, or null when the payment rows hold no quamera_gift_card row.
     */
    val quameraGiftCardInfo = MutableStateFlow<String?>(null)
    /**
     * Fee notice text. It is non-null only after a dry run reports a positive PLATFORM_FEE summary
     * and platformFeePricing has both the percentage and the fixed customer fee.
     */
    val platformFeeAlertText = MutableStateFlow<String?>(null)
    // endregion

    // region stripe values
    private var stripeTerminalOrdered = false
    /**
     * Starts as CONNECTING, which canBeUpdated allows, so the first card reader update always
     * replaces it.
     */
    private var bcrState: StripeReaderState = StripeReaderState.CONNECTING
    /**
     * Starts as READY, so tap-to-pay counts as usable until a server status, setupReaderStates or
     * a receiver says otherwise.
     */
    private var tapToPayState: StripeReaderState = StripeReaderState.READY
    /**
     * Readers from StripeReaderRequest. While empty, isBcrAvailable is false and
     * getRegisteredReader finds nothing.
     */
    private var registeredReaders: List<StripeReader> = emptyList()
    // endregion

    override fun beBackWithData(data: CommonExitDataObject) {
        // Handles results from screens opened here; results of any other type are ignored.
        when (data) {
            is VoucherRedeemViewModel.ExitDataObject.Redeemed -> {
                // Only an OK result ends checkout; any other result keeps this screen open so
                // another method can be chosen.
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject(Result.VoucherRedeemed))
                }
            }
            is VoucherRedeemViewModel.ExitDataObject.RequiresSplitPayment -> {
                // The voucher covered only part of the total, so split payment opens with the
                // updated transaction and the prefilled row from the voucher screen.
                if (data.isResultOk()) {
                    navigateTo(
                        SplitPaymentCheckoutViewModel.EntryDataObject(
                            posTransaction = data.transaction,
                            transactionId = transactionId,
                            transactionParams = transactionParams,
                            prefilledPaymentRow = data.prefilledPaymentRow,
                        )
                    )
                }
            }
            is StripeBluetoothDialogViewModel.ExitDataObject -> {
                // An accepted Bluetooth dialog continues to the reader list, whose result is
                // handled further below.
                if (data.isResultOk()) {
                    navigateTo(ReadersListViewModel.EntryDataObject())
                }
            }
            is StripeLocationViewModel.ExitDataObject -> {
                // The location dialog counts as shown whatever the answer. OK means the user went
                // to settings, so the account chain runs now and again on return through
                // beBackToActivity. Any other answer marks the readers LOCATION_NEEDED.
                wasStripeLocationDialogShown = true
                didUserGoToSettings = data.isResultOk()
                if (didUserGoToSettings) {
                    requestStripeAccount()
                } else {
                    updateStripeReaderStates(StripeReaderState.LOCATION_NEEDED)
                }
            }
            is ReadersListViewModel.ExitDataObject -> {
                // The reader list can close without a connection. Only a connected reader gets the
                // toast and the READY state, and READY also selects the card reader through
                // updateBcrState.
                if (isAnyReaderConnected()) {
                    showSuccessToast(
                        StringUtils.formatSafe(resourcesResolver.getString(R.string.stripe_connected_to), getReaderLabel())
                    )
                    updateBcrState(StripeReaderState.READY)
                }
            }
            else -> Unit
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Request codes from screens opened by legacy navigation; unknown request codes and result
        // codes fall through without action.
        when (requestCode) {
            // enabling location was cancelled
            4 -> if (resultCode == RESULT_CANCELED) {
                updateStripeReaderStates(StripeReaderState.LOCATION_NEEDED)
            }

            // gift card redemption
            203 -> when (resultCode) {
                // Result code 101 ends checkout with Cancel. Result code 102 ends it with
                // GiftCardRedeemed, reading the "was_partial" flag with false as the default.
                101 -> {
                    finishWithResult(ExitDataObject(Result.Cancel))
                }
                102 -> {
                    finishWithResult(
                        ExitDataObject(
                            Result.GiftCardRedeemed(
                                wasPartiallyRedeemed = legacyResultResolver.getBoolean(result, "was_partial", false)
                            )
                        )
                    )
                }
            }
            else -> Unit
        }
    }

    override fun backPressed() {
        // Back is ignored while a save request is running, so the caller cannot get Cancel while a
        // transaction is still being created or updated.
        if (createTransactionInProgress) return

        reportCheckoutEvent("cancel_clicked")
        finishWithResult(ExitDataObject(Result.Cancel))
    }

    /**
     * The steps depend on their order. Compatibilities must be set before any dry run. Filtering
     * must run before the status checks and isStripeAvailable, because all of them read
     * paymentTypes. Initial reader states from server statuses are applied before the Stripe chain
     * starts.
     */
    override fun start(data: EntryDataObject) {
        transaction = data.posTransaction
        transactionParams = data.transactionParams
        transactionId = data.transactionId
        fastChargeVariant = data.fastChargeVariant
        platformFeePricing = data.platformFeePricing

        configurePackagesCompatibility()
        filterAvailablePaymentMethods()
        configureQuameraGiftCardInfo()
        // A non-null server status on the tap-to-pay or card reader choice becomes DISABLED,
        // PENDING or ACTIVATE. None of these canBeUpdated, so later reader events cannot change
        // these tiles.
        with(PosPaymentTypeChoice) { paymentTypes.findTapToPayPaymentType() }?.status?.let { tapToPayStatus ->
            updateTapToPayState(getReaderStateFromStatus(tapToPayStatus))
        }
        paymentTypes.find { it.code == "stripe_terminal" }?.status?.let { bcrStatus ->
            updateBcrState(getReaderStateFromStatus(bcrStatus))
        }
        // If no card reader or tap-to-pay choice is free of status, there is nothing to initialise
        // and a default is picked now. Otherwise the default is picked at the end of the Stripe
        // chain.
        if (isStripeAvailable()) {
            setupStripeSdk()
        } else {
            updateDefaultSelectedPaymentMethod()
        }

        // Logged after setup, so the event carries the ids copied from the entry data.
        reportCheckoutEvent("view_opened")
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        // The flag is cleared before the request, so one settings detour reloads the account only
        // once.
        if (didUserGoToSettings) {
            didUserGoToSettings = false
            requestStripeAccount()
        }
    }

    /**
     * Unregisters the three receivers that setupStripeSdk registers.
     */
    override fun activityDestroyed() {
        with(utilsResolver) {
            unregisterReceiver(stripeBroadcastReceiver)
            unregisterSystemReceiver(locationBroadcastReceiver)
            unregisterSystemReceiver(nfcReceiver)
        }
    }

    /**
     * Without ACCOUNT_VERIFICATION access every status maps to DISABLED. Otherwise
     * VERIFICATION_PENDING maps to PENDING, and TURNED_OFF or FEES_NOT_ACCEPTED map to ACTIVATE,
     * whose tile offers the activate button.
     */
    private fun getReaderStateFromStatus(status: OnlinePaymentTypeStatus): StripeReaderState = if (!arePaymentStatusesAccessible()) {
        StripeReaderState.DISABLED
    } else when (status) {
        OnlinePaymentTypeStatus.VERIFICATION_PENDING -> StripeReaderState.PENDING
        OnlinePaymentTypeStatus.TURNED_OFF, OnlinePaymentTypeStatus.FEES_NOT_ACCEPTED -> StripeReaderState.ACTIVATE
    }

    /**
     * Example: a quamera_gift_card row with amount 20.0 gives the info string filled with 20.0
     * formatted in the cached currency. No such row gives null, and the info is hidden.
     */
    private fun configureQuameraGiftCardInfo() {
        val quameraGiftCardAmount = transactionParams.paymentRows?.find {
            it.paymentTypeCode == "quamera_gift_card"
        }?.amount
        quameraGiftCardInfo.value = quameraGiftCardAmount?.let {
            StringUtils.formatSafe(
                getString(R.string.quamera_gift_cards_info),
                cacheResolver.getCurrency()?.parseDouble(it)
            )
        }
    }

    /**
     * True when a card reader or tap-to-pay choice exists with a null status, that is, one not
     * blocked by verification or activation.
     */
    private fun isStripeAvailable(): Boolean = paymentTypes.any {
        it.code in listOf(
            "stripe_terminal",
            "tap_to_pay",
        ) && it.status == null
    }

    /**
     * Receivers are registered before the account request, so connection, location and NFC changes
     * that occur during the chain reach the state handlers.
     */
    private fun setupStripeSdk() = with(utilsResolver) {
        registerReceiver(stripeBroadcastReceiver, StripeUtils.getIntentFilterForReceiver())
        registerSystemReceiver(locationBroadcastReceiver, LocationUtils.LocationReceiver.intentFilter)
        registerSystemReceiver(nfcReceiver, NFCReceiver.intentFilter, 2)
        requestStripeAccount()
    }

    /**
     * Handles the action button on a terminal tile. Each state runs its own remedy, and states
     * without an action button do nothing here.
     */
    private fun onTerminalButtonClicked(stripeReaderState: StripeReaderState, paymentMethodCode: String) {
        when (stripeReaderState) {
            StripeReaderState.LOCATION_NEEDED -> {
                // checkPermissionAndRun receives two actions: opening location settings or posting
                // goToApplicationSettingsEvent. The flag makes beBackToActivity reload the account
                // afterwards.
                didUserGoToSettings = true
                with(utilsResolver) {
                    checkPermissionAndRun(
                        PermissionGroup.LOCATION,
                        { openLocationSettings() },
                        { goToApplicationSettingsEvent.postValue(Event(Unit)) },
                        null,
                        false,
                        false,
                    )
                }
            }
            StripeReaderState.BLUETOOTH_NEEDED -> {
                didUserGoToSettings = true
                goToApplicationSettingsEvent.postValue(Event(Unit))
            }
            StripeReaderState.NFC_NEEDED -> {
                didUserGoToSettings = true
                utilsResolver.openNfcSettings()
            }
            // With Bluetooth on, the reader list opens directly. Otherwise the Bluetooth dialog
            // comes first, and its OK result leads to the reader list in beBackWithData.
            StripeReaderState.CONNECT_BUTTON ->
                navigateTo(
                    if (utilsResolver.isBluetoothEnabled()) ReadersListViewModel.EntryDataObject()
                    else StripeBluetoothDialogViewModel.EntryDataObject(null)
                )
            StripeReaderState.ACTIVATE -> onActivateClicked(paymentMethodCode)
            else -> Unit
        }
    }

    /**
     * Drops choices this checkout cannot use. Example: with a totalWithoutPrepayment of 0.0,
     * pay_by_app, tap_to_pay, stripe_terminal, blik and keyed_in_payment are removed.
     * Feature-flagged codes disappear when their flag is off.
     */
    private fun filterAvailablePaymentMethods() {
        paymentTypes = transaction.paymentTypes.orEmpty().filter { paymentType ->
            !paymentType.isAsynchronousPaymentChoiceWithZeroTotal()
                    && !paymentType.isPaymentChoiceNotSupported()
        }
    }

    /**
     * Picks among usable choices: the server's selected choice if it is still usable, otherwise
     * the first usable one, otherwise null, which disables the charge button. Example: if
     * stripe_terminal is the selected choice but bcrState is CONNECTING, the first other usable
     * choice wins.
     */
    private fun updateDefaultSelectedPaymentMethod() {
        val paymentTypeToBeSelected = paymentTypes.filter { paymentType ->
            !paymentType.isPBAPaymentChoiceWithoutProperCustomer()
                    && !paymentType.isTerminalForStripeTerminalPaymentChoiceNotReady()
                    && !paymentType.isTapToPayNotReady()
                    && paymentType.status == null
        }.let { filteredPaymentTypes ->
            filteredPaymentTypes.firstOrNull { it.selected } ?: filteredPaymentTypes.firstOrNull()
        }

        onPaymentMethodSelected(paymentTypeToBeSelected?.code)
    }

    /**
     * These choices are removed when totalWithoutPrepayment is not more than zero.
     */
    private fun PosPaymentTypeChoice.isAsynchronousPaymentChoiceWithZeroTotal() = code in listOf(
        "pay_by_app",
        "tap_to_pay",
        "stripe_terminal",
        "blik",
        "keyed_in_payment",
    ) && !transaction.totalWithoutPrepayment.isMoreThanZero()

    /**
     * Each feature flag gates exactly one code; any other code is always supported.
     */
    private fun PosPaymentTypeChoice.isPaymentChoiceNotSupported(): Boolean {
        if (code == "tap_to_pay" && !isTapToPayFFEnabled()) return true

        if (code == "keyed_in_payment" && !isKeyedInPaymentEnabled()) return true

        if (code == "split" && !isSplitPaymentFFEnabled()) return true

        if (code == "package" && !isPackagesOnCheckoutEnabled()) return true
        return false
    }

    /**
     * Checked only while status is null. A pay_by_app choice needs a customer id and a customer
     * that is not family-and-friends.
     */
    private fun PosPaymentTypeChoice.isPBAPaymentChoiceWithoutProperCustomer() = code == "pay_by_app"
            && status == null
            && (transaction.customerId == null || transaction.isFamilyAndFriends)

    /**
     * The card reader is usable only when bcrState is READY, no reader software update is running,
     * and the account request has cached a Stripe location id.
     */
    private fun PosPaymentTypeChoice.isTerminalForStripeTerminalPaymentChoiceNotReady() = code == "stripe_terminal"
            && (bcrState != StripeReaderState.READY
            || StripeUtils.stripeSerialDuringUpdate != null
            || cacheResolver.getString("stripe_location_id") == null)

    private fun PosPaymentTypeChoice.isTapToPayNotReady() = code == "tap_to_pay"
            && tapToPayState != StripeReaderState.READY

    /**
     * Redraws the grid at once, then dry-runs the transaction with one COMPLETE row for the chosen
     * code, so totals, tip and fee match that method. The charge button updates only when the dry
     * run succeeds, even if the response holds no transaction.
     */
    private fun onPaymentMethodSelected(paymentMethodCode: String?) {
        selectedPaymentTypeCode = paymentMethodCode
        updatePaymentMethodsGrid()

        transactionParams.paymentRows = PosPaymentRowsUtils.buildPaymentRows(
            existingRows = transaction.paymentRows,
            newRow1 = PosPaymentRow(
                paymentTypeCode = selectedPaymentTypeCode,
                mode = PosPaymentRowMode.COMPLETE
            )
        )
        val integrationTransactionRequestEndpoint = getRequestEndpoint(PosTransactionRequest::class.java)

        resolve(
            request = integrationTransactionRequestEndpoint.dryRun(getBusinessId(), transactionId, transactionParams),
            onSuccess = { response ->
                response.posTransaction?.let { integrationTransaction ->
                    transaction = integrationTransaction

                    with(transaction) {
                        // The fee notice appears only when the PLATFORM_FEE summary is positive
                        // and both customer fee values exist; otherwise it is cleared to null.
                        platformFeeAlertText.value = if (summaries?.find { summary -> summary.type == PosTransactionSummaryType.PLATFORM_FEE }
                                ?.valueFloat.isMoreThanZero()
                        ) {
                            safeLet(
                                platformFeePricing?.paymentProvisionFeePercentageCustomer,
                                platformFeePricing?.paymentProvisionFeeCustomerAsDouble
                            ) { percentage, fixed ->
                                buildPaymentProvisionFeeAlert(
                                    context = this@PosCheckoutSelectPaymentMethodViewModel,
                                    percentage = percentage,
                                    fixed = fixed
                                )
                            }
                        } else null
                    }
                }
                updateChargeButton()
            },
        )
    }

    /**
     * egift_card, package and split get fixed labels. Every other code shows the amount to charge
     * next to the charge label.
     */
    private fun updateChargeButton() {
        buttonEnabled.value = selectedPaymentTypeCode != null
        when (selectedPaymentTypeCode) {
            "egift_card" -> {
                buttonText.value = getString(R.string.gift_cards_continue_to_redeem)
                showWisePosTipInfo.value = isTipToBeSelectedOnReader()
            }
            "package",
            "split" -> {
                buttonText.value = getString(R.string.select)
                showWisePosTipInfo.value = isTipToBeSelectedOnReader()
            }
            else -> {
                // When the tip is picked on the internet reader, the remaining tip is taken off
                // the shown amount. Example: total 50.0 with a tip of 5.0, none paid, shows 45.0
                // in the cached currency. A missing currency leaves an empty amount.
                val vatFormattedPrice = cacheResolver.getCurrency()?.parseDouble(
                    if (isTipToBeSelectedOnReader() && getTipToPay().isMoreThanZero()) {
                        transaction.totalWithoutPrepayment?.minus(getTipToPay())
                    }
                    else {
                        transaction.totalWithoutPrepayment
                    }
                )
                val charge = getString(R.string.pos_transactions_charge)
                buttonText.value = StringUtils.format2Values(
                    value1 = vatFormattedPrice ?: "",
                    value2 = charge,
                    format = StringUtils.Format2Values.DOT_WITH_SPACES
                )
                showWisePosTipInfo.value = isTipToBeSelectedOnReader()
            }
        }
    }

    /**
     * Methods with their own screen navigate and return without setting
     * createTransactionInProgress. Every other code saves the transaction here.
     */
    fun onChargeButtonClicked() {
        if (createTransactionInProgress) return
        reportCheckoutEvent("proceed_clicked", selectedPaymentTypeCode)
        when (selectedPaymentTypeCode) {
            "egift_card" -> {
                // The gift card flow gets the current params and the amount of the complete
                // payment row.
                sendInViewModelScope(
                    channel = goToGiftCardRedeemMenuEvent,
                    value = GiftCardRedeemMenuParams(
                        transactionId = transactionId,
                        transactionParams = transactionParams,
                        total = transaction.amountFromCompletePaymentRow,
                    )
                )
                return
            }
            "package" -> {
                navigateTo(
                    VoucherRedeemViewModel.EntryDataObject(
                        transaction = transaction,
                        transactionId = transactionId,
                        transactionParams = transactionParams,
                        voucherType = VoucherType.PACKAGE
                    )
                )
                return
            }
            "blik" -> {
                navigateTo(
                    BlikCodeInputCheckoutViewModel.EntryDataObject(
                        transactionId = transactionId,
                        transaction = transaction,
                        transactionParams = transactionParams,
                    )
                )
                return
            }
            "split" -> {
                navigateTo(
                    SplitPaymentCheckoutViewModel.EntryDataObject(
                        posTransaction = transaction,
                        transactionId = transactionId,
                        transactionParams = transactionParams,
                    )
                )
                return
            }
            "keyed_in_payment" -> {
                val mode = KeyedInPaymentViewModel.Mode.Checkout(
                    transactionId = transactionId,
                    transactionParams = transactionParams,
                    paymentRows = transaction.paymentRows.orEmpty(),
                    customerInfo = transaction.customerInfo
                )
                navigateTo(
                    KeyedInPaymentViewModel.EntryDataObject(mode)
                )
                return
            }
        }

        // Set before profiling starts, so repeated taps cannot begin a second save while the
        // profiling callback is pending.
        createTransactionInProgress = true
        // Profiled payment types wait for the Nethone attempt reference behind a progress dialog.
        // Other types cancel profiling and save with a null reference.
        if (NethoneUtils.shouldProfilePaymentType(selectedPaymentTypeCode)) {
            showProgressDialog.postValue(true)
            externalToolsResolver.nethoneStopProfiling { attemptReference ->
                showProgressDialog.postValue(false)
                requestSaveSimpleTransaction(attemptReference)
            }
        } else {
            externalToolsResolver.nethoneCancelProfiling()
            requestSaveSimpleTransaction(null)
        }
    }

    private fun requestSaveSimpleTransaction(nethoneAttemptReference: String?) {
        // Missing amounts count as 0.0. Example with the tip on the reader: a complete row amount
        // of 60.0 and a tip of 10.0 with 4.0 paid gives 6.0 to take off, so the row amount is 54.0
        // and the params carry a zero tip.
        val amountFromCompletePaymentRow: Double? = if (isTipToBeSelectedOnReader()) {
            setupZeroTipForWisePos()
            DoubleUtils.zeroIfNull(transaction.amountFromCompletePaymentRow) - getTipToPay()
        }
        else {
            DoubleUtils.zeroIfNull(transaction.amountFromCompletePaymentRow)
        }

        transactionParams.paymentRows = PosPaymentRowsUtils.buildPaymentRows(
            existingRows = transaction.paymentRows,
            newRow1 = PosPaymentRow(
                paymentTypeCode = selectedPaymentTypeCode,
                amount = amountFromCompletePaymentRow,
                mode = PosPaymentRowMode.COMPLETE
            )
        )
        val integrationTransactionRequestEndpoint = getRequestEndpoint(PosTransactionRequest::class.java)

        // An existing transaction id is updated with put; otherwise post creates the transaction.
        val request = if (transactionId != null) {
            integrationTransactionRequestEndpoint.put(cacheResolver.getBusinessId(), transactionId!!, transactionParams, nethoneAttemptReference)
        } else {
            integrationTransactionRequestEndpoint.post(cacheResolver.getBusinessId(), transactionParams, nethoneAttemptReference)
        }
        // A success with a transaction stores it and its id, then opens the status screen. A
        // success without one is recorded to Crashlytics and ends with Cancel. The progress flag
        // is cleared on every outcome, so the button works again after an error.
        resolve(
            request = request,
            onSuccess = { response ->
                response.posTransaction?.let { integrationTransaction ->
                    transaction = integrationTransaction
                    transactionId = transaction.id
                    navigateToTransactionStatus()
                } ?: run {
                    externalToolsResolver.firebaseCrashlyticsRecordException(
                        Throwable("Transaction in response was null")
                    )
                    finishWithResult(ExitDataObject(Result.Cancel))
                }
                createTransactionInProgress = false
            },
            onError = {
                createTransactionInProgress = false
            }
        )
    }

    /**
     * Does nothing while transactionId is null. A pending reader connection is cancelled first,
     * with stripeReaderConnectionCallback as the callback, so a successful cancel clears
     * stripeCancellable.
     */
    private fun navigateToTransactionStatus() = transactionId?.let {
        stripeCancellable?.cancel(stripeReaderConnectionCallback)
        navigateTo(
            PosTransactionStatusViewModel.EntryDataObject(
                transactionId = it,
                transaction = transaction
            )
        )
    }

    /**
     * Only the stripe_terminal choice with an internet reader connected, via SDI or via the SDK,
     * moves the tip to the reader.
     */
    private fun isTipToBeSelectedOnReader(): Boolean {
        return isInternetReaderConnected() && selectedPaymentTypeCode == "stripe_terminal"
    }

    /**
     * Remaining tip to collect. Example: amount 10.0 with 4.0 already paid gives 6.0. Missing
     * values count as 0.0, so a transaction without a tip gives 0.0.
     */
    private fun getTipToPay(): Double {
        return DoubleUtils.zeroIfNull(transaction.tip?.amountUnformatted) -
                DoubleUtils.zeroIfNull(transaction.tip?.alreadyPaidUnformatted)
    }

    /**
     * Reuses the transaction's own zero-rate tip option when there is one; otherwise a new 0
     * percent tip is sent.
     */
    private fun setupZeroTipForWisePos() {
        transactionParams.tip = transaction.tips?.find { it.rate.isEqualTo(0.0) }
            ?: PosPaymentTip(rate = 0.0, type = PosTipType.PERCENT)
    }

    /**
     * Maps Stripe connection broadcasts to the card reader state. NOT_CONNECTED offers the connect
     * button, every in-progress status shows CONNECTING, and CONNECTED becomes READY, which
     * selects the card reader.
     */
    private val stripeBroadcastReceiver = StripeReceiver(object : StripeReceiver.Listener() {
        override fun onConnectionStatusChanged(connectionStatus: ConnectionStatus) {
            val newBcrState = when (connectionStatus) {
                ConnectionStatus.NOT_CONNECTED -> StripeReaderState.CONNECT_BUTTON
                ConnectionStatus.DISCOVERING, ConnectionStatus.CONNECTING, ConnectionStatus.RECONNECTING -> StripeReaderState.CONNECTING
                ConnectionStatus.CONNECTED -> StripeReaderState.READY
            }
            updateBcrState(newBcrState)
        }

        // A software install marks both tiles UPDATING. When it ends, in success or failure,
        // setupReaderStates recomputes both states from scratch.
        override fun onSoftwareInstallationStarted() = updateStripeReaderStates(StripeReaderState.UPDATING)

        override fun onSoftwareInstallationFinished() = setupReaderStates()

        override fun onSoftwareInstallationFailed() = setupReaderStates()
    })

    /**
     * Start of the Stripe chain, rerun after settings detours and when location turns on. Location
     * id and SDI flag are cached first because later readiness checks read them. Only a VERIFIED
     * account continues to the readers; any other status just picks a default method.
     */
    private fun requestStripeAccount() = resolve(
        request = getRequestEndpoint(StripeAccountRequest::class.java).get(cacheResolver.getBusinessId()),
        onSuccess = {
            updateStripePreferencesFlags(it)
            stripeTerminalOrdered = it.bcrOnboardingStatus != null
            if (it.status == StripeKycStatus.VERIFIED) requestRegisteredReadersIfNeeded()
            else updateDefaultSelectedPaymentMethod()
        }
    )

    /**
     * Needs both the tap_to_pay choice in paymentTypes and the feature flag.
     */
    private fun isTapToPayAvailable() = paymentTypes.any { it.code == "tap_to_pay" } && isTapToPayFFEnabled()

    /**
     * Readers are fetched only when the cached config's posStripeTerminal is true. With any other
     * value, only tap-to-pay can start the terminal and bcrState keeps its earlier value. The
     * busy-reader cache and analytics update before registeredReaders is replaced.
     */
    private fun requestRegisteredReadersIfNeeded() {
        val posStripeTerminalConfig = cacheResolver.getConfig()?.posStripeTerminal
        if (posStripeTerminalConfig == true) {
            resolve(
                request = getRequestEndpoint(StripeReaderRequest::class.java).get(cacheResolver.getBusinessId()),
                onSuccess = {
                    BusyWisePosDataUtils.sendBCRTooLongBusyEventIfNeededAndUpdateCachedBusyWisePosList(
                        readers = it.readers,
                        cacheResolver = cacheResolver,
                        analyticsResolver = analyticsResolver,
                        localizationHelperResolver = localizationHelperResolver,
                    )
                    registeredReaders = it.readers ?: emptyList()
                    if (isBcrAvailable()) {
                        // The cache sync runs before initialisation, because setupReaderStates
                        // reads the last connected reader.
                        updateLastConnectedSDIReader()
                        initStripeTerminal()
                    } else {
                        // With no card reader registered, the terminal still starts for
                        // tap-to-pay, and the card reader tile shows DISCONNECTED.
                        if (isTapToPayAvailable()) initStripeTerminal()
                        updateBcrState(StripeReaderState.DISCONNECTED)
                    }
                }
            )
        } else {
            if (isTapToPayAvailable()) initStripeTerminal()
        }
    }

    /**
     * Keeps the cached last connected reader in sync with the registered readers.
     */
    private fun updateLastConnectedSDIReader() {
        // Nothing happens unless the cached reader's serial number matches a registered reader.
        // The refresh runs before the availability check, so an unavailable reader is cleared even
        // right after being refreshed.
        getRegisteredReader(cacheResolver.getStripeLastConnectedReader()?.serialNumber)?.let { reader ->
            // Update cached last connected reader if the reader was connected via Stripe SDK
            if (wasWisePosConnectedViaSDK()) {
                cacheResolver.setStripeLastConnectedReader(reader)
            }
            // Clear cached last connected reader if the reader is no longer available
            if (wisePosUnavailable(reader)) {
                cacheResolver.setStripeLastConnectedReader(null)
            }
        }
    }

    /**
     * Applies only when the account request has set the stripe_wise_pos_sdi flag.
     */
    private fun wisePosUnavailable(wisePosReader: StripeReader) = cacheResolver.getFlag("stripe_wise_pos_sdi") && !StripeSDIUtils.isWisePosAvailable(wisePosReader)

    /**
     * A cached reader with a null id and an internet device type counts as connected through the
     * SDK.
     */
    private fun wasWisePosConnectedViaSDK() = cacheResolver.getStripeLastConnectedReader().let {
        it != null && it.id == null && it.deviceType.isInternetReader()
    }

    /**
     * Both values are read later: the location id by
     * isTerminalForStripeTerminalPaymentChoiceNotReady, and the SDI flag by wisePosUnavailable.
     */
    private fun updateStripePreferencesFlags(stripeAccount: StripeAccountResponse) {
        cacheResolver.setString("stripe_location_id", stripeAccount.location)
        cacheResolver.setFlag("stripe_wise_pos_sdi", stripeAccount.integrationMode == WisePosMode.SDI)
    }

    /**
     * Shows CONNECTING for a registered but unconnected card reader, then starts the terminal.
     * Success continues in setupReaderStates. A missing location opens the location dialog the
     * first time and shows LOCATION_NEEDED afterwards.
     */
    private fun initStripeTerminal() = with(utilsResolver) {
        if (isBcrAvailable() && !isAnyReaderConnected()) {
            updateBcrState(StripeReaderState.CONNECTING)
        }

        tryToInitStripeTerminal(
            callback = object : StripeUtils.InitCallback {
                override fun onTerminalInit() = setupReaderStates()
                override fun onLocationNotAvailable() {
                    if (wasStripeLocationDialogShown) updateStripeReaderStates(StripeReaderState.LOCATION_NEEDED)
                    else navigateTo(StripeLocationViewModel.EntryDataObject())
                }

                override fun onBluetoothPermissionDenied() = updateStripeReaderStates(StripeReaderState.BLUETOOTH_NEEDED)
            },
        )
    }

    /**
     * Recomputes both states after terminal init or a software update. For the card reader, a
     * cached last reader starts a connection and a remembered SDI reader starts SDI setup. Both
     * branches yield null because they set the state themselves. Without readers or onboarding the
     * result is DISCONNECTED.
     */
    private fun setupReaderStates() {
        val lastConnectedReader = cacheResolver.getStripeLastConnectedReader()
        // null when the state is set by the connection itself
        val currentBcrReaderState: StripeReaderState? = when {
            isAnyReaderConnected() -> StripeReaderState.READY
            isBcrAvailable() && stripeTerminalOrdered -> {
                when {
                    lastConnectedReader != null -> {
                        connectToLastConnectedReader(lastConnectedReader)
                        null
                    }
                    StripeSDIUtils.isAnyWisePosInMemory(cacheResolver) -> {
                        setupWisePosSDIConnection()
                        null
                    }
                    !utilsResolver.isLocationEnabled() -> StripeReaderState.LOCATION_NEEDED
                    else -> StripeReaderState.CONNECT_BUTTON
                }
            }
            else -> StripeReaderState.DISCONNECTED
        }
        // Tap-to-pay needs device support and the flag, otherwise it is UNAVAILABLE. Location is
        // checked before NFC, so only one missing setting shows at a time.
        val currentTapToPayState = if (utilsResolver.getStripeTapToPaySupportResult().isSupported && isTapToPayFFEnabled()) {
            when {
                !utilsResolver.isLocationEnabled() -> StripeReaderState.LOCATION_NEEDED
                !utilsResolver.isNfcEnabled() -> StripeReaderState.NFC_NEEDED
                else -> StripeReaderState.READY
            }
        } else {
            StripeReaderState.UNAVAILABLE
        }

        currentBcrReaderState?.let { updateBcrState(it) }
        updateTapToPayState(currentTapToPayState)

        // A running reader update overrides both computed states with UPDATING.
        if (StripeUtils.stripeSerialDuringUpdate.isNullOrEmpty().not()) {
            updateStripeReaderStates(StripeReaderState.UPDATING)
        }

        // A default is picked only when nothing is selected yet, so an existing selection stays.
        if (selectedPaymentTypeCode == null) updateDefaultSelectedPaymentMethod()
    }

    private fun setupWisePosSDIConnection() {
        // The value stored under that key is matched against registered serial numbers. A
        // registered and available reader becomes the cached last reader and READY; a missing or
        // unavailable one gives CONNECT_BUTTON.
        val wisePosReader = getRegisteredReader(
            cacheResolver.getSerializedObject("stripe_last_connected_wise_pos_via_sdi_id", String::class.java)
        )
        val state = if (wisePosReader != null) {
            wisePosReader.takeIf { StripeSDIUtils.isWisePosAvailable(it) }?.let {
                cacheResolver.setStripeLastConnectedReader(it)
                StripeReaderState.READY
            } ?: StripeReaderState.CONNECT_BUTTON
        } else {
            StripeReaderState.CONNECT_BUTTON
        }
        updateBcrState(state)
    }

    private fun connectToLastConnectedReader(lastReader: StripeReader) {
        // The same object serves as both callbacks. Success clears stripeCancellable, and failure
        // falls back to CONNECT_BUTTON.
        stripeCancellable = utilsResolver.tryConnectingToStripeReader(lastReader, stripeReaderConnectionCallback, stripeReaderConnectionCallback)
    }

    /**
     * Ignored once bcrState is a state that cannot be updated. READY selects the card reader and
     * replaces any selection. Leaving READY while the card reader is selected picks a new default;
     * other changes only redraw.
     */
    private fun updateBcrState(stripeReaderState: StripeReaderState) {
        if (bcrState.canBeUpdated) {
            bcrState = stripeReaderState
            when (bcrState) {
                StripeReaderState.READY -> onPaymentMethodSelected("stripe_terminal")
                else -> if (selectedPaymentTypeCode == "stripe_terminal") {
                    updateDefaultSelectedPaymentMethod()
                } else {
                    updatePaymentMethodsGrid()
                }
            }
        }
    }

    /**
     * Spreads one state to both tiles where it fits. UNAVAILABLE and NFC_NEEDED never reach the
     * card reader, and CONNECT_BUTTON, CONNECTING and DISCONNECTED never reach tap-to-pay. The
     * card reader also needs registered readers, and tap-to-pay needs its flag.
     */
    private fun updateStripeReaderStates(stripeReaderState: StripeReaderState) {
        if (isBcrAvailable() && stripeReaderState !in listOf(StripeReaderState.UNAVAILABLE, StripeReaderState.NFC_NEEDED)) {
            updateBcrState(stripeReaderState)
        }

        if (isTapToPayFFEnabled()
            && stripeReaderState !in listOf(StripeReaderState.CONNECT_BUTTON, StripeReaderState.CONNECTING, StripeReaderState.DISCONNECTED)
        ) {
            updateTapToPayState(stripeReaderState)
        }

        if (selectedPaymentTypeCode == null) updateDefaultSelectedPaymentMethod()
    }

    /**
     * Same lock rule as updateBcrState. READY selects tap_to_pay unless the card reader is
     * selected. Leaving READY while tap_to_pay is selected picks a new default.
     */
    private fun updateTapToPayState(stripeReaderState: StripeReaderState) {
        if (tapToPayState.canBeUpdated) {
            tapToPayState = stripeReaderState
            when {
                tapToPayState == StripeReaderState.READY && selectedPaymentTypeCode != "stripe_terminal" ->
                    onPaymentMethodSelected("tap_to_pay")
                selectedPaymentTypeCode == "tap_to_pay" -> updateDefaultSelectedPaymentMethod()
                else -> updatePaymentMethodsGrid()
            }
        }
    }

    /**
     * Acts only when the value changes. Enabling location reruns the account chain. Disabling
     * shows LOCATION_NEEDED unless a reader update is running, so UPDATING is kept.
     */
    private val locationBroadcastReceiver = LocationUtils.LocationReceiver {
        if (it != lastReceivedLocationStatus) {
            lastReceivedLocationStatus = it
            if (lastReceivedLocationStatus) requestStripeAccount()
            else if (StripeUtils.stripeSerialDuringUpdate.isNullOrEmpty()) {
                updateStripeReaderStates(StripeReaderState.LOCATION_NEEDED)
            }
        }
    }

    /**
     * Each NFC broadcast flips tap-to-pay between NFC_NEEDED and READY. Any other state is left as
     * it is.
     */
    private val nfcReceiver = NFCReceiver {
        if (tapToPayState == StripeReaderState.NFC_NEEDED) {
            updateTapToPayState(StripeReaderState.READY)
        } else if (tapToPayState == StripeReaderState.READY) {
            updateTapToPayState(StripeReaderState.NFC_NEEDED)
        }
    }

    /**
     * Rebuilds every tile from paymentTypes. The two terminal codes take their look from their
     * reader state.
     */
    private fun updatePaymentMethodsGrid() {
        paymentMethods.value = paymentTypes.map { paymentMethod ->
            when (paymentMethod.code) {
                "tap_to_pay" -> createTerminalItem(tapToPayState, "tap_to_pay")
                "stripe_terminal" -> createTerminalItem(bcrState, "stripe_terminal")

                else -> {
                    val arePaymentStatusesAccessible = arePaymentStatusesAccessible()

                    // Without ACCOUNT_VERIFICATION access, any method with a status gets the
                    // empty-string subheader. The first matching case wins, and any non-null
                    // subheader disables the tile.
                    val isDisabledForPermissionsReason = !arePaymentStatusesAccessible && paymentMethod.status != null
                    val subHeader = when {
                        isDisabledForPermissionsReason -> R.string.empty
                        paymentMethod.status == OnlinePaymentTypeStatus.VERIFICATION_PENDING -> R.string.stripe_pending
                        paymentMethod.isPBAPaymentChoiceWithoutProperCustomer() -> R.string.pos_transaction_pay_by_app_unavailable
                        paymentMethod.code == "keyed_in_payment" && RootUtils.isRooted -> R.string.unavailable_on_rooted_device
                        else -> null
                    }

                    // The activate button appears only for TURNED_OFF or FEES_NOT_ACCEPTED with
                    // access. A tile that has it gets no onClick of its own, so only the button
                    // reacts.
                    val actionButtonParams = if (paymentMethod.status in listOf(
                            OnlinePaymentTypeStatus.TURNED_OFF,
                            OnlinePaymentTypeStatus.FEES_NOT_ACCEPTED
                        ) && arePaymentStatusesAccessible
                    ) {
                        ClickableContent(
                            content = resourcesResolver.getString(R.string.activate),
                            onClick = { onActivateClicked(paymentMethod.code) }
                        )
                    } else {
                        null
                    }
                    // blik gets the extra large icon with an unspecified colour; every other code
                    // gets the large icon in the default colour.
                    val (size, color) = if (paymentMethod.code == "blik") {
                        SquareButtonParams.IconSize.ExtraLarge to QuameraColor.Unspecified
                    } else {
                        SquareButtonParams.IconSize.Large to QuameraColor.Default
                    }
                    SquareButtonParams(
                        leadingIcon = SquareButtonParams.Icon(
                            drawableResId = PosPaymentTypeChoiceUtils.getPaymentMethodIcon(paymentMethod.code),
                            size = size,
                            color = color
                        ),
                        header = paymentMethod.label.orEmpty(),
                        subHeader = subHeader?.let { resourcesResolver.getString(it) },
                        actionButtonParams = actionButtonParams,
                        onClick = if (actionButtonParams == null) {
                            { onPaymentMethodSelected(paymentMethod.code) }
                        } else null,
                        state = when {
                            // Here Disabled is checked before Selected, while terminal tiles check
                            // Selected first.
                            subHeader != null -> SquareButtonParams.State.Disabled
                            selectedPaymentTypeCode == paymentMethod.code -> SquareButtonParams.State.Selected
                            else -> SquareButtonParams.State.NotSelected
                        }
                    )
                }
            }
        }.toList()
    }

    private fun arePaymentStatusesAccessible() = isAccessible(AccessLevelUtils.Feature.ACCOUNT_VERIFICATION)

    /**
     * The confirming button ends this screen with NavigateToPaymentsAndCheckout and the tile to
     * open. The go-back button has an empty onClick.
     */
    private fun onActivateClicked(paymentMethodCode: String?) = navigateTo(
        ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                type = CircleModalIconParams.Type.Warning,
            ),
            header = resourcesResolver.getString(R.string.pos_transaction_cancel_sale),
            subheader = resourcesResolver.getString(R.string.pos_transaction_cancel_sale_description),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = resourcesResolver.getString(R.string.pos_transaction_cancel_sale),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                onClick = {
                    finishWithResult(
                        ExitDataObject(
                            Result.NavigateToPaymentsAndCheckout(
                                getPaymentsTileToAutoClick(paymentMethodCode)
                            )
                        )
                    )
                }
            ),
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = resourcesResolver.getString(R.string.go_back),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                onClick = {}
            )
        )
    )

    /**
     * Any other code, including null and stripe_terminal, maps to QuameraCardReader.
     */
    private fun getPaymentsTileToAutoClick(paymentTypeCode: String?) =
        when (paymentTypeCode) {
            "pay_by_app",
            "keyed_in_payment" -> PaymentsAndCheckoutViewModel.TileToAutoClick.MobilePayments
            "tap_to_pay" -> PaymentsAndCheckoutViewModel.TileToAutoClick.TapToPay
            else -> PaymentsAndCheckoutViewModel.TileToAutoClick.QuameraCardReader
        }

    /**
     * Builds a terminal tile from its state, and the tile is clickable only when READY. Example:
     * LOCATION_NEEDED shows its subheader and an enable-location button that calls
     * onTerminalButtonClicked. UNAVAILABLE has no button, so it is Disabled unless selected.
     */
    private fun createTerminalItem(
        stripeReaderState: StripeReaderState,
        paymentMethodCode: String
    ): SquareButtonParams {
        val header = if (paymentMethodCode == "tap_to_pay") {
            resourcesResolver.getString(R.string.tap_to_pay)
        } else {
            getReaderLabel()
        }

        return SquareButtonParams(
            leadingIcon = SquareButtonParams.Icon(
                drawableResId = PosPaymentTypeChoiceUtils.getPaymentMethodIcon(paymentMethodCode),
                size = SquareButtonParams.IconSize.Large
            ),
            header = header,
            subHeader = stripeReaderState.subHeader?.let { resourcesResolver.getString(it) },
            actionButtonParams = stripeReaderState.actionButtonText?.let {
                ClickableContent(
                    content = resourcesResolver.getString(it),
                    onClick = { onTerminalButtonClicked(stripeReaderState, paymentMethodCode) }
                )
            },
            onClick = if (stripeReaderState == StripeReaderState.READY) {
                { onPaymentMethodSelected(paymentMethodCode) }
            } else null,
            state = when {
                selectedPaymentTypeCode == paymentMethodCode -> SquareButtonParams.State.Selected
                stripeReaderState != StripeReaderState.READY && stripeReaderState.actionButtonText == null -> SquareButtonParams.State.Disabled
                else -> SquareButtonParams.State.NotSelected
            }
        )
    }

    /**
     * Label fallback order: for an internet reader, the cached last reader's label. For a
     * Bluetooth reader, the registered reader's label, then the SDK reader's label. Otherwise, the
     * generic card reader string.
     */
    private fun getReaderLabel(): String {
        val connectedReader: Reader? = getTerminalOrNull()?.connectedReader
        return when {
            isInternetReaderConnected() -> cacheResolver.getStripeLastConnectedReader()?.label
            StripeUtils.isBluetoothReader(connectedReader) -> getRegisteredReader(connectedReader?.serialNumber)?.label ?: connectedReader?.label
            else -> null
        } ?: resourcesResolver.getString(R.string.stripe_card_reader)
    }

    /**
     * Counts a reader connected through the SDK or recorded as connected via SDI.
     */
    private fun isAnyReaderConnected() = StripeSDKUtils.isAnyReaderConnected() || StripeSDIUtils.isConnectedViaSDI(cacheResolver)

    private fun isInternetReaderConnected() = StripeSDIUtils.isConnectedViaSDI(cacheResolver) || StripeSDKUtils.isWisePosConnectedViaSDK()

    /**
     * getInstance is reached only after Terminal reports that it is initialised.
     */
    private fun getTerminalOrNull() = if (Terminal.isInitialized()) Terminal.getInstance() else null

    private fun getRegisteredReader(serialNumber: String?): StripeReader? = registeredReaders.firstOrNull { it.serialNumber == serialNumber }

    /**
     * Implements both ReaderCallback and Callback, so one object serves the connection call and
     * its cancellation. Reader success delegates to the no-argument success, which clears the
     * handle.
     */
    private val stripeReaderConnectionCallback = object : ReaderCallback, Callback {
        override fun onSuccess() {
            stripeCancellable = null
        }

        override fun onSuccess(reader: Reader) {
            onSuccess()
        }

        override fun onFailure(e: TerminalException) {
            onCardReaderConnectionFailed()
        }
    }

    /**
     * Falls back to the connect button and cancels the pending connection.
     * cancelConnectionCallback clears the handle on success and ignores failure.
     */
    private fun onCardReaderConnectionFailed() {
        updateBcrState(StripeReaderState.CONNECT_BUTTON)
        stripeCancellable?.cancel(cancelConnectionCallback)
    }

    private val cancelConnectionCallback = object : Callback {
        override fun onSuccess() {
            stripeCancellable = null
        }

        override fun onFailure(e: TerminalException) = Unit
    }

    /**
     * Every event uses the same screen name, with the customer and appointment taken from the
     * current transaction.
     */
    private fun reportCheckoutEvent(eventAction: String, paymentMethod: String? = null) {
        with(transaction) {
            analyticsResolver.reportCheckoutAction(
                eventAction = eventAction,
                screenName = "checkout_other_payment_methods",
                customerInfo = customerInfo,
                appointmentId = appointmentUid,
                transactionId = this@PosCheckoutSelectPaymentMethodViewModel.transactionId,
                checkoutFastCharge = fastChargeVariant,
                paymentMethod = paymentMethod,
            )
        }
    }

    /**
     * Any registered reader with a non-null deviceType counts as an available card reader.
     */
    private fun isBcrAvailable() = registeredReaders.any { it.deviceType != null }

    private fun isTapToPayFFEnabled() = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_TAP_TO_PAY)

    private fun isKeyedInPaymentEnabled() = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_KEYED_IN_PAYMENT_ON_CHECKOUT)

    private fun isSplitPaymentFFEnabled(): Boolean = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SPLIT_PAYMENT_ON_MOBILE)

    private fun isPackagesOnCheckoutEnabled(): Boolean = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PACKAGES_ON_CHECKOUT)

    /**
     * Tells the server through params whether packages are supported. The same flag removes the
     * package choice in isPaymentChoiceNotSupported.
     */
    private fun configurePackagesCompatibility() {
        transactionParams.compatibilities = PosTransactionCompatibilities(
            packages = isPackagesOnCheckoutEnabled()
        )
    }

    /**
     * States of the two terminal tiles. subHeader and actionButtonText are optional string
     * resources shown on the tile. A state whose canBeUpdated is false (DISABLED, UNAVAILABLE,
     * PENDING, ACTIVATE) is final: updateBcrState and updateTapToPayState ignore every later
     * change.
     */
    private enum class StripeReaderState(
        @StringRes val subHeader: Int? = null,
        @StringRes val actionButtonText: Int? = null,
        val canBeUpdated: Boolean = false,
    ) {
        /**
         * Has neither text, so its tile shows no subheader or button and is Disabled unless
         * selected.
         */
        DISABLED(),
        UNAVAILABLE(subHeader = R.string.payment_method_unavailable),
        DISCONNECTED(subHeader = R.string.stripe_disconnected, canBeUpdated = true),
        CONNECTING(subHeader = R.string.stripe_connecting, canBeUpdated = true),
        CONNECT_BUTTON(actionButtonText = R.string.stripe_connect, canBeUpdated = true),
        PENDING(subHeader = R.string.stripe_pending),
        ACTIVATE(actionButtonText = R.string.activate),
        LOCATION_NEEDED(subHeader = R.string.stripe_location_needed, actionButtonText = R.string.stripe_enable_location, canBeUpdated = true),
        BLUETOOTH_NEEDED(subHeader = R.string.stripe_bluetooth_needed, actionButtonText = R.string.stripe_enable_bluetooth, canBeUpdated = true),
        NFC_NEEDED(subHeader = R.string.stripe_nfc_needed, actionButtonText = R.string.stripe_enable_nfc, canBeUpdated = true),
        UPDATING(subHeader = R.string.stripe_updating, canBeUpdated = true),
        /**
         * Has no texts; it is the only state whose tile gets an onClick that selects it.
         */
        READY(canBeUpdated = true),
    }
}
