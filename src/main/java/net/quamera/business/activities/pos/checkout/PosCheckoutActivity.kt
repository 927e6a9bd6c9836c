/*
 * Runs the point-of-sale checkout screen: it collects bookings, service variants, add-ons,
 * products, a typed amount, a tip, a customer and a register into transactionParams, sends them as
 * a dry run, and redraws the screen from the PosTransaction that comes back. Each server reply is
 * turned back into local params by assignParamsFromTransactionRows, so the server's rows become
 * the starting point for the next edit. Child screens (customer, add item, edit item, discount,
 * tips, registers, payment method) report back through onActivityResult, and most of those paths
 * end in another dry run. Settings are fetched before the first dry run, because platform fee
 * pricing read from posSettings shapes the buttons and info text. The fast-charge button saves the
 * transaction for real with put or post and opens the status screen; onNewIntent handles the
 * checkout result that later comes back to this activity.
 */
package net.quamera.business.activities.pos.checkout

import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.stripe.stripeterminal.Terminal
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.CheckoutResult
import net.quamera.business.databinding.ActivityPosCheckoutBinding
import net.quamera.business.lib.data.business.pos.PosTransactionRow
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.pos.PosRegistersRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionActionRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.request.business.stripe.StripePaymentIntentRequest
import net.quamera.business.lib.connection.response.business.pos.PosRegistersResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.PaymentInfo
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.lib.data.business.pos.PlatformFeeMode
import net.quamera.business.lib.data.business.pos.PlatformFeePricing
import net.quamera.business.lib.data.business.pos.PosBookingParams
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.lib.data.business.pos.PosPaymentTypeChoice
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionAction
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams
import net.quamera.business.lib.data.business.pos.PosTransactionAddOnParams
import net.quamera.business.lib.data.business.pos.PosTransactionCompatibilities
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.data.business.pos.PosTransactionProductParams
import net.quamera.business.lib.data.business.pos.PosTransactionRowType
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.business.pos.PosTransactionSummary
import net.quamera.business.lib.data.business.pos.PosTransactionSummaryType
import net.quamera.business.lib.data.business.pos.PosTransactionTravelFeeParams
import net.quamera.business.lib.data.business.pos.PosTransactionType
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.data.stripe.StripePaymentIntentAction
import net.quamera.business.lib.data.stripe.StripePaymentIntentActionParams
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.customers.CustomerAddViewModel
import net.quamera.business.mvvm.customers.SelectCustomerViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.frenchcertification.FrenchCertificationTaxInfoViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.pos.PosCheckoutSelectPaymentMethodViewModel
import net.quamera.business.mvvm.pos.PosTransactionStatusViewModel
import net.quamera.business.mvvm.pos.checkout.CustomTipSelectionViewModel
import net.quamera.business.mvvm.pos.checkout.PosCheckoutAddItemViewModel
import net.quamera.business.mvvm.pos.checkout.PosCheckoutDiscountViewModel
import net.quamera.business.mvvm.pos.checkout.PosCheckoutEditItemViewModel
import net.quamera.business.mvvm.pos.checkout.PosCheckoutOpenRegisterViewModel
import net.quamera.business.mvvm.pos.registers.PosRegistersViewModel
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.IntegerUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.NethoneUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosPaymentRowsUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.views.CustomerSelectorView
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.TipSelectionView
import net.quamera.business.views.pos.PosCheckoutAddItemAndDiscountView
import net.quamera.business.views.pos.PosCheckoutAppointmentItemView
import net.quamera.business.views.pos.PosCheckoutItemView
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * The activity reads the "appointment" and "entrance_path" intent extras and keeps all of its
 * checkout state in the mutable fields below, which the request methods and the inner adapter read
 * directly.
 */
@Suppress("LongMethod")
class PosCheckoutActivity : BaseActivity() {

    companion object {
        /**
         * Bundle key used by both onSaveInstanceState overloads and by onCreate, so a recreated
         * activity reloads the same server transaction and does not start a new one.
         */
        private const val SAVED_TRANSACTION_ID = "transaction_id"
    }

    private lateinit var binding: ActivityPosCheckoutBinding

    /**
     * Rebuilt in full by handleTransaction through notifyTransactionChanged after each accepted
     * transaction.
     */
    private val transactionAdapter = TransactionAdapter()
    /**
     * One entry per booking, service variant or typed amount; a typed amount is the entry built as
     * (null, null, 0, amount, null, ""). The list is cleared and refilled from the server rows
     * after every reply.
     */
    internal val posBookingParams = arrayListOf<PosBookingParams>()
    private val products = arrayListOf<PosTransactionProductParams>()
    /**
     * Unlike products, entries with quantity 0 are kept when the list is rebuilt from server rows,
     * so an add-on that was zeroed in the edit screen is still sent.
     */
    private val addOns = arrayListOf<PosTransactionAddOnParams>()

    /**
     * Stays null if the settings request fails, and then no platform fee pricing is selected
     * anywhere.
     */
    private var posSettings: PosSettings? = null
    private var currency: Currency? = null
    var appointmentDetails: AppointmentDetails? = null
    var booking: MultiBooking? = null
    /**
     * Set from the tip views or the custom tip screen; it reaches the request only through
     * assignTransactionParams, and only under that method's condition.
     */
    private var selectedTip: PosPaymentTip? = null
    /**
     * Payment rows that assignTransactionParams puts ahead of the new payment row in every
     * request; the add-item path appends to this list and never replaces it.
     */
    var lockedPaymentRows = arrayListOf<PosPaymentRow>()
    var customerCardId: Int? = null
    var customerCompacted: CustomerCompacted? = null
    var posCustomerInfo: PosCustomerInfo? = null

    /**
     * Request body shared by the dry run, the fast-charge save and the payment method screen; it
     * is changed in place rather than rebuilt.
     */
    var transactionParams = PosTransactionParams()
    var posTransaction: PosTransaction? = null
    /**
     * Set just before the adapter puts a price into the amount input, so the TextWatcher treats
     * that one change as programmatic and does not store it as customAmount.
     */
    var clearCustomAmountAfterChange = false
    /**
     * Set by tip and discount actions so that a focus loss of the amount input caused by the same
     * tap does not replace the booking params; handleFocusLost clears it after one use.
     */
    var skipPriceFocusLost = false
    /**
     * Null until a server transaction exists; it decides put against post for both dry runs and
     * saves.
     */
    var transactionId: Int? = null
    private var entrancePath = "other"
    /**
     * When true, back leaves at once with RESULT_OK and does not ask to cancel the sale.
     */
    private var transactionChanged = false
    /**
     * Only requestTransactionOnStart sets this to true, so forceCustomer is sent for transactions
     * that were loaded by id.
     */
    var shouldForceCustomer = false
    /**
     * An amount typed but not yet sent; assignCustomAmountIfNeeded writes it into posBookingParams
     * and clears it before each dry run.
     */
    var customAmount: Double? = null

    /**
     * Dispatches on the request code of the child screen. Most branches change the local params
     * and then call requestTransactionDryRun, because the screen only redraws from a server reply.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            NavigationUtils.ActivityStartParams.SELECT_CUSTOMER.requestCode -> {
                val any = data?.getSerializableExtra("exit_data_object")
                when (any) {
                    is SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone -> {
                        // No existing customer was picked, so the id is cleared and the
                        // add-customer screen opens prefilled; its result returns through the
                        // CUSTOMER_ADD branch.
                        customerCardId = null
                        val entryDataObject = CustomerAddViewModel.EntryDataObject(
                            CustomerAddViewModel.Mode.Simplified(allowManualOrWalkIn = false),
                            nameEmailOrPhone = any.nameEmailOrPhone,
                        )
                        navigateTo(entryDataObject)
                    }
                    is SelectCustomerViewModel.ExitDataObject.WithCustomer -> {
                        customerCardId = any.customer.id
                        customerCompacted = any.customer
                        // Clearing the server's customer info makes the customer row show
                        // customerCompacted until the next dry run returns fresh info.
                        posCustomerInfo = null

                        // Discounts are reset before the dry run so that the request already
                        // carries the cleared rates.
                        resetDiscounts()
                        requestTransactionDryRun()
                    }
                }
            }
            NavigationUtils.ActivityStartParams.CUSTOMER_ADD.requestCode -> {
                val result = data.getCastedSerializable<CustomerAddViewModel.ExitDataObject>("exit_data_object")
                // If the add screen returns no customer id, nothing changes and no request is
                // sent.
                result?.customerMultiMode?.id?.let { customerId ->
                    customerCardId = customerId
                    resetDiscounts()
                    requestTransactionDryRun()
                }
            }
            NavigationUtils.ActivityStartParams.POS_CHECKOUT_SELECT_PAYMENT_METHOD.requestCode -> {
                val result = data.getCastedSerializable<PosCheckoutSelectPaymentMethodViewModel.ExitDataObject>("exit_data_object")
                // Any result other than Cancel, a missing one included, marks the sale as changed,
                // so back no longer asks for confirmation.
                transactionChanged = result?.result != PosCheckoutSelectPaymentMethodViewModel.Result.Cancel
                when (result?.result) {
                    is PosCheckoutSelectPaymentMethodViewModel.Result.GiftCardRedeemed -> {
                        val resultIntent = Intent()
                        resultIntent.putExtra("was_partial", result.result.wasPartiallyRedeemed)
                        // The partial-redemption flag is handed back to the caller, and this
                        // checkout closes without another request.
                        NavigationUtilsOld.finishWithResult(this, 102, resultIntent)
                    }
                    is PosCheckoutSelectPaymentMethodViewModel.Result.NavigateToPaymentsAndCheckout -> {
                        val entryDataObject = PaymentsAndCheckoutViewModel.EntryDataObject(
                            tileToAutoClick = result.result.tileToAutoClick,
                            tileToAutoClickEntrancePath = "checkout_payment_method",
                        )
                        navigateTo(entryDataObject)
                        // The checkout closes right after opening the payments screen, so that
                        // screen replaces this one.
                        finishAndCancelNethoneProfiling()
                    }
                    else -> {
                        // On Cancel, when the fee mode changes what the customer pays, the amounts
                        // are recalculated by a dry run; in every other case only the buttons are
                        // refreshed from the current transaction.
                        if (platformFeeAffectsAmountPaidByCustomer() &&
                            result?.result is PosCheckoutSelectPaymentMethodViewModel.Result.Cancel
                        ) {
                            requestTransactionDryRun()
                        } else {
                            confCheckoutButtons()
                        }
                    }
                }
            }
            NavigationUtils.ActivityStartParams.POS_REGISTERS.requestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val exit = data?.getSerializableExtra("exit_data_object") as PosRegistersViewModel.ExitDataObject?
                        QuameraApplication.setSelectedRegisterId(exit?.registerId)
                        UiUtils.showSuccessToast(
                            this,
                            R.string.pos_transaction_register_selected
                        )
                        requestTransactionDryRun()
                    }
                    else -> {
                        finishAndCancelNethoneProfiling()
                    }
                }
            }
            NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_ITEM.requestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val exit = data?.getSerializableExtra("exit_data_object") as PosCheckoutAddItemViewModel.ExitDataObject?
                        when {
                            // A picked booking replaces appointmentDetails, takes over the
                            // booking's transaction id and multi-booking uid, and puts its booking
                            // entry at the front of the list.
                            exit?.bookingSelected != null -> {
                                appointmentDetails = null
                                booking = exit.bookingSelected
                                transactionId = booking?.paymentInfo?.transactionInfo?.id
                                transactionParams.multiBookingId = booking?.appointmentUid
                                val params = PosBookingParams(
                                    bookingId = booking?.id,
                                )
                                posBookingParams.add(0, params)
                                // Extra bookings are added only when the service has no comboType.
                                // Each one is inserted at index 0, so for main booking A with
                                // extras B and C the list starts C, B, A, then the earlier
                                // entries.
                                if (booking?.service?.comboType == null) {
                                    booking?.extraBookings?.forEach {
                                        val params = PosBookingParams(
                                            bookingId = it.id,
                                        )
                                        posBookingParams.add(0, params)
                                    }
                                }
                                lockedPaymentRows.addAll(
                                    PosPaymentRowsUtils.getLockedPaymentRows(
                                        booking?.paymentInfo?.transactionInfo?.paymentRows
                                    )
                                )
                                // A customer on the booking replaces the current one only when the
                                // ids differ; the discount reset below runs whenever any customer
                                // is set, including one kept from before.
                                if (booking?.customer?.id != null &&
                                    !IntegerUtils.areIntegersEqual(customerCardId, booking?.customer?.id)
                                ) {
                                    customerCardId = booking?.customer?.id
                                }
                                if (customerCardId != null) {
                                    resetDiscounts()
                                }
                                requestTransactionDryRun()
                            }
                            exit?.serviceVariantSelected != null -> {
                                val params = PosBookingParams(
                                    serviceVariantId = exit.serviceVariantSelected.id,
                                )
                                posBookingParams.add(params)
                                requestTransactionDryRun()
                            }
                            exit?.addOnSelected != null && exit.addOnQuantity != null -> {
                                // The same add-on picked again merges into its existing entry:
                                // quantity 2 plus a new 3 gives one entry with quantity 5, not two
                                // entries.
                                val param = addOns.firstOrNull { param ->
                                    param.serviceAddOnId == exit.addOnSelected.id
                                }
                                if (param != null) {
                                    param.quantity = param.quantity + exit.addOnQuantity
                                } else {
                                    val newParam = PosTransactionAddOnParams(exit.addOnSelected).also {
                                        it.quantity = exit.addOnQuantity
                                    }
                                    addOns.add(newParam)
                                }
                                requestTransactionDryRun()
                            }
                            exit?.commoditySelected != null -> {
                                // A new product entry is built from the commodity id and the
                                // chosen warehouse and is always appended, even if the same
                                // commodity is already listed.
                                val params = PosTransactionProductParams(
                                    null,
                                    exit.commoditySelected.id,
                                    0,
                                    null,
                                    null,
                                    null,
                                    exit.warehouseSelected,
                                )
                                products.add(params)
                                requestTransactionDryRun()
                            }
                            exit?.customAmount != null -> {
                                // A typed amount from the add-item screen is appended as a further
                                // typed-amount entry next to the existing ones.
                                val params = PosBookingParams(null, null, 0, exit.customAmount, null, "")
                                posBookingParams.add(params)
                                requestTransactionDryRun()
                            }
                        }
                    }
                }
            }
            NavigationUtils.ActivityStartParams.POS_CHECKOUT_EDIT_ITEM.requestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val exit = data?.getSerializableExtra("exit_data_object") as PosCheckoutEditItemViewModel.ExitDataObject?
                        when {
                            // Removal by row index: add-on rows get quantity 0 and stay in the
                            // list, other rows are taken out. The params are then rebuilt from the
                            // remaining rows before the dry run sends them.
                            exit?.removeItem == true -> {
                                exit.transactionRowIndex?.let { index ->
                                    posTransaction?.transactionRows?.elementAtOrNull(index)?.let {
                                        if (it.addOnUse != null) {
                                            it.quantity = 0
                                        } else {
                                            (posTransaction?.transactionRows as? MutableList<PosTransactionRow>)?.remove(it)
                                        }
                                    }
                                    assignParamsFromTransactionRows()
                                    requestTransactionDryRun()
                                }
                            }
                            exit?.posTransaction != null -> {
                                // The edited transaction is taken as it is, the local params are
                                // rebuilt from its rows by handleTransaction, and a dry run then
                                // checks the result with the server.
                                posTransaction = exit.posTransaction
                                handleTransaction()
                                requestTransactionDryRun()
                            }
                        }
                    }
                }
            }
            NavigationUtils.ActivityStartParams.POS_CHECKOUT_DISCOUNT.requestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val exit = data?.getSerializableExtra("exit_data_object") as PosCheckoutDiscountViewModel.ExitDataObject?
                        when {
                            exit?.discountCleared == true -> {
                                // Clearing sets rate 0 rather than null, and the amounts are
                                // recalculated by the server.
                                transactionParams.discountRate = 0
                                requestTransactionDryRun()
                            }
                            // Without both a transaction and a rate nothing is changed.
                            exit?.posTransaction == null || exit.discountRate == null -> {
                            }
                            else -> {
                                // The discount screen already returns a calculated transaction, so
                                // it is shown directly and no dry run is sent.
                                transactionParams.discountRate = exit.discountRate
                                posTransaction = exit.posTransaction
                                handleTransaction()
                            }
                        }
                    }
                }
            }
            NavigationUtils.ActivityStartParams.POS_CHECKOUT_OPEN_REGISTER.requestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val exit = data?.getSerializableExtra("exit_data_object") as PosCheckoutOpenRegisterViewModel.ExitDataObject?
                        QuameraApplication.setSelectedRegisterId(exit?.registerId)
                        requestTransactionDryRun()
                    }
                    else -> {
                        finishAndCancelNethoneProfiling()
                    }
                }
            }
            NavigationUtils.ActivityStartParams.CUSTOM_TIP_SELECTION.requestCode -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data.getCastedSerializable<CustomTipSelectionViewModel.ExitDataObject>("exit_data_object")?.let { result ->
                            selectedTip = result.selectedTip
                            requestTransactionDryRun()
                        }
                    }
                    else -> {
                        // Cancelling the custom tip puts the tip view back to the tip of the
                        // current transaction, undoing the highlight of the custom option.
                        assignTips()
                    }
                }
            }
            NavigationUtils.ActivityStartParams.FRENCH_CERTIFICATION_TAX_INFO.requestCode -> {
                val exitDataObject = data?.getSerializableExtra("exit_data_object")
                when (exitDataObject) {
                    is FrenchCertificationTaxInfoViewModel.ExitDataObject -> {
                        when (resultCode) {
                            Activity.RESULT_OK -> {
                                UiUtils.showSuccessToast(this, R.string.french_certification_tax_info_success_toast)
                                // Once the seller data is saved, the flow starts over the same way
                                // onCreate does: load the saved transaction if there is an id,
                                // otherwise a fresh dry run.
                                transactionId?.let {
                                    requestTransactionOnStart()
                                } ?: run {
                                    requestTransactionDryRun()
                                }
                            }
                            else -> {
                                finishAndCancelNethoneProfiling()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters: initData fills the params from the intent, a saved id then overrides the
     * one from the appointment, profiling starts, and the transaction is loaded only after the
     * settings reply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateActivity(R.layout.activity_pos_checkout)
        setContentView(binding.root)

        initData()
        confViews()

        // A saved transaction id wins over any id taken from the intent's appointment.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_TRANSACTION_ID)) {
            transactionId = savedInstanceState.getInt(SAVED_TRANSACTION_ID)
        }

        externalToolsResolver.nethoneStartProfiling()
        // The callback runs after both success and failure of the settings request, so the
        // checkout still loads without settings, only without platform fee pricing.
        requestPosSettings {
            transactionId?.let {
                requestTransactionOnStart(reportViewOpenedEventAnalytics = true)
            } ?: run {
                requestTransactionDryRun(reportViewOpenedEventAnalytics = true)
            }
        }
    }

    /**
     * Both overloads store the same id, so whichever one the system calls, the transaction
     * survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        transactionId?.let {
            outState.putInt(SAVED_TRANSACTION_ID, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
        transactionId?.let {
            outState.putInt(SAVED_TRANSACTION_ID, it)
        }
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * With no transaction loaded, back closes at once. With one, it closes with RESULT_OK when the
     * sale was changed, or when there is no customer and nothing is due; otherwise it asks before
     * cancelling the sale.
     */
    override fun onBackPressedAction() {
        posTransaction?.let {
            if (transactionChanged ||
                (customerCardId == null && !DoubleUtils.isMoreThanZero(it.totalWithoutPrepayment))
            ) {
                externalToolsResolver.nethoneCancelProfiling()
                reportCheckoutEvent(event = "cancel_clicked")
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
            } else {
                // The left button reports the cancel and closes the checkout, and the right button
                // only dismisses the dialog, leaving the sale open.
                val buttonLeftData = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.pos_transaction_cancel_sale),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        reportCheckoutEvent(
                            event = "cancel_clicked",
                        )
                        finishAndCancelNethoneProfiling()
                    }
                )
                val buttonRightData = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
                val modalIcon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Warning,
                )
                navigateTo(
                    ConfirmDialogViewModel.EntryDataObject(
                        icon = modalIcon,
                        header = getString(R.string.pos_transaction_cancel_sale_title),
                        paragraph = getString(R.string.pos_transaction_cancel_sale_description),
                        firstButton = buttonLeftData,
                        secondButton = buttonRightData,
                    )
                )
            }
        } ?: run {
            // No transaction was ever loaded, so there is nothing to confirm; the cancel is
            // reported and the screen closes.
            reportCheckoutEvent(event = "cancel_clicked")
            finishAndCancelNethoneProfiling()
        }
    }

    /**
     * Receives the result of the payment flow when this activity is brought back with a
     * "checkout_result" extra. Profiling starts again for every result except Success, because the
     * sale goes on.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getCastedSerializable<CheckoutResult>("checkout_result")?.let { result ->
            val isSuccessResult = result is CheckoutResult.Success
            if (!isSuccessResult) {
                externalToolsResolver.nethoneStartProfiling()
            }
            when (result) {
                is CheckoutResult.Abort -> {
                    transactionChanged = true
                    // The payment on the aborted transaction is cancelled first. The id is set on
                    // the next line, before the request's reply arrives on the UI thread, so the
                    // dry run that follows the cancel uses this id.
                    result.transactionId?.let { intentTransactionId ->
                        requestTransactionCancel(intentTransactionId, reportViewOpenedEventAnalytics = true)
                        this.transactionId = intentTransactionId
                    }
                }
                is CheckoutResult.CancelStripeIntent -> {
                    // The card intent is cancelled and, on success, a dry run reloads the
                    // transaction; on failure requestPaymentIntentAction calls
                    // NavigationUtilsOld.cancel.
                    this.transactionId = result.transactionId
                    requestPaymentIntentAction(result.stripeIntentId, reportViewOpenedEventAnalytics = true)
                }
                is CheckoutResult.Success -> {
                    transactionChanged = true
                    NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
                }
                is CheckoutResult.Refresh -> {
                    // The transaction is reloaded through a dry run, and marking it changed makes
                    // back close without asking.
                    this.transactionId = result.transactionId
                    transactionChanged = true
                    requestTransactionDryRun(reportViewOpenedEventAnalytics = true)
                }
            }
        }
    }

    /**
     * Calls the base back handling directly, so this class's confirmation dialog is never shown on
     * this path.
     */
    private fun finishAndCancelNethoneProfiling() {
        externalToolsResolver.nethoneCancelProfiling()
        super.onBackPressedAction()
    }

    private fun initData() {
        appointmentDetails = intent.getCastedSerializable("appointment")

        // An empty extra keeps the "other" default.
        intent.getStringExtra("entrance_path")?.let { extra ->
            StringUtils.letNotEmpty(extra) { entrancePath ->
                this.entrancePath = entrancePath
            }
        }

        // Every subbooking of the appointment becomes one booking entry, in the order given by the
        // appointment.
        appointmentDetails?.let { details ->
            details.subbookings?.forEach { subbooking ->
                val params = PosBookingParams(
                    bookingId = subbooking.id,
                )
                posBookingParams.add(params)
            }

            // An archived transaction is not reused, so transactionId stays null and the first dry
            // run posts a new transaction.
            details.paymentInfo?.transactionInfo?.let { transactionInfo ->
                if (PosShortTransactionStatusType.ARCHIVED != transactionInfo.shortStatus) {
                    transactionId = transactionInfo.id
                }

                // A failed payment row left on the appointment is cleared before checkout: for
                // terminal, tap-to-pay or keyed-in rows that carry an intent id, the card intent
                // is cancelled; otherwise the transaction's payment is cancelled. Both paths end
                // in a dry run.
                transactionInfo.paymentRows?.find { paymentRow ->
                    paymentRow.status == PosTransactionStatusType.FAILED
                }?.let { failedPaymentRow ->

                    val canCancelPaymentIntentOnBack = failedPaymentRow.isStripeTerminalOrTapToPayRow() ||
                        failedPaymentRow.isKeyedInPaymentRow()
                    val paymentIntentId = failedPaymentRow.paymentIntent
                    if (canCancelPaymentIntentOnBack && paymentIntentId != null) {
                        requestPaymentIntentAction(paymentIntentId)
                    } else {
                        requestTransactionCancel(transactionInfo.id!!)
                    }
                }

                // Locked rows of the appointment's transaction are kept so every request sends
                // them ahead of the new payment row.
                lockedPaymentRows.addAll(
                    PosPaymentRowsUtils.getLockedPaymentRows(transactionInfo.paymentRows)
                )
            }

            transactionParams.multiBookingId = details.appointmentUid
        }

        // With nothing to charge yet, a single zero typed-amount entry is added; after the first
        // dry run this lets the adapter show the amount input.
        if (posBookingParams.isEmpty()) {
            val params = PosBookingParams(null, null, 0, 0.0, null, "")
            posBookingParams.add(params)
        }

        // The lists are handed to transactionParams only here; later code changes the lists
        // themselves and never reassigns these three fields.
        transactionParams.bookingsParams = posBookingParams
        transactionParams.products = products
        transactionParams.addOns = addOns
        // The packages feature flag is sent as a compatibility flag on every request.
        transactionParams.compatibilities = PosTransactionCompatibilities(
            packages = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PACKAGES_ON_CHECKOUT),
        )
        shouldForceCustomer = false

        currency = QuameraApplication.getConfig()?.getDefaultCurrency()
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = transactionAdapter

        // Both tip callbacks set skipPriceFocusLost first, so that if the amount input loses focus
        // because of the same tap, its handler does not replace the booking params.
        binding.tipSelection.tipSelectionListener = object : TipSelectionView.TipSelectionListener {
            override fun onTipSelected(tip: PosPaymentTip?) {
                skipPriceFocusLost = true
                selectedTip = tip
                requestTransactionDryRun()
            }

            override fun onCustomTipSelected() {
                skipPriceFocusLost = true
                posTransaction?.let {
                    navigateTo(CustomTipSelectionViewModel.EntryDataObject(it, transactionId))
                }
            }
        }

        // The payment method screen gets the current transaction, params, fast-charge variant and
        // fee pricing; its result comes back under POS_CHECKOUT_SELECT_PAYMENT_METHOD.
        binding.continueButton.setOnClickListener {
            reportCheckoutEvent(event = "proceed_clicked")
            posTransaction?.let { transaction ->
                val entryDataObject = PosCheckoutSelectPaymentMethodViewModel.EntryDataObject(
                    posTransaction = transaction,
                    transactionId = transactionId,
                    transactionParams = transactionParams,
                    fastChargeVariant = getCheckoutFastChargeVariant(),
                    platformFeePricing = getSelectedPlatformFeePricing(),
                )
                navigateTo(entryDataObject)
            }
        }
    }

    /**
     * Shows the tip choices offered by the current transaction and marks the tip the server
     * applied, not the local selectedTip.
     */
    private fun assignTips() {
        binding.tipSelection.assignTips(
            tips = posTransaction?.tips,
            selectedTip = posTransaction?.tip,
        )
    }

    /**
     * The saved transaction is fetched only to take its customer; forceCustomer is then switched
     * on and the shown amounts come from the dry run that follows, which uses put because
     * transactionId is set.
     */
    private fun requestTransactionOnStart(reportViewOpenedEventAnalytics: Boolean = false) {
        transactionId?.let { intentTransactionId ->
            val request = QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(PosTransactionRequest::class.java)
            val connection = request.get(QuameraApplication.getBusinessId(), intentTransactionId)
            QuameraApplication.getConnectionHandlerAsync().addRequest(connection) { response ->
                runOnUiThread {
                    response?.let { result ->
                        if (result.hasException()) {
                            UiUtils.showToastFromException(this, result)
                        } else {
                            val data = (result as PosTransactionResponse).posTransaction
                            customerCardId = data?.customerCardId
                            shouldForceCustomer = true
                            requestTransactionDryRun(reportViewOpenedEventAnalytics = reportViewOpenedEventAnalytics)
                        }
                    }
                }
            }
        }
    }

    /**
     * Recalculates the sale on the server without saving it. The reply becomes posTransaction and
     * redraws the screen, and each error path either recovers or rolls the local params back to
     * the last good transaction.
     */
    internal fun requestTransactionDryRun(reportViewOpenedEventAnalytics: Boolean = false) {
        showProgressDialog()

        // preferred payment type: pay by app, then tap to pay, then cash
        val paymentType = posTransaction?.paymentTypes?.find {
            it.code == when {
                posTransaction?.isFastPayByAppAvailable == true -> "pay_by_app"
                tapToPayReady() -> "tap_to_pay"
                else -> "cash"
            }
        }?.code ?: "cash"

        // The dry run always sends one COMPLETE row with no amount, after the locked rows, so the
        // server works out the amount itself.
        assignTransactionParams(
            paymentRow = PosPaymentRow(
                paymentTypeCode = paymentType,
                amount = null,
                mode = PosPaymentRowMode.COMPLETE,
            )
        )
        assignCustomAmountIfNeeded()

        val request = QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(PosTransactionRequest::class.java)
        // An existing transaction is recalculated with put under its id; otherwise post is used,
        // with no id.
        val connection = transactionId?.let {
            request.putDryRun(QuameraApplication.getBusinessId(), it, transactionParams)
        } ?: request.postDryRun(QuameraApplication.getBusinessId(), transactionParams)

        QuameraApplication.getConnectionHandlerAsync().addRequest(connection) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let { result ->
                    if (result.hasException()) {
                        when (result.exception) {
                            is RequestConnectionException -> {
                                val exception = result.exception as RequestConnectionException
                                val errors = exception.errors

                                // A "register" error with a stored register clears that register
                                // and retries. If the retry fails the same way, the id is now
                                // null, so the open registers are requested instead of looping.
                                if (!errors.isNullOrEmpty() && "register" == errors[0].code) {
                                    if (QuameraApplication.getSelectedRegisterId() != null) {
                                        QuameraApplication.setSelectedRegisterId(null)
                                        requestTransactionDryRun()
                                    } else {
                                        requestOpenedRegisters()
                                    }
                                    return@runOnUiThread
                                } else {
                                    // With French certification on, a "missing_seller_data" error
                                    // opens the tax info screen in place of the toast; its result
                                    // re-runs the load in onActivityResult.
                                    if (cacheResolver.getBoolean("french_certification_enabled", false)) {
                                        errors?.let {
                                            if (it.isEmpty()) {
                                                return@let
                                            }
                                            it.forEach { error ->
                                                if (error.code == "missing_seller_data") {
                                                    navigateTo(FrenchCertificationTaxInfoViewModel.EntryDataObject())
                                                    return@runOnUiThread
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Any other error shows a toast. Without an earlier transaction the screen
                        // is left, otherwise the local params are rebuilt from the last good
                        // transaction, which drops the edit that failed.
                        UiUtils.showToastFromException(this, result)
                        posTransaction ?: run {
                            onBackPressedAction()
                            return@runOnUiThread
                        }
                        assignParamsFromTransactionRows()
                    } else {
                        val data = result as PosTransactionResponse
                        // The payment row sent was picked from the earlier transaction's
                        // pay-by-app flag. If that flag flips and the fee mode changes what the
                        // customer pays, the request is repeated so it carries the right type; for
                        // example the first run sends "cash", the reply allows pay-by-app, and the
                        // second run sends "pay_by_app".
                        val isFastPayByAppAvailableChanged =
                            (posTransaction?.isFastPayByAppAvailable == true) !=
                                (data.posTransaction?.isFastPayByAppAvailable == true)
                        posTransaction = data.posTransaction
                        posCustomerInfo = data.posTransaction?.customerInfo
                        // The server's customer wins over the local id whenever the reply includes
                        // customer info.
                        posCustomerInfo?.let {
                            customerCardId = it.id
                        }
                        if (isFastPayByAppAvailableChanged && platformFeeAffectsAmountPaidByCustomer()) {
                            requestTransactionDryRun(reportViewOpenedEventAnalytics)
                        } else {
                            if (reportViewOpenedEventAnalytics) {
                                reportCheckoutEvent("view_opened")
                            }
                            handleTransaction()
                        }
                    }
                }
            }
        }
    }

    /**
     * Params are rebuilt from the rows before anything is drawn, so later requests start from what
     * the server returned; the discount rate is copied from the transaction as well.
     */
    private fun handleTransaction() {
        assignParamsFromTransactionRows()
        transactionParams.discountRate = posTransaction?.discountRate ?: 0
        assignTips()
        confCheckoutButtons()
        confQuameraGiftCardInfo()
        confPlatformFeeInfo()
        transactionAdapter.notifyTransactionChanged()
    }

    /**
     * The fee line is shown only for a fee mode other than PX_FULL_COST and only while something
     * is still due; a missing percentage or amount is shown as an empty string in the formatted
     * text.
     */
    private fun confPlatformFeeInfo() {
        binding.platformFeeInfo.setTextAndVisibility(
            getSelectedPlatformFeePricing()
                ?.takeIf { it.mode != PlatformFeeMode.PX_FULL_COST && posTransaction?.totalWithoutPrepayment.isMoreThanZero() }
                ?.let {
                    StringUtils.formatSafe(
                        getString(R.string.platform_fee_checkout_info),
                        it.paymentProvisionFeePercentageCustomer?.let { percentage ->
                            StringUtils.formatAsPercentage(percentage)
                        } ?: "",
                        currency?.parseDouble(it.paymentProvisionFeeCustomerAsDouble) ?: "",
                    )
                }
        )
    }

    private fun confCheckoutButtons() {
        confContinueButton()
        confFastChargeButton()
    }

    /**
     * With fast charge available the continue button is styled as the secondary "other methods"
     * action; otherwise it is the main action and shows the amount due, for example "€20.00 ·
     * Continue".
     */
    private fun confContinueButton() {
        // nie wyświetlamy przycisku jeśli mamy settle with quamera gift card
        if (shouldShowSettleWithQuameraGiftCardButton()) {
            binding.continueButton.visibility = View.GONE
            return
        }

        binding.continueButton.visibility = View.VISIBLE
        if (shouldShowFastPBAButton() || shouldShowFastTapToPayButton()) {
            binding.continueButton.setText(R.string.pos_transaction_other_payment_methods)
            ContextUtils.setTextAppearance(binding.continueButton, this, R.style.SecondActionButton)
            ContextUtils.setBackgroundResource(binding.continueButton, R.drawable.second_action_background)
        } else {
            val totalWithoutPrepayment = posTransaction?.totalWithoutPrepayment.zeroIfNull()
            binding.continueButton.text = StringUtils.format2Values(
                currency?.parseDouble(totalWithoutPrepayment),
                getString(R.string.continue_label),
                StringUtils.Format2Values.DOT_WITH_SPACES,
            )
            ContextUtils.setTextAppearance(binding.continueButton, this, R.style.MainActionButton)
            ContextUtils.setBackgroundResource(binding.continueButton, R.drawable.main_action_background)
        }

        // Enabled when there is a server transaction, an appointment, a booking, a positive amount
        // before tip, or any row with a positive price; a new sale of 0 with no rows stays
        // disabled.
        binding.continueButton.isEnabled = transactionId != null || appointmentDetails != null || booking != null ||
            DoubleUtils.isMoreThanZero(posTransaction?.amountWithoutTip) ||
            posTransaction?.hasAnyRowWithMoreThanZeroPrice() == true
    }

    /**
     * When settling with a gift card the total is 0, so the label shows the gift card row's amount
     * instead.
     */
    private fun confFastChargeButton() {
        val shouldShowSettleWithQuameraGiftCardButton = shouldShowSettleWithQuameraGiftCardButton()
        // When settling with a Quamera gift card the total is 0, so the gift card row's amount is
        // shown instead.
        val totalWithoutPrepayment = if (shouldShowSettleWithQuameraGiftCardButton) {
            posTransaction?.getQuameraGiftCardPaymentRow()?.amount
        } else {
            posTransaction?.totalWithoutPrepayment.zeroIfNull()
        }
        // The priority is gift card, then pay-by-app, then tap to pay. The tap-to-pay pair is also
        // the fallback when no fast button applies, but then the text is null and the button is
        // hidden.
        val (textId, paymentType) = when {
            shouldShowSettleWithQuameraGiftCardButton() -> Pair(R.string.quamera_gift_cards_checkout_with, "quamera_gift_card")
            shouldShowFastPBAButton() -> Pair(R.string.pos_transaction_fast_pba_charge, "pay_by_app")
            else -> Pair(R.string.tap_to_pay, "tap_to_pay")
        }
        binding.fastCharge.setTextAndVisibility(
            StringUtils.format2Values(
                currency?.parseDouble(totalWithoutPrepayment),
                getString(textId),
                StringUtils.Format2Values.DOT_WITH_SPACES,
            ).takeIf {
                shouldShowFastTapToPayButton() || shouldShowFastPBAButton() || shouldShowSettleWithQuameraGiftCardButton()
            }
        )

        // Payment types that need profiling stop it and pass the attempt reference to the save,
        // with the progress dialog shown while waiting; all others cancel profiling and save
        // without a reference.
        binding.fastCharge.setOnClickListener {
            if (NethoneUtils.shouldProfilePaymentType(paymentType)) {
                showProgressDialog()
                externalToolsResolver.nethoneStopProfiling { nethoneAttemptReference ->
                    requestSaveFastChargeTransaction(paymentType, nethoneAttemptReference)
                }
            } else {
                externalToolsResolver.nethoneCancelProfiling()
                requestSaveFastChargeTransaction(paymentType)
            }
        }
    }

    /**
     * The gift card note shows only while an amount is still due after the gift card row; with
     * nothing left due, the settle button is shown instead.
     */
    private fun confQuameraGiftCardInfo() {
        val remainingQuameraGiftCardPaymentRow = posTransaction?.getQuameraGiftCardPaymentRow()
        val remainingQuameraGiftCardText = StringUtils.formatSafe(
            getString(R.string.quamera_gift_cards_info),
            QuameraApplication.getConfig()?.getDefaultCurrency()?.parseDouble(remainingQuameraGiftCardPaymentRow?.amount),
        )
        binding.quameraGiftCardInfo.setTextAndVisibility(
            remainingQuameraGiftCardText.takeIf {
                remainingQuameraGiftCardPaymentRow != null && posTransaction?.totalWithoutPrepayment.isMoreThanZero()
            }
        )
    }

    private fun shouldShowFastPBAButton(): Boolean {
        return posTransaction?.totalWithoutPrepayment.isMoreThanZero() && posTransaction?.isFastPayByAppAvailable == true
    }

    private fun shouldShowFastTapToPayButton(): Boolean {
        return posTransaction?.totalWithoutPrepayment.isMoreThanZero() && tapToPayReady()
    }

    /**
     * Tap to pay needs all of these: a tap-to-pay type with no status, the feature flag, an
     * initialized Stripe Terminal, a cached location id, location and NFC on, and no reader update
     * running.
     */
    private fun tapToPayReady(): Boolean {
        val tapToPayPaymentType = posTransaction?.paymentTypes?.let {
            with(PosPaymentTypeChoice) { it.findTapToPayPaymentType() }
        }
        return tapToPayPaymentType != null &&
            tapToPayPaymentType.status == null &&
            FeatureFlags.FEATURE_TAP_TO_PAY.isEnabled() &&
            Terminal.isInitialized() &&
            QuameraApplication.getAppCache().getString("stripe_location_id") != null &&
            utilsResolver.isLocationEnabled() &&
            utilsResolver.isNfcEnabled() &&
            StripeUtils.stripeSerialDuringUpdate.isNullOrEmpty()
    }

    /**
     * Needs a gift card payment row and a total of exactly 0.0; a null total does not match.
     */
    private fun shouldShowSettleWithQuameraGiftCardButton(): Boolean {
        return posTransaction?.getQuameraGiftCardPaymentRow() != null &&
            posTransaction?.totalWithoutPrepayment == 0.0
    }

    /**
     * Settings are stored only on success, while the callback runs in both cases; if the reply
     * itself is null, the callback is never called.
     */
    private fun requestPosSettings(callback: () -> Unit) {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(PosSettingsRequest::class.java)
        val connection = request.get(QuameraApplication.getBusinessId())
        QuameraApplication.getConnectionHandlerAsync().addRequest(connection) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let { result ->
                    if (result.hasException()) {
                        UiUtils.showToastFromException(this, result)
                    } else {
                        posSettings = (result as PosSettingsResponse).pos
                    }
                    callback()
                }
            }
        }
    }

    /**
     * When registers exist and sharing is enabled, a register is chosen from the list; otherwise
     * the open-register screen is shown. Both results come back through onActivityResult.
     */
    private fun requestOpenedRegisters() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(PosRegistersRequest::class.java)
        val connection = request.get(
            QuameraApplication.getBusinessId(),
            1,
            1,
            50
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(connection) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                    } else {
                        val data = (response as PosRegistersResponse)
                        if (data.count > 0 && posSettings?.registersSharedEnabled == true) {
                            val entryDataObject = PosRegistersViewModel.EntryDataObject(
                                PosRegistersViewModel.State.SELECT_FOR_CHECKOUT
                            )
                            navigateTo(entryDataObject)
                        } else {
                            navigateTo(PosCheckoutOpenRegisterViewModel.EntryDataObject())
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves the sale for real, with put or post like the dry run, and opens the status screen for
     * the returned id. Gift card settlement sends only the locked rows and is not reported as a
     * fast-charge click; other types add a COMPLETE row for amountFromCompletePaymentRow.
     */
    fun requestSaveFastChargeTransaction(paymentType: String?, nethoneAttemptReference: String? = null) {
        if (paymentType != "quamera_gift_card") {
            reportCheckoutEvent(event = "fast_charge_clicked")
        }
        showProgressDialog()
        val paymentRow = PosPaymentRow(
            paymentTypeCode = paymentType,
            amount = posTransaction?.amountFromCompletePaymentRow,
            mode = PosPaymentRowMode.COMPLETE,
        )

        assignTransactionParams(paymentRow = paymentRow.takeIf { paymentType != "quamera_gift_card" })
        val request = QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(PosTransactionRequest::class.java)
        val connection = transactionId?.let {
            request.put(QuameraApplication.getBusinessId(), it, transactionParams, nethoneAttemptReference)
        } ?: request.post(QuameraApplication.getBusinessId(), transactionParams, nethoneAttemptReference)
        QuameraApplication.getConnectionHandlerAsync().addRequest(connection) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let { result ->
                    if (result.hasException()) {
                        UiUtils.showToastFromException(this, result)
                    } else {
                        val data = (result as PosTransactionResponse).posTransaction
                        // The returned id is kept, so later saves or dry runs update this
                        // transaction; if the reply has no id, nothing opens.
                        transactionId = data?.id
                        transactionId?.let { id ->
                            val entryDataObject = PosTransactionStatusViewModel.EntryDataObject(
                                transactionId = id,
                                transaction = data,
                                fromCheckout = true,
                            )
                            navigateTo(entryDataObject)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the local state into the shared params before every request, and always writes the
     * payment rows freshly: locked rows first, then the given row if any.
     */
    private fun assignTransactionParams(paymentRow: PosPaymentRow?) {
        transactionParams.apply {
            // dodajemy tip jeśli jest wybrany i jeśli już jesteśmy po dodaniu jakiejś pozycji do transakcji
            tip = selectedTip.takeIf {
                // The tip is sent once a transaction id exists, or when the transaction is missing
                // or has a row with a positive price. A fresh sale whose only row costs 0 sends no
                // tip.
                transactionId != null || (posTransaction?.hasAnyRowWithMoreThanZeroPrice() != false)
            }
            transactionType = PosTransactionType.PAYMENT
            forceCustomer = shouldForceCustomer
            paymentRows = mutableListOf<PosPaymentRow>().also { rows ->
                rows.addAll(lockedPaymentRows)
                paymentRow?.let { actualPaymentRow ->
                    rows.add(actualPaymentRow)
                }
            }
            customerCardId = this@PosCheckoutActivity.customerCardId
            selectedRegisterId = QuameraApplication.getSelectedRegisterId()
        }
    }

    /**
     * A pending typed amount replaces the first typed-amount entry, or is appended if none exists.
     * When other items are present, typed amounts of zero or less are then dropped: [typed 0.0,
     * booking] becomes [booking], while a lone [typed 0.0] is kept.
     */
    private fun assignCustomAmountIfNeeded() {
        customAmount?.let { newCustomAmount ->
            // zamieniamy amount customowego amounta
            val paramIndex = posBookingParams.indexOfFirst { it.isCustomAmount() }
            val params = PosBookingParams(null, null, 0, newCustomAmount, null, "")
            if (paramIndex > -1) {
                posBookingParams[paramIndex] = params
            } else {
                posBookingParams.add(params)
            }
            customAmount = null
        }

        if (posBookingParams.size > 1 || products.isNotEmpty() || addOns.isNotEmpty()) {
            posBookingParams.removeAll { it.isCustomAmount() && !it.itemPrice.isMoreThanZero() }
        }
    }

    /**
     * Rebuilds the params from the server rows. The order of the checks matters: travel fee first,
     * then any row with a product id, then add-on rows, and everything else becomes a booking
     * entry.
     */
    private fun assignParamsFromTransactionRows() {
        posBookingParams.clear()
        products.clear()
        // Only positive add-on entries are replaced; zero-quantity entries stay and the server
        // rows are appended after them.
        addOns.removeAll { it.quantity > 0 }
        transactionParams.travelFeeParams = null

        posTransaction?.transactionRows?.forEach { row ->
            when {
                // jeśli to koszt dojazdu to nie dodajemy ani do products ani do bookingParams
                row.transactionRowType == PosTransactionRowType.TRAVEL_FEE -> {
                    transactionParams.travelFeeParams = PosTransactionTravelFeeParams(row)
                }
                // jeśli to produkt to dodajemy go do listy produktów
                row.productId != null -> {
                    products.add(PosTransactionProductParams(row))
                }
                // jeśli to addOn to dodajemy go do listy addOnów
                row.transactionRowType == PosTransactionRowType.ADD_ON -> {
                    addOns.add(PosTransactionAddOnParams(row))
                }
                // w innym wypadku dodajemy do listy bookingów
                else -> {
                    posBookingParams.add(PosBookingParams(row))
                }
            }
        }
    }

    /**
     * Typed amounts get rate 0 and other booking entries get null; add-ons and products get 0.
     */
    fun resetDiscounts() {
        posBookingParams.forEach {
            if (it.isCustomAmount()) {
                it.discountRate = 0
            } else {
                it.discountRate = null
            }
        }
        addOns.forEach { it.discountRate = 0 }
        products.forEach { it.discountRate = 0 }
    }

    /**
     * Returns the discount summary only when its value is above zero, so a zero discount adds no
     * discount row.
     */
    private fun getNotZeroDiscountSummary(): PosTransactionSummary? {
        val discountSummary = posTransaction?.summaries?.find {
            it.type == PosTransactionSummaryType.DISCOUNT
        }
        return discountSummary.takeIf { DoubleUtils.isMoreThanZero(discountSummary?.valueFloat) }
    }

    /**
     * The appointment's remaining amount is used first, and the booking's only when the
     * appointment gives none.
     */
    private fun getRemainingFromAppointmentOrBooking(): String? {
        return getRemainingFromPaymentInfo(appointmentDetails?.paymentInfo) ?:
        getRemainingFromPaymentInfo(booking?.paymentInfo)
    }

    private fun getRemainingFromPaymentInfo(paymentInfo: PaymentInfo?): String? {
        return paymentInfo?.transactionInfo?.remaining
    }

    /**
     * Sends CANCEL_PAYMENT for the given transaction and on success reloads through a dry run; on
     * failure only a toast is shown.
     */
    private fun requestTransactionCancel(
        transactionId: Int,
        reportViewOpenedEventAnalytics: Boolean = false
    ) {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(PosTransactionActionRequest::class.java)
        val connection = request.post(
            QuameraApplication.getBusinessId(),
            transactionId,
            PosTransactionActionParams(PosTransactionAction.CANCEL_PAYMENT),
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(connection) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let { result ->
                    if (result.hasException()) {
                        UiUtils.showToastFromException(this, result)
                    } else {
                        requestTransactionDryRun(reportViewOpenedEventAnalytics)
                    }
                }
            }
        }
    }

    /**
     * Cancels the card payment intent, with no progress dialog; success reloads through a dry run,
     * and failure hands off to NavigationUtilsOld.cancel instead of a toast.
     */
    private fun requestPaymentIntentAction(
        stripeIntentId: Int,
        reportViewOpenedEventAnalytics: Boolean = false
    ) {
        val request = QuameraApplication.getRetrofit().create(StripePaymentIntentRequest::class.java)
        val connection = request.postAction(
            QuameraApplication.getBusinessId(),
            stripeIntentId,
            StripePaymentIntentActionParams(
                StripePaymentIntentAction.CANCEL
            )
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(connection) { response ->
            runOnUiThread {
                response?.let { result ->
                    if (result.hasException()) {
                        NavigationUtilsOld.cancel(this)
                    } else {
                        requestTransactionDryRun(reportViewOpenedEventAnalytics)
                    }
                }
            }
        }
    }

    fun openDiscountActivity() {
        // Set first so the amount input's focus loss from this tap does not rebuild the booking
        // params.
        skipPriceFocusLost = true
        posTransaction?.let {
            navigateTo(PosCheckoutDiscountViewModel.EntryDataObject(transactionId, it, transactionParams))
        }
    }

    /**
     * Replaces every booking entry with one typed amount from the input. This view only exists
     * when there are no rows or a single typed-amount row, so nothing else is lost. The flag is
     * reset in every case, so a skip covers one focus loss only.
     */
    private fun handleFocusLost(decimalInputView: DecimalInputView) {
        if (!skipPriceFocusLost) {
            posBookingParams.clear()

            val params = PosBookingParams(null, null, 0, decimalInputView.getPrice(), null, "")
            posBookingParams.add(params)

            requestTransactionDryRun()
        }

        skipPriceFocusLost = false
    }

    private fun reportCheckoutEvent(event: String) {
        // The appointment id is sent only when above zero, so a 0 uid is reported as no
        // appointment.
        analyticsResolver.reportCheckoutAction(
            eventAction = event,
            screenName = "checkout_start",
            customerInfo = posCustomerInfo,
            appointmentId = appointmentDetails?.appointmentUid?.takeIf { it > 0 },
            transactionId = transactionId,
            checkoutFastCharge = getCheckoutFastChargeVariant(),
            entrancePath = entrancePath,
            shouldSendCheckoutFastCharge = true,
        )
    }

    /**
     * Pay-by-app is reported as "charge_card_on_file"; when no fast button is shown, null is sent.
     */
    private fun getCheckoutFastChargeVariant(): String? {
        return when {
            shouldShowFastPBAButton() -> "charge_card_on_file"
            shouldShowFastTapToPayButton() -> "tap_to_pay"
            else -> null
        }
    }

    /**
     * Picks the pricing entry whose mode matches the settings' current mode, and only when the fee
     * feature is available; null otherwise or without settings.
     */
    private fun getSelectedPlatformFeePricing(): PlatformFeePricing? =
        posSettings?.platformFee
            ?.pricing
            ?.find { it.mode == posSettings?.platformFee?.mode }
            .takeIf { posSettings?.platformFeeFeatureAvailable == true }

    /**
     * True for the CX_FULL_COST and SPLIT modes, false for other modes or no pricing.
     */
    private fun platformFeeAffectsAmountPaidByCustomer() =
        listOf(PlatformFeeMode.CX_FULL_COST, PlatformFeeMode.SPLIT).contains(
            getSelectedPlatformFeePricing()?.mode,
        )

    /**
     * Each position's content is given by viewTypes, which is rebuilt in this order: customer,
     * appointment and amount left to pay, then either the amount input or item rows, then the
     * discount and the add-item row.
     */
    inner class TransactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var TYPE_CUSTOMER = 0
        private val TYPE_APPOINTMENT = 1
        private val TYPE_DUE_TO = 2
        private val TYPE_PRICE = 3
        private val TYPE_ITEM = 4
        private val TYPE_DISCOUNT = 5
        private val TYPE_ADD_ITEM_AND_DISCOUNT = 6

        private val viewTypes = arrayListOf<Int>()

        fun notifyTransactionChanged() {
            viewTypes.clear()
            viewTypes.add(TYPE_CUSTOMER)

            if (appointmentDetails != null || booking != null) {
                viewTypes.add(TYPE_APPOINTMENT)
                // The amount-left row is added only for an appointment or booking that reports a
                // non-empty remaining value.
                if (!getRemainingFromAppointmentOrBooking().isNullOrEmpty()) {
                    viewTypes.add(TYPE_DUE_TO)
                }
            }

            // No rows, or exactly one typed-amount row, shows the editable amount input; otherwise
            // each row becomes an item, for example a booking plus a product gives two items.
            if (posTransaction?.transactionRows.isNullOrEmpty()) {
                viewTypes.add(TYPE_PRICE)
            } else {
                val rows = posTransaction?.transactionRows
                if (rows?.size == 1 && rows.elementAtOrNull(0)?.isCustomAmount() == true) {
                    viewTypes.add(TYPE_PRICE)
                } else {
                    posTransaction?.transactionRows?.forEach { row ->
                        if (!getRemainingFromAppointmentOrBooking().isNullOrEmpty()) {
                            if (row.bookingId == null) {
                                viewTypes.add(TYPE_ITEM)
                            }
                        } else {
                            viewTypes.add(TYPE_ITEM)
                        }
                    }
                }
            }

            getNotZeroDiscountSummary()?.let {
                viewTypes.add(TYPE_DISCOUNT)
            }

            viewTypes.add(TYPE_ADD_ITEM_AND_DISCOUNT)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any type not matched before the last branch gets the add-item-and-discount view.
            return if (viewType == TYPE_CUSTOMER) {
                val view = CustomerSelectorView(this@PosCheckoutActivity)
                view.listener = CustomerSelectorListener(this@PosCheckoutActivity)
                CustomerViewHolder(view)
            } else if (viewType == TYPE_APPOINTMENT) {
                val view = PosCheckoutAppointmentItemView(this@PosCheckoutActivity)
                view.listener = AppointmentItemListener(this@PosCheckoutActivity)
                AppointmentViewHolder(view)
            } else if (viewType == TYPE_DUE_TO) {
                val view = PosCheckoutItemView(this@PosCheckoutActivity)
                DueToViewHolder(view)
            } else if (viewType == TYPE_PRICE) {
                val view = DecimalInputView(this@PosCheckoutActivity)
                view.setLabel(R.string.pos_transaction_amount_due)
                view.setLarge()
                // On focus, a zero amount is cleared so typing starts empty, and the skip flag is
                // reset so the next focus loss is handled.
                view.setOnEditTextInterfaceListener { hasFocus ->
                    if (hasFocus) {
                        if (!DoubleUtils.isMoreThanZero(view.getPrice())) {
                            view.clearText()
                        }
                        skipPriceFocusLost = false
                    } else {
                        handleFocusLost(view)
                    }
                }
                // On Android 13 and later, hiding the keyboard also commits the amount, as focus
                // loss does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    view.setKeyboardVisibilityListener { isVisible ->
                        if (!isVisible) {
                            handleFocusLost(view)
                        }
                    }
                }

                view.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // a price set while binding is not an amount entered by the user
                        if (clearCustomAmountAfterChange) {
                            clearCustomAmountAfterChange = false
                            customAmount = null
                        } else {
                            // Only records the amount; it is sent on the next dry run through
                            // assignCustomAmountIfNeeded.
                            customAmount = view.getPrice()
                        }
                    }
                })

                val layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.offset_16dp)
                view.layoutParams = layoutParams

                PriceViewHolder(view)
            } else if (viewType == TYPE_ITEM) {
                val view = PosCheckoutItemView(this@PosCheckoutActivity)
                ItemViewHolder(view)
            } else if (viewType == TYPE_DISCOUNT) {
                val view = PosCheckoutItemView(this@PosCheckoutActivity)
                view.listener = DiscountItemListener(this@PosCheckoutActivity)
                DiscountViewHolder(view)
            } else {
                val view = PosCheckoutAddItemAndDiscountView(this@PosCheckoutActivity)
                view.listener = AddItemAndDiscountListener(this@PosCheckoutActivity)
                AddItemAndDiscountViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CustomerViewHolder) {
                // The customer can be removed only when no locked payment row and no deposit
                // exist.
                val canRemoveCustomer = !PosPaymentRowsUtils.hasLockedPaymentRow(posTransaction?.paymentRows) &&
                    posTransaction?.depositInfo == null

                // The server's customer info is shown first, and the locally picked customer only
                // when there is none.
                posCustomerInfo?.let {
                    holder.view.assignCustomer(it, canRemoveCustomer)
                } ?: customerCompacted?.let {
                    holder.view.assignCustomer(it, canRemoveCustomer, false, utilsResolver)
                }
            } else if (holder is AppointmentViewHolder) {
                appointmentDetails?.let { details ->
                    holder.view.assign(details)
                } ?:
                booking?.let { bookingData ->
                    holder.view.assign(bookingData)
                }
            } else if (holder is DueToViewHolder) {
                holder.view.assign(
                    getString(R.string.pos_transaction_due_to),
                    getRemainingFromAppointmentOrBooking(),
                )
            } else if (holder is ItemViewHolder) {
                // Maps the adapter position to a row index. For viewTypes [customer, appointment,
                // amount left, item, item] the first item is at 3, so position 4 gives 1; with an
                // amount left and 2 booking rows, 2 is added, giving row 3.
                var calculatedPosition = position - viewTypes.indexOf(TYPE_ITEM)
                if (!getRemainingFromAppointmentOrBooking().isNullOrEmpty()) {
                    posTransaction?.transactionRows?.forEach { row ->
                        if (row.bookingId != null) {
                            calculatedPosition++
                        }
                    }
                }

                posTransaction?.transactionRows?.elementAtOrNull(calculatedPosition)?.let { transactionRow ->
                    holder.view.assignRow(transactionRow)
                    // The row index is handed to the listener wrapped in an IntRef.
                    holder.view.listener = TransactionItemListener(this@PosCheckoutActivity, transactionRow, Ref.IntRef().also { it.element = calculatedPosition })
                }
            } else if (holder is DiscountViewHolder) {
                getNotZeroDiscountSummary()?.let {
                    holder.view.assignDiscount(it)
                }
            } else if (holder is PriceViewHolder) {
                val rows = posTransaction?.transactionRows
                // The input is filled only for a single typed-amount row, and the flag set first
                // makes the TextWatcher ignore this fill.
                if (rows?.size == 1 && rows[0].isCustomAmount()) {
                    clearCustomAmountAfterChange = true
                    holder.view.setPrice(rows[0].itemPrice)
                }
            }
        }

        override fun getItemCount(): Int {
            return viewTypes.size
        }

        override fun getItemViewType(position: Int): Int {
            // Positions map directly onto viewTypes, so getItemCount and this method stay in step
            // only while the list is changed through notifyTransactionChanged.
            return viewTypes[position]
        }

        inner class CustomerViewHolder(val view: CustomerSelectorView) : RecyclerView.ViewHolder(view)

        inner class AppointmentViewHolder(val view: PosCheckoutAppointmentItemView) : RecyclerView.ViewHolder(view)

        inner class DueToViewHolder(val view: PosCheckoutItemView) : RecyclerView.ViewHolder(view)

        inner class PriceViewHolder(val view: DecimalInputView) : RecyclerView.ViewHolder(view)

        inner class ItemViewHolder(val view: PosCheckoutItemView) : RecyclerView.ViewHolder(view)

        inner class DiscountViewHolder(val view: PosCheckoutItemView) : RecyclerView.ViewHolder(view)

        inner class AddItemAndDiscountViewHolder(view: PosCheckoutAddItemAndDiscountView) : RecyclerView.ViewHolder(
            view
        )
    }
}
