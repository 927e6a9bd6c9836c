/*
 * Runs a point-of-sale checkout screen. It collects line items (bookings, service variants,
 * add-ons, products and custom amounts) together with the tip, customer, register and locked
 * payment rows into one shared PosTransactionParams. It sends that object to the server as a dry
 * run and redraws a RecyclerView from the PosTransaction that comes back. initData seeds the lists
 * from the intent's appointment, and onCreate then either loads the saved transaction first or
 * dry-runs at once. Each child screen reports back through onActivityResult or onNewIntent; that
 * handler changes the lists and dry-runs again, and handleTransaction rebuilds the lists from the
 * returned rows so the next request starts from the server's state. The fast-charge button saves
 * the transaction for real and opens the status screen.
 */
package net.quamera.business.activities.pos

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.stripe.stripeterminal.Terminal

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.CheckoutResult
import net.quamera.business.databinding.ActivityPosCheckoutBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.RequestType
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
import net.quamera.business.mvvm.frenchcertification.FrenchCertificationTaxInfoViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.mvvm.payments.PosRegistersViewModel
import net.quamera.business.mvvm.pos.CustomTipSelectionViewModel
import net.quamera.business.mvvm.pos.PosCheckoutAddItemViewModel
import net.quamera.business.mvvm.pos.PosCheckoutDiscountViewModel
import net.quamera.business.mvvm.pos.PosCheckoutEditItemViewModel
import net.quamera.business.mvvm.pos.PosCheckoutOpenRegisterViewModel
import net.quamera.business.mvvm.pos.PosCheckoutSelectPaymentMethodViewModel
import net.quamera.business.mvvm.pos.PosTransactionStatusViewModel
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.IntegerUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.PosPaymentRowsUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.getCastedSerializable
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.utils.extensions.setTextAndVisibility
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.views.CustomerSelectorView
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.TipSelectionView
import net.quamera.business.views.pos.PosCheckoutAddItemAndDiscountView
import net.quamera.business.views.pos.PosCheckoutAppointmentItemView
import net.quamera.business.views.pos.PosCheckoutItemView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.letNotEmpty

class PosCheckoutActivity : BaseActivity() {

    /**
     * Assigned in onCreate before confViews runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPosCheckoutBinding

    /**
     * Null means there is no server transaction yet, so dry runs and saves use post; otherwise
     * they use put. It can come from the intent's appointment, a picked booking, a new intent or
     * the saved instance state.
     */
    @JvmField
    var transactionId: Int? = null

    /**
     * Becomes true once a child screen or a new intent reports a change. While it is true, back
     * skips the cancel-sale confirmation and finishes with RESULT_OK.
     */
    private var transactionChanged = false

    /**
     * Read from the intent extra "appointment" and cleared when a booking is picked from the
     * add-item screen. While set, it enables the continue button and adds the appointment row.
     */
    @JvmField
    var appointmentDetails: AppointmentDetails? = null

    /**
     * The booking picked on the add-item screen, used in place of appointmentDetails for the
     * appointment row and for the remaining-amount lookup.
     */
    @JvmField
    var booking: MultiBooking? = null

    /**
     * Shown in the customer row only when posCustomerInfo is null.
     */
    @JvmField
    var customerCompacted: CustomerCompacted? = null

    /**
     * Replaced by the customerInfo of every successful dry run. It is cleared when a customer is
     * picked, so the row shows customerCompacted until the next response arrives.
     */
    @JvmField
    var posCustomerInfo: PosCustomerInfo? = null

    private val transactionAdapter = TransactionAdapter()

    /**
     * A pending amount that assignCustomAmountIfNeeded consumes exactly once, writing it into a
     * custom-amount booking param and then setting it back to null.
     */
    @JvmField
    var customAmount: Double? = null

    /**
     * Set to true when the price row is bound with the server's custom amount, just before the
     * price is written into the input.
     */
    @JvmField
    var clearCustomAmountAfterChange = false

    /**
     * The same list object is assigned to transactionParams.bookingsParams in initData, so
     * in-place edits reach the next request. It must only be cleared and refilled, never
     * reassigned, or that link breaks. products and addOns below follow the same rule.
     */
    @JvmField
    val posBookingParams: MutableList<PosBookingParams> = ArrayList()
    private val products: MutableList<PosTransactionProductParams> = ArrayList()
    private val addOns: MutableList<PosTransactionAddOnParams> = ArrayList()

    /**
     * Payment rows taken from an existing transaction's info. They are placed first in every
     * paymentRows list sent to the server, ahead of the optional new row.
     */
    @JvmField
    var lockedPaymentRows = ArrayList<PosPaymentRow>()

    /**
     * One-shot flag that stops the next focus loss of the price input from rebuilding booking
     * params and starting a dry run. Tip taps and the discount screen set it; handleFocusLost and
     * a gain of focus clear it.
     */
    @JvmField
    var skipPriceFocusLost = false

    /**
     * The config's default currency, used only to format amounts on the buttons. If it is null,
     * the formatted amount is null.
     */
    private var currency: Currency? = null
    /**
     * Sent as the tip on every request unless assignTransactionParams judges the transaction
     * empty.
     */
    private var selectedTip: PosPaymentTip? = null
    /**
     * Payment type of the COMPLETE row sent with dry runs. It is refreshed from the selected type
     * in each response and forced to "cash" after a payment cancel succeeds.
     */
    private var paymentTypeCode: String? = null

    /**
     * Sent as forceCustomer. It is false after initData and becomes true once an existing
     * transaction has been loaded in requestTransactionOnStart.
     */
    @JvmField
    var shouldForceCustomer = false

    /**
     * Sent with every request. Customer selection, a picked booking, the loaded transaction and
     * each dry run's customer info all overwrite it.
     */
    @JvmField
    var customerCardId: Int? = null

    /**
     * The last transaction returned by the server, or null before the first successful dry run.
     * Back handling, the buttons and the adapter all read it.
     */
    @JvmField
    var posTransaction: PosTransaction? = null

    /**
     * Stays "other" unless the intent carries a non-empty "entrance_path". It is only passed to
     * the analytics reports.
     */
    private var entrancePath: String = "other"
    /**
     * Loaded lazily on the first register error while no register is selected. Once it is loaded,
     * later register errors go straight to the list of opened registers.
     */
    private var posSettings: PosSettings? = null

    /**
     * One params object reused by every dry run and save. Its list fields point at the activity's
     * own lists, so each request sends their current contents.
     */
    @JvmField
    var transactionParams = PosTransactionParams()

    /**
     * Results from child screens arrive under "exit_data_object" and are dispatched by request
     * code. Most branches change local state and then call requestTransactionDryRun, so the screen
     * only redraws after the server replies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            NavigationUtils.ActivityStartParams.SELECT_CUSTOMER.requestCode -> {
                val exitDataObject = data?.getSerializableExtra("exit_data_object")
                // A free-text name, email or phone means no existing customer was chosen, so the
                // add-customer screen opens pre-filled with that text. The current customer id is
                // cleared before it opens.
                if (exitDataObject is SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone) {
                    customerCardId = null
                    navigateTo(
                        CustomerAddViewModel.EntryDataObject(
                            CustomerAddViewModel.Mode.Simplified(false),
                            exitDataObject.nameEmailOrPhone
                        )
                    )
                } else if (exitDataObject is SelectCustomerViewModel.ExitDataObject.WithCustomer) {
                    customerCardId = exitDataObject.customer.id
                    customerCompacted = exitDataObject.customer
                    // Clearing this makes the customer row fall back to customerCompacted until
                    // the dry-run response supplies fresh info.
                    posCustomerInfo = null
                    // Discounts are reset whenever the customer changes, before the new dry run is
                    // sent.
                    resetDiscounts()
                    requestTransactionDryRun()
                }
            }

            NavigationUtils.ActivityStartParams.CUSTOMER_ADD.requestCode -> {
                val exitData =
                    data.getCastedSerializable<CustomerAddViewModel.ExitDataObject>("exit_data_object")

                // This local shadows the field, hence this.customerCardId below. If the new
                // customer has no id, nothing changes and no request is sent.
                val customerCardId = exitData?.customerMultiMode?.id
                if (customerCardId != null) {
                    this.customerCardId = customerCardId
                    resetDiscounts()
                    requestTransactionDryRun()
                }
            }

            NavigationUtils.ActivityStartParams.POS_CHECKOUT_SELECT_PAYMENT_METHOD.requestCode -> {
                val result = data.getCastedSerializable<PosCheckoutSelectPaymentMethodViewModel.ExitDataObject>(
                    "exit_data_object"
                )?.result

                // Any result other than Cancel counts as a change, including a null result when no
                // exit object came back.
                transactionChanged = result != PosCheckoutSelectPaymentMethodViewModel.Result.Cancel
                when (result) {
                    is PosCheckoutSelectPaymentMethodViewModel.Result.GiftCardRedeemed -> {
                        // A redeemed gift card ends the checkout with result code 102 and tells
                        // the caller whether the redemption was partial.
                        NavigationUtilsOld.finishWithResult(this, 102, Intent().apply {
                            putExtra("was_partial", result.wasPartiallyRedeemed)
                        })
                        return
                    }
                    is PosCheckoutSelectPaymentMethodViewModel.Result.NavigateToPaymentsAndCheckout -> {
                        // Opens the payments-and-checkout screen with the tile to auto-click, then
                        // cancels this activity.
                        navigateTo(
                            PaymentsAndCheckoutViewModel.EntryDataObject(
                                result.tileToAutoClick,
                                "checkout_payment_method"
                            )
                        )
                        NavigationUtilsOld.cancel(this)
                        return
                    }
                    else -> {}
                }

                // Other results only refresh the two buttons; no new dry run is sent.
                confCheckoutButtons()
            }

            NavigationUtils.ActivityStartParams.FRENCH_CERTIFICATION_TAX_INFO.requestCode -> {
                val result = data?.getSerializableExtra("exit_data_object")
                if (result is FrenchCertificationTaxInfoViewModel.ExitDataObject) {
                    // Runs only when the exit object has the tax-info type. RESULT_OK reloads the
                    // transaction the same way onCreate does; any other result code leaves through
                    // the base back action, which skips this class's cancel-sale confirmation.
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            UiUtils.showSuccessToast(
                                this,
                                R.string.french_certification_tax_info_success_toast
                            )

                            if (transactionId != null) {
                                requestTransactionOnStart()
                            } else {
                                requestTransactionDryRun()
                            }
                        }
                        else -> super.onBackPressedAction()
                    }
                }
            }

            // With RESULT_OK this reports cancel_clicked and leaves through the base back action;
            // any other result code is ignored.
            142 -> {
                if (resultCode == Activity.RESULT_OK) {
                    reportCheckoutEvent("cancel_clicked")
                    super.onBackPressedAction()
                }
            }

            // RESULT_OK stores the chosen register globally, and the dry run then sends it as
            // selectedRegisterId. Any other result leaves the checkout.
            NavigationUtils.ActivityStartParams.POS_REGISTERS.requestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    val exit =
                        data?.getSerializableExtra("exit_data_object") as PosRegistersViewModel.ExitDataObject?
                    QuameraApplication.setSelectedRegisterId(exit?.registerId)
                    UiUtils.showSuccessToast(
                        this,
                        R.string.pos_transaction_register_selected
                    )
                    requestTransactionDryRun()
                } else {
                    super.onBackPressedAction()
                }
            }

            // The add-item result is checked in a fixed order: booking, service variant, add-on,
            // commodity, custom amount. Only the first one present is applied.
            NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_ITEM.requestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    val exitDataObject = data?.getSerializableExtra(
                        "exit_data_object"
                    ) as PosCheckoutAddItemViewModel.ExitDataObject?
                    if (exitDataObject?.bookingSelected != null) {
                        // The booking replaces the appointment. transactionId is taken from the
                        // booking's payment info and can become null, which turns later requests
                        // back into posts.
                        appointmentDetails = null
                        booking = exitDataObject.bookingSelected
                        transactionId = booking?.paymentInfo?.transactionInfo?.id
                        transactionParams.multiBookingId = booking?.appointmentUid
                        // The booking is inserted at index 0, and each extra booking is also
                        // inserted at index 0. For example, with extras A and B the list becomes
                        // [B, A, booking, earlier items].
                        posBookingParams.add(
                            0,
                            PosBookingParams(bookingId = booking?.id)
                        )

                        // without a combo service, each extra booking is added as its own item
                        if (booking?.service?.comboType == null) {
                            booking?.extraBookings?.forEach {
                                posBookingParams.add(
                                    0,
                                    PosBookingParams(bookingId = it.id)
                                )
                            }
                        }

                        // Locked rows are appended to those already held.
                        lockedPaymentRows.addAll(
                            PosPaymentRowsUtils.getLockedPaymentRows(booking?.paymentInfo?.transactionInfo?.paymentRows)
                        )

                        // If the booking has a customer with a different id, that customer
                        // replaces the current one.
                        if (booking?.customer?.id != null && !IntegerUtils.areIntegersEqual(
                                customerCardId,
                                booking?.customer?.id
                            )
                        ) {
                            customerCardId = booking?.customer?.id
                        }
                        // Discounts are reset only when a customer is now set.
                        if (customerCardId != null) {
                            resetDiscounts()
                        }
                        requestTransactionDryRun()
                    } else if (exitDataObject?.serviceVariantSelected != null) {
                        // Service variants are appended at the end, one param per selection.
                        posBookingParams.add(
                            PosBookingParams(
                                serviceVariantId = exitDataObject.serviceVariantSelected.id
                            )
                        )
                        requestTransactionDryRun()
                    } else if (exitDataObject?.addOnSelected != null && exitDataObject.addOnQuantity != null) {
                        // Add-ons are merged by serviceAddOnId: picking an add-on already listed
                        // with quantity 2 and adding 3 gives one entry with quantity 5. The !!
                        // throws if the stored quantity is null.
                        val existingAddOn =
                            addOns.firstOrNull { it.serviceAddOnId == exitDataObject.addOnSelected.id }
                        if (existingAddOn != null) {
                            existingAddOn.quantity = existingAddOn.quantity!! +
                                    exitDataObject.addOnQuantity.toInt()
                        } else {
                            val newAddOn = PosTransactionAddOnParams(exitDataObject.addOnSelected)
                            newAddOn.quantity = exitDataObject.addOnQuantity
                            addOns.add(newAddOn)
                        }
                        requestTransactionDryRun()
                    } else if (exitDataObject?.commoditySelected != null) {
                        // Each product pick appends a new entry with discount 0 and the chosen
                        // warehouse; unlike add-ons, picks are not merged.
                        products.add(
                            PosTransactionProductParams(
                                productId = exitDataObject.commoditySelected.id,
                                discountRate = 0,
                                warehouseId = exitDataObject.warehouseSelected
                            )
                        )
                        requestTransactionDryRun()
                    } else if (exitDataObject?.customAmount != null) {
                        // A custom amount is appended as a nameless item with discount 0.
                        posBookingParams.add(
                            PosBookingParams(
                                discountRate = 0,
                                customAmount = exitDataObject.customAmount,
                                itemName = ""
                            )
                        )
                        requestTransactionDryRun()
                    }
                }
            }

            // Removal works by row index. An add-on row stays in the list with quantity 0, so it
            // is rebuilt into add-on params with quantity 0 and sent on the next dry run; other
            // rows are dropped outright. An index out of range removes nothing, but params are
            // still rebuilt and a dry run is sent.
            NavigationUtils.ActivityStartParams.POS_CHECKOUT_EDIT_ITEM.requestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    val exitDataObject = data?.getSerializableExtra(
                        "exit_data_object"
                    ) as PosCheckoutEditItemViewModel.ExitDataObject?
                    if (exitDataObject?.removeItem == true) {
                        exitDataObject.transactionRowIndex?.let {
                            posTransaction?.transactionRows?.getOrNull(it)
                                ?.let { item ->
                                    if (item.addOnUse != null) {
                                        item.quantity = 0
                                    } else {
                                        posTransaction?.transactionRows?.remove(item)
                                    }
                                }
                            assignParamsFromTransactionRows()
                            requestTransactionDryRun()
                        }
                    } else if (exitDataObject?.posTransaction != null) {
                        posTransaction = exitDataObject.posTransaction
                        handleTransaction()
                    }
                }
            }

            // Clearing the discount sets the transaction-level rate to 0 and dry-runs. An applied
            // discount adopts the transaction and rate returned by the discount screen without a
            // request.
            NavigationUtils.ActivityStartParams.POS_CHECKOUT_DISCOUNT.requestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    val exitDataObject = data?.getSerializableExtra(
                        "exit_data_object"
                    ) as PosCheckoutDiscountViewModel.ExitDataObject?

                    if (exitDataObject?.discountCleared == true) {
                        transactionParams.discountRate = 0
                        requestTransactionDryRun()
                    } else if (exitDataObject?.posTransaction != null && exitDataObject.discountRate != null) {
                        transactionParams.discountRate = exitDataObject.discountRate
                        posTransaction = exitDataObject.posTransaction
                        handleTransaction()
                    }
                }
            }

            // RESULT_OK stores the newly opened register and dry-runs again; any other result
            // leaves the checkout.
            NavigationUtils.ActivityStartParams.POS_CHECKOUT_OPEN_REGISTER.requestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    val exitDataObject =
                        data?.getSerializableExtra("exit_data_object") as PosCheckoutOpenRegisterViewModel.ExitDataObject?
                    QuameraApplication.setSelectedRegisterId(exitDataObject?.registerId)
                    requestTransactionDryRun()
                } else {
                    super.onBackPressedAction()
                }
            }

            // With RESULT_OK and an exit object, the custom tip is stored and sent. Any other
            // result redraws the tip selector from the last transaction's tips and tip.
            NavigationUtils.ActivityStartParams.CUSTOM_TIP_SELECTION.requestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    val exitDataObject = data.getCastedSerializable<CustomTipSelectionViewModel.ExitDataObject>(
                        "exit_data_object"
                    )
                    if (exitDataObject != null) {
                        selectedTip = exitDataObject.selectedTip
                        requestTransactionDryRun()
                    }
                } else {
                    assignTips()
                }
            }
        }
    }

    /**
     * The order matters. The binding must exist before confViews; initData seeds the params and
     * may set transactionId; the saved id then overrides it; only after that is the first request
     * chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = inflateActivity<ActivityPosCheckoutBinding>(
            R.layout.activity_pos_checkout
        ).also {
            setContentView(it.root)
        }

        initData()
        confViews()
        // An id restored from saved state wins over the one read from the intent's appointment.
        savedInstanceState?.apply {
            if (containsKey(SAVED_TRANSACTION_ID)) {
                transactionId = getInt(SAVED_TRANSACTION_ID)
            }
        }
        if (transactionId != null) {
            requestTransactionOnStart(reportViewOpenedEvent = true)
        } else {
            requestTransactionDryRun(reportViewOpenedEvent = true)
        }
    }

    /**
     * Only transactionId is saved, and only when it is non-null. Everything else is rebuilt from
     * the intent and the server when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        transactionId?.apply {
            outState.putInt(SAVED_TRANSACTION_ID, this)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Same as the single-argument variant, for the persistable overload.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        transactionId?.apply {
            outState.putInt(SAVED_TRANSACTION_ID, this)
        }
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * There are three outcomes. With no transaction it reports cancel and leaves through the base
     * action. With an unchanged transaction that has a customer or an amount above zero, it opens
     * the cancel-sale confirmation and stays. Otherwise it reports cancel and finishes with
     * RESULT_OK.
     */
    override fun onBackPressedAction() {
        val posTransaction = posTransaction
        if (posTransaction == null) {
            reportCheckoutEvent("cancel_clicked")
            super.onBackPressedAction()
            return
        }
        // Example: a new sale with no customer and 0 due finishes at once, while the same sale
        // with 25.0 due shows the confirmation.
        if (!transactionChanged &&
            (customerCardId != null || DoubleUtils.isMoreThanZero(posTransaction.getAmountFromCompletePaymentRow()))
        ) {
            NavigationUtilsOld.ConfirmWithImageDialog.startActivity(
                this,
                R.drawable.warning_large,
                getString(R.string.pos_transaction_cancel_sale_title),
                getString(R.string.pos_transaction_cancel_sale_description),
                getString(R.string.pos_transaction_cancel_sale),
                getString(R.string.go_back),
                false,
                true
            )
            return
        }

        reportCheckoutEvent("cancel_clicked")
        NavigationUtilsOld.finishWithResult(this, RESULT_OK, null)
    }

    /**
     * Checkout outcomes sent back to this running instance arrive as "checkout_result" on a new
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getCastedSerializable<CheckoutResult>("checkout_result")?.also {
            when (it) {
                is CheckoutResult.Abort -> {
                    transactionChanged = true
                    // The id is assigned after the cancel is queued. The follow-up dry run runs
                    // only in the response callback on the UI thread, so it already sees the new
                    // id.
                    val transactionId = it.transactionId
                    requestTransactionCancel(transactionId, true)
                    this.transactionId = transactionId
                }
                is CheckoutResult.Success -> {
                    transactionChanged = true
                    NavigationUtilsOld.finishWithResult(this, RESULT_OK, null)
                }
                is CheckoutResult.CancelStripeIntent -> {
                    // Cancels the payment intent. On failure the activity is cancelled; on success
                    // a dry run follows.
                    transactionId = it.transactionId
                    requestPaymentIntentAction(it.stripeIntentId, true)
                }
                is CheckoutResult.Refresh -> {
                    transactionId = it.transactionId
                    transactionChanged = true
                    requestTransactionDryRun(reportViewOpenedEvent = true)
                }
            }
        }
    }

    /**
     * Builds the starting params from the intent. Each sub-booking becomes a booking param, and
     * the transaction id is adopted unless the short status is ARCHIVED. The first FAILED payment
     * row is cleaned up, the locked rows are kept, and the shared lists are linked into
     * transactionParams.
     */
    private fun initData() {
        appointmentDetails = intent.getCastedSerializable<AppointmentDetails>("appointment")
        intent.getStringExtra("entrance_path")?.letNotEmpty {
            entrancePath = it
        }
        appointmentDetails?.apply {
            subbookings?.forEach {
                posBookingParams.add(PosBookingParams(bookingId = it.id))
            }
            paymentInfo?.transactionInfo?.apply {
                if (PosShortTransactionStatusType.ARCHIVED != shortStatus) {
                    transactionId = this.id
                }
                // For the first FAILED row, a terminal, tap-to-pay or keyed-in row with a payment
                // intent has that intent cancelled. Any other failed row has the whole
                // transaction's payment cancelled. Either path ends in a dry run when it succeeds.
                paymentRows?.find { it.status == PosTransactionStatusType.FAILED }
                    ?.also {
                        if ((it.isStripeTerminalOrTapToPayRow() || it.isKeyedInPaymentRow()) &&
                            it.paymentIntent != null
                        ) {
                            it.paymentIntent?.also {
                                requestPaymentIntentAction(stripePaymentIntentId = it)
                            }
                        } else {
                            requestTransactionCancel(transactionId = this.id)
                        }
                    }

                lockedPaymentRows.addAll(PosPaymentRowsUtils.getLockedPaymentRows(paymentRows))
            }
            transactionParams.multiBookingId = appointmentUid
        }
        // With no items, a zero custom-amount placeholder is added, so the first request always
        // carries one booking param.
        if (posBookingParams.isEmpty()) {
            posBookingParams.add(
                PosBookingParams(
                    discountRate = 0,
                    customAmount = 0.0,
                    itemName = ""
                )
            )
        }
        // These are references, not copies: later in-place edits to the three lists show up in
        // every request built from transactionParams.
        transactionParams.bookingsParams = posBookingParams
        transactionParams.products = products
        transactionParams.addOns = addOns
        shouldForceCustomer = false
        currency = QuameraApplication.getConfig()?.let {
            it.defaultCurrency
        }
    }

    private fun confViews() {
        // The header's back control goes through the same confirmation logic as the system back.
        binding.header.setListener { onBackPressedAction() }

        binding.recyclerView.apply {
            layoutManager = WideLinearLayoutManager(this@PosCheckoutActivity)
            adapter = transactionAdapter
        }

        binding.tipSelection.apply {
            setTipSelectionListener(object : TipSelectionView.TipSelectionListener {
                // The skip flag keeps a following focus loss of the price input from replacing
                // booking params with a custom amount and starting a second dry run.
                override fun onTipSelected(tip: PosPaymentTip) {
                    skipPriceFocusLost = true
                    selectedTip = tip
                    requestTransactionDryRun()
                }

                override fun onCustomTipSelected() {
                    skipPriceFocusLost = true
                    // The custom-tip screen receives the available tips and the current tip. Its
                    // result comes back through CUSTOM_TIP_SELECTION in onActivityResult.
                    navigateTo(
                        CustomTipSelectionViewModel.EntryDataObject(
                            posTransaction?.tips.orEmpty(),
                            posTransaction?.tip
                        )
                    )
                }
            })
        }

        binding.continueButton.apply {
            // The event is reported even when posTransaction is null, but navigation to
            // payment-method selection happens only when a transaction exists.
            setOnClickListener {
                reportCheckoutEvent("proceed_clicked")

                posTransaction?.also {
                    navigateTo(
                        PosCheckoutSelectPaymentMethodViewModel.EntryDataObject(
                            posTransaction = it,
                            transactionId = transactionId,
                            transactionParams = transactionParams,
                            checkoutFastChargeVariant = getCheckoutFastChargeVariant()
                        )
                    )
                }
            }
        }
    }

    private fun assignTips() {
        // Redraws the tip selector from the last transaction; both arguments are null before the
        // first response.
        binding.tipSelection.assignTips(posTransaction?.tips, posTransaction?.tip)
    }

    /**
     * Loads the saved transaction, but only its customer id is used. It then forces that customer
     * and runs a dry run (a put), which supplies the rows the screen shows. It does nothing when
     * there is no id, and a null response is ignored.
     */
    private fun requestTransactionOnStart(reportViewOpenedEvent: Boolean = false) {
        transactionId?.also {
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(PosTransactionRequest::class.java).get(
                    QuameraApplication.getBusinessId(), it
                )
            ) { response ->
                runOnUiThread {
                    response?.apply {
                        if (hasException()) {
                            UiUtils.showToastFromException(this@PosCheckoutActivity, this)
                        } else {
                            val posTransactionResponse = response as PosTransactionResponse
                            val posTransaction = posTransactionResponse.posTransaction
                            customerCardId = posTransaction?.customerCardId
                            shouldForceCustomer = true
                            requestTransactionDryRun(reportViewOpenedEvent)
                        }
                    }
                }
            }
        }
    }

    /**
     * The request is built in this order: the COMPLETE payment row with no price and the current
     * payment type, then any pending custom amount, then put or post by transactionId. If put
     * returns null, post is used instead. The response either updates the screen or sends the user
     * to register, tax-info or exit paths.
     */
    private fun requestTransactionDryRun(reportViewOpenedEvent: Boolean = false) {
        showProgressDialog()
        assignTransactionParams(
            PosPaymentRow(
                paymentType = paymentTypeCode,
                price = null,
                mode = PosPaymentRowMode.COMPLETE
            )
        )
        assignCustomAmountIfNeeded()

        val request = QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(PosTransactionRequest::class.java)
        val transactionRequest = when (transactionId) {
            null -> request.postDryRun(
                QuameraApplication.getBusinessId(),
                transactionParams
            )
            else -> request.putDryRun(
                QuameraApplication.getBusinessId(),
                transactionId!!,
                transactionParams
            ) ?: request.postDryRun(
                QuameraApplication.getBusinessId(),
                transactionParams
            )
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            transactionRequest
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.apply {
                    if (hasException()) {
                        if (exception is RequestConnectionException) {
                            val requestConnectionException = exception as RequestConnectionException
                            val errors = requestConnectionException.errors
                            if (!errors.isNullOrEmpty()) {
                                // Only the first error's code is checked for "register". If a
                                // register was selected, it is cleared and the dry run is retried
                                // once with no register; a second register error then goes to the
                                // settings and register screens, so the retry cannot loop.
                                when (errors[0].code) {
                                    "register" -> {
                                        if (QuameraApplication.getSelectedRegisterId() != null) {
                                            QuameraApplication.setSelectedRegisterId(null)
                                            requestTransactionDryRun()
                                        } else {
                                            if (posSettings == null) {
                                                requestPosSettings()
                                            } else {
                                                requestOpenedRegisters()
                                            }
                                        }
                                        return@runOnUiThread
                                    }
                                    else -> {
                                        // Only when the cached flag "french_certification_enabled"
                                        // is set are all errors scanned for "missing_seller_data",
                                        // which opens the tax-info screen instead of showing a
                                        // toast.
                                        if (getCacheResolver().getBoolean("french_certification_enabled")) {
                                            for (error in errors) {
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

                        UiUtils.showToastFromException(this@PosCheckoutActivity, this)
                        // If no transaction was ever loaded, the screen closes, because
                        // onBackPressedAction leaves at once when posTransaction is null.
                        // Otherwise the params are rebuilt from the last good transaction, which
                        // discards the change the server rejected.
                        if (posTransaction == null) {
                            onBackPressedAction()
                        } else {
                            assignParamsFromTransactionRows()
                        }
                    } else {
                        val posTransactionResponse = response as PosTransactionResponse
                        posTransaction = posTransactionResponse.posTransaction
                        // The customer returned by the server becomes the current one, so later
                        // requests send the customer the server resolved.
                        posCustomerInfo = posTransactionResponse.posTransaction?.customerInfo
                        posCustomerInfo?.apply {
                            customerCardId = id
                        }

                        handleTransaction()
                        if (reportViewOpenedEvent) {
                            reportCheckoutEvent("view_opened")
                        }
                    }
                }
            }
        }
    }

    /**
     * Params are rebuilt from the rows first, so every later request starts from the server's
     * view. The selected payment type is taken next, then the tip view, buttons, gift-card note
     * and list are redrawn.
     */
    private fun handleTransaction() {
        assignParamsFromTransactionRows()
        paymentTypeCode = posTransaction?.paymentTypes?.find {
            it.selected
        }?.code
        assignTips()
        confCheckoutButtons()
        confQuameraGiftCardInfo()
        transactionAdapter.notifyTransactionChanged()
    }

    private fun confCheckoutButtons() {
        confContinueButton()
        confFastChargeButton()
    }

    /**
     * The button is hidden while a gift card settles the whole sale. It takes the secondary style
     * and the other-payment-methods label when a fast button is shown; otherwise it uses the main
     * style with the amount and the continue label.
     */
    private fun confContinueButton() {
        binding.continueButton.apply {
            if (shouldShowSettleWithQuameraGiftCardButton()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE

                if (shouldShowFastPBAButton() || shouldShowFastTapToPayButton()) {
                    setText(R.string.pos_transaction_other_payment_methods)
                    ContextUtils.setTextAppearance(
                        this,
                        this@PosCheckoutActivity,
                        R.style.SecondActionButton
                    )
                    ContextUtils.setBackgroundResource(
                        this,
                        R.drawable.second_action_background
                    )
                } else {
                    text = StringUtils.format2Values(
                        currency?.parseDouble(
                            posTransaction?.getAmountFromCompletePaymentRow()
                        ),
                        getString(R.string.continue_label),
                        StringUtils.Format2Values.DOT_WITH_SPACES
                    )
                    ContextUtils.setTextAppearance(
                        this,
                        this@PosCheckoutActivity,
                        R.style.MainActionButton
                    )
                    ContextUtils.setBackgroundResource(
                        this,
                        R.drawable.main_action_background
                    )
                }

                // With a transaction id the button is always enabled. Without one, it needs an
                // appointment or booking, an amount above zero without tip, or a row priced above
                // zero; for example, a new sale holding only the 0 placeholder keeps it disabled.
                isEnabled = when (transactionId) {
                    null -> appointmentDetails != null || booking != null ||
                            DoubleUtils.isMoreThanZero(posTransaction?.amountWithoutTip) ||
                            posTransaction?.hasAnyRowWithMoreThanZeroPrice() == true
                    else -> true
                }
            }
        }
    }

    /**
     * The choice follows a fixed priority: gift-card settle, then pay-by-app, then tap to pay. The
     * gift-card case charges the gift-card row's amount, and the others charge the amount due.
     * When none applies, the text is null, so the button is hidden, though its click listener is
     * still set.
     */
    private fun confFastChargeButton() {
        val shouldShowSettleWithQuameraGiftCardButton = shouldShowSettleWithQuameraGiftCardButton()

        val amount = if (shouldShowSettleWithQuameraGiftCardButton) {
            posTransaction?.getQuameraGiftCardPaymentRow()?.amount
        } else {
            posTransaction?.getAmountFromCompletePaymentRow()
        }

        val (titleResId, paymentTypeCode) = if (shouldShowSettleWithQuameraGiftCardButton()) {
            R.string.quamera_gift_cards_checkout_with to "quamera_gift_card"
        } else if (shouldShowFastPBAButton()) {
            R.string.pos_transaction_fast_pba_charge to "pay_by_app"
        } else {
            R.string.tap_to_pay to "tap_to_pay"
        }

        binding.fastCharge.apply {
            setTextAndVisibility(
                if (shouldShowFastTapToPayButton() ||
                    shouldShowFastPBAButton() ||
                    shouldShowSettleWithQuameraGiftCardButton()
                ) {
                    StringUtils.format2Values(
                        currency?.parseDouble(
                            amount
                        ),
                        getString(titleResId),
                        StringUtils.Format2Values.DOT_WITH_SPACES
                    )
                } else {
                    null
                }
            )

            setOnClickListener {
                requestSaveFastChargeTransaction(paymentTypeCode)
            }
        }
    }

    /**
     * The gift-card note appears only when a gift-card row exists and some amount is still due
     * above zero. When nothing is due, the settle button is shown instead.
     */
    private fun confQuameraGiftCardInfo() {
        val quameraGiftCardPaymentRow = posTransaction?.getQuameraGiftCardPaymentRow()
        binding.quameraGiftCardInfo.apply {
            setTextAndVisibility(
                StringUtils.formatSafe(
                    getString(R.string.quamera_gift_cards_info),
                    QuameraApplication.getConfig()?.defaultCurrency?.parseDouble(quameraGiftCardPaymentRow?.amount)
                ).takeIf { quameraGiftCardPaymentRow != null && posTransaction?.totalWithoutPrepayment.isMoreThanZero() }
            )
        }
    }

    /**
     * Requires an amount due above zero and the server's fast pay-by-app flag set to true.
     */
    private fun shouldShowFastPBAButton(): Boolean =
        posTransaction?.getAmountFromCompletePaymentRow().isMoreThanZero() && posTransaction?.isFastPayByAppAvailable == true

    /**
     * Requires an amount due above zero and a tap-to-pay payment type with a null status. The
     * feature flag must be on, the Stripe Terminal initialized and a Stripe location id stored.
     * Location and NFC must be enabled, and no serial may be recorded in
     * StripeUtils.stripeSerialDuringUpdate. If no tap-to-pay type is found, the result is false.
     */
    private fun shouldShowFastTapToPayButton(): Boolean =
        posTransaction?.getAmountFromCompletePaymentRow().isMoreThanZero() &&
                posTransaction?.paymentTypes?.let { PosPaymentTypeChoice.findTapToPayPaymentType(it) }
                    ?.let { tapToPayPaymentType ->
                        tapToPayPaymentType.status == null &&
                                FeatureFlags.FEATURE_TAP_TO_PAY.isEnabled() &&
                                Terminal.isInitialized() &&
                                QuameraApplication.getAppPreferences().getString("stripe_location_id") != null &&
                                getUtilsResolver().isLocationEnabled() &&
                                getUtilsResolver().isNfcEnabled() &&
                                StripeUtils.stripeSerialDuringUpdate.isNullOrEmpty()
                    } ?: false

    /**
     * True only when a gift-card row exists and totalWithoutPrepayment is exactly 0.0; a null
     * total gives false.
     */
    private fun shouldShowSettleWithQuameraGiftCardButton(): Boolean {
        return posTransaction?.getQuameraGiftCardPaymentRow() != null && posTransaction?.totalWithoutPrepayment == 0.0
    }

    /**
     * If the settings say registers are not shared, the open-register screen opens directly.
     * Otherwise, including when the settings are null, the opened registers are listed.
     */
    private fun requestPosSettings() {
        showProgressDialog()
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit().create(PosSettingsRequest::class.java).get(
                QuameraApplication.getBusinessId()
            )
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.apply {
                    if (hasException()) {
                        UiUtils.showToastFromException(this@PosCheckoutActivity, this)
                    } else {
                        posSettings = (response as PosSettingsResponse).pos
                        if (posSettings != null && !posSettings!!.registersSharedEnabled) {
                            navigateTo(PosCheckoutOpenRegisterViewModel.EntryDataObject())
                        } else {
                            requestOpenedRegisters()
                        }
                    }
                }
            }
        }
    }

    /**
     * If at least one register is found, the register picker opens in checkout mode; otherwise the
     * open-register screen opens.
     */
    private fun requestOpenedRegisters() {
        showProgressDialog()
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit().create(PosRegistersRequest::class.java).get(
                QuameraApplication.getBusinessId(),
                1, 1, 50
            )
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.apply {
                    if (hasException()) {
                        UiUtils.showToastFromException(this@PosCheckoutActivity, this)
                    } else {
                        if ((response as PosRegistersResponse).count > 0) {
                            navigateTo(
                                PosRegistersViewModel.EntryDataObject(
                                    PosRegistersViewModel.State.SELECT_FOR_CHECKOUT
                                )
                            )
                        } else {
                            navigateTo(PosCheckoutOpenRegisterViewModel.EntryDataObject())
                        }
                    }
                }
            }
        }
    }

    /**
     * This is a real save (post or put), not a dry run, and it does not apply a pending custom
     * amount. A gift card adds no new payment row, so only the locked rows are sent, and it skips
     * the fast_charge_clicked event. Other codes add a COMPLETE row for the full amount due.
     */
    private fun requestSaveFastChargeTransaction(cardCode: String?) {
        val isGiftCard = cardCode == "quamera_gift_card"

        if (!isGiftCard) {
            reportCheckoutEvent("fast_charge_clicked")
        }
        showProgressDialog()
        PosPaymentRow(
            paymentType = cardCode,
            price = posTransaction?.getAmountFromCompletePaymentRow(),
            mode = PosPaymentRowMode.COMPLETE
        ).apply {
            assignTransactionParams(
                when (isGiftCard) {
                    true -> null
                    else -> this
                }
            )
        }

        val request = QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(PosTransactionRequest::class.java)
        val transactionRequest = when (transactionId) {
            null -> request.post(
                QuameraApplication.getBusinessId(),
                transactionParams
            )
            else -> request.put(
                QuameraApplication.getBusinessId(),
                transactionId!!,
                transactionParams
            ) ?: request.post(
                QuameraApplication.getBusinessId(),
                transactionParams
            )
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            transactionRequest
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.apply {
                    if (hasException()) {
                        UiUtils.showToastFromException(this@PosCheckoutActivity, this)
                    } else {
                        val savedTransaction = (response as PosTransactionResponse).posTransaction
                        // The saved id is kept even when navigation follows, so a later return
                        // refers to the same transaction. If the server returns no id, the status
                        // screen does not open.
                        this@PosCheckoutActivity.transactionId = savedTransaction?.id
                        this@PosCheckoutActivity.transactionId?.also { transactionId ->
                            navigateTo(
                                PosTransactionStatusViewModel.EntryDataObject(
                                    transactionId,
                                    savedTransaction,
                                    true
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * isEmptyTransaction needs no id and a loaded transaction with no row priced above zero; with
     * no transaction loaded yet it is false. The payment rows are always a fresh list: the locked
     * rows first, then the given row when it is not null.
     */
    private fun assignTransactionParams(paymentRow: PosPaymentRow?) {
        val isEmptyTransaction = transactionId == null && posTransaction?.hasAnyRowWithMoreThanZeroPrice() == false

        transactionParams.apply {
            tip = if (isEmptyTransaction) null else selectedTip
            transactionType = PosTransactionType.PAYMENT
            forceCustomer = shouldForceCustomer
            paymentRows = buildList {
                addAll(lockedPaymentRows)
                paymentRow?.apply {
                    add(paymentRow)
                }
            }.toMutableList()
            customerCardId = this@PosCheckoutActivity.customerCardId
            selectedRegisterId = QuameraApplication.getSelectedRegisterId()
        }
    }

    /**
     * A pending custom amount replaces the first custom-amount param or is appended, and is then
     * consumed. After that, custom amounts that are not above zero are dropped, unless the lone
     * placeholder is all there is. Example: [booking, custom 0.0] becomes [booking], while [custom
     * 0.0] alone is kept.
     */
    private fun assignCustomAmountIfNeeded() {
        customAmount?.also {
            val customAmountIndex = posBookingParams.indexOfFirst { it.isCustomAmount }
            val customAmountParams = PosBookingParams(
                discountRate = 0,
                customAmount = customAmount,
                itemName = ""
            )
            if (customAmountIndex >= 0) {
                posBookingParams[customAmountIndex] = customAmountParams
            } else {
                posBookingParams.add(customAmountParams)
            }
            customAmount = null
        }

        if (posBookingParams.size <= 1 && products.isEmpty() && addOns.isEmpty()) {
            return
        }
        posBookingParams.removeAll { it.isCustomAmount && !DoubleUtils.isMoreThanZero(it.customAmount) }
    }

    /**
     * Each returned row is sorted into exactly one list. A travel-fee row sets travelFeeParams, a
     * row with a productId becomes a product, an ADD_ON row becomes an add-on, and every other row
     * becomes a booking param. Travel fee is reset first, so a fee the server no longer returns is
     * not sent again.
     */
    private fun assignParamsFromTransactionRows() {
        posBookingParams.clear()
        products.clear()
        // Booking params and products are rebuilt entirely. Add-ons keep only removed add-on uses
        // (a use id and quantity 0); all others are dropped and rebuilt from the rows.
        addOns.removeAll { it.serviceAddOnUseId == null || it.quantity > 0 }
        transactionParams.travelFeeParams = null
        for (posTransactionRow in posTransaction?.transactionRows.orEmpty()) {
            when {
                posTransactionRow.transactionRowType == PosTransactionRowType.TRAVEL_FEE -> {
                    transactionParams.travelFeeParams =
                        PosTransactionTravelFeeParams(posTransactionRow)
                }

                posTransactionRow.productId != null -> {
                    products.add(PosTransactionProductParams(posTransactionRow))
                }

                posTransactionRow.transactionRowType == PosTransactionRowType.ADD_ON -> {
                    addOns.add(PosTransactionAddOnParams(posTransactionRow))
                }

                else -> {
                    posBookingParams.add(PosBookingParams(posTransactionRow))
                }
            }
        }
    }

    /**
     * Custom-amount params get discount 0, while other booking params get null; add-ons and
     * products get 0. The change only reaches the server on the next dry run.
     */
    fun resetDiscounts() {
        posBookingParams.forEach { param ->
            if (param.isCustomAmount) {
                param.discountRate = 0
            } else {
                param.discountRate = null
            }
        }
        addOns.forEach { it.discountRate = 0 }
        products.forEach { it.discountRate = 0 }
    }

    /**
     * Drives the discount row, which appears only when the discount summary's value is above zero.
     */
    private fun getNotZeroDiscountSummary(): PosTransactionSummary? =
        posTransaction?.summaries?.find { it.type == PosTransactionSummaryType.DISCOUNT }
            ?.takeIf { DoubleUtils.isMoreThanZero(it.valueFloat) }

    /**
     * The appointment's remaining amount wins; the booking's is used only when the appointment
     * gives null. Callers treat null and empty the same way.
     */
    private fun getRemainingFromAppointmentOrBooking(): String? {
        getRemainingFromPaymentInfo(appointmentDetails?.paymentInfo)?.also { return it }
        getRemainingFromPaymentInfo(booking?.paymentInfo)?.also { return it }
        return null
    }

    private fun getRemainingFromPaymentInfo(paymentInfo: PaymentInfo?): String? {
        return paymentInfo?.transactionInfo?.remaining
    }

    /**
     * Sends CANCEL_PAYMENT for the given transaction. On success the payment type is set to "cash"
     * and a dry run follows; on error only a toast is shown.
     */
    private fun requestTransactionCancel(
        transactionId: Int,
        reportViewOpenedEvent: Boolean = false,
    ) {
        showProgressDialog()
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit().create(PosTransactionActionRequest::class.java).post(
                QuameraApplication.getBusinessId(), transactionId,
                PosTransactionActionParams(
                    action = PosTransactionAction.CANCEL_PAYMENT
                )
            )
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.apply {
                    if (hasException()) {
                        UiUtils.showToastFromException(this@PosCheckoutActivity, this)
                    } else {
                        paymentTypeCode = "cash"
                        requestTransactionDryRun(reportViewOpenedEvent)
                    }
                }
            }
        }
    }

    /**
     * Cancels the payment intent without a progress dialog. On failure the activity is cancelled;
     * on success a dry run follows. A null response is ignored.
     */
    private fun requestPaymentIntentAction(
        stripePaymentIntentId: Int,
        reportViewOpenedEvent: Boolean = false,
    ) {
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit().create(StripePaymentIntentRequest::class.java).postAction(
                QuameraApplication.getBusinessId(),
                stripePaymentIntentId,
                StripePaymentIntentActionParams(action = StripePaymentIntentAction.CANCEL)
            )
        ) { response ->
            runOnUiThread {
                response?.apply {
                    when {
                        hasException() -> NavigationUtilsOld.cancel(this@PosCheckoutActivity)
                        else -> requestTransactionDryRun(reportViewOpenedEvent)
                    }
                }
            }
        }
    }

    /**
     * The skip flag is set before navigating. Nothing opens until a transaction has been loaded.
     */
    fun openDiscountActivity() {
        skipPriceFocusLost = true
        posTransaction?.apply {
            navigateTo(
                PosCheckoutDiscountViewModel.EntryDataObject(
                    transactionId,
                    posTransaction = this,
                    transactionParams = transactionParams
                )
            )
        }
    }

    /**
     * Unless skipped, the price input's value replaces every booking param as a single custom
     * amount, and a dry run follows. The flag is always cleared afterwards, so only one focus loss
     * is ever skipped.
     */
    private fun DecimalInputView.handleFocusLost() {
        if (skipPriceFocusLost.not()) {
            posBookingParams.clear()
            posBookingParams.add(
                PosBookingParams(
                    discountRate = 0,
                    customAmount = price,
                    itemName = ""
                )
            )
            requestTransactionDryRun()
        }
        skipPriceFocusLost = false
    }

    private fun reportCheckoutEvent(eventAction: String) {
        // The appointment id is sent only when it is above zero, and gift cards are always
        // reported as enabled.
        getAnalyticsResolver().reportCheckoutAction(
            eventAction = eventAction,
            checkoutType = "checkout_start",
            posCustomerInfo = posCustomerInfo,
            appointmentId = appointmentDetails?.appointmentUid?.takeIf { it > 0 },
            posTransactionId = transactionId,
            checkoutFastChargeVariant = getCheckoutFastChargeVariant(),
            entrancePath = entrancePath,
            posGiftCardsEnabled = true
        )
    }

    /**
     * Pay-by-app takes priority over tap to pay, the same order confFastChargeButton uses. The
     * gift-card case gives null here.
     */
    private fun getCheckoutFastChargeVariant(): String? {
        return when {
            shouldShowFastPBAButton() -> "charge_card_on_file"
            shouldShowFastTapToPayButton() -> "tap_to_pay"
            else -> null
        }
    }

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores transactionId.
         */
        private const val SAVED_TRANSACTION_ID = "transaction_id"
    }

    /**
     * Each position's view type comes from viewTypes, which only notifyTransactionChanged
     * rebuilds; onBindViewHolder reads the activity's state directly.
     */
    inner class TransactionAdapter : RecyclerView.Adapter<ViewHolder>() {

        /**
         * The view types run from 0 to 6 in declaration order and are only compared for equality.
         */
        private var TYPE_CUSTOMER = 0
        private val TYPE_APPOINTMENT = TYPE_CUSTOMER + 1
        private val TYPE_DUE_TO = TYPE_APPOINTMENT + 1
        private val TYPE_PRICE = TYPE_DUE_TO + 1
        private val TYPE_ITEM = TYPE_PRICE + 1
        private val TYPE_DISCOUNT = TYPE_ITEM + 1
        private val TYPE_ADD_ITEM_AND_DISCOUNT = TYPE_DISCOUNT + 1

        private val viewTypes: MutableList<Int> = ArrayList()

        /**
         * The row order is: customer, appointment with an optional amount-due row, then either the
         * price input or the item rows, an optional discount, and the add-item row last. Example:
         * rows [booking, product] with a remaining amount give CUSTOMER, APPOINTMENT, DUE_TO,
         * ITEM, ADD_ITEM_AND_DISCOUNT.
         */
        fun notifyTransactionChanged() {
            viewTypes.clear()
            viewTypes.add(TYPE_CUSTOMER)
            if (appointmentDetails != null || booking != null) {
                viewTypes.add(TYPE_APPOINTMENT)
                if (!getRemainingFromAppointmentOrBooking().isNullOrEmpty()) {
                    viewTypes.add(TYPE_DUE_TO)
                }
            }
            val transactionRows = posTransaction?.transactionRows
            // The price input is shown when there are no rows or the only row is a custom amount;
            // any other rows are listed as items.
            if (transactionRows.isNullOrEmpty()) {
                viewTypes.add(TYPE_PRICE)
            } else {
                val allTransactionRows = transactionRows
                val firstTransactionRow = transactionRows[0]
                if (allTransactionRows.size == 1 && firstTransactionRow.isCustomAmount) {
                    viewTypes.add(TYPE_PRICE)
                } else {
                    posTransaction?.transactionRows?.forEach {
                        // When a remaining amount exists, rows tied to a booking are not listed,
                        // since the appointment and due rows cover them.
                        if (getRemainingFromAppointmentOrBooking()
                                .isNullOrEmpty() || it.bookingId == null
                        ) {
                            viewTypes.add(TYPE_ITEM)
                        }
                    }
                }
            }
            if (getNotZeroDiscountSummary() != null) {
                viewTypes.add(TYPE_DISCOUNT)
            }
            viewTypes.add(TYPE_ADD_ITEM_AND_DISCOUNT)

            // Every row is rebound, because types and positions can shift with each transaction.
            notifyDataSetChanged()
        }

        /**
         * Each view is built in code, and its listener is given this activity so it can change the
         * checkout state.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when {
                viewType == TYPE_CUSTOMER -> {
                    val view = CustomerSelectorView(this@PosCheckoutActivity)
                    view.setListener(PosCheckoutActivityTransactionAdapterCustomerListener(this@PosCheckoutActivity))
                    CustomerViewHolder(view)
                }
                viewType == TYPE_APPOINTMENT -> {
                    PosCheckoutAppointmentItemView(this@PosCheckoutActivity).apply {
                        setListener(
                            PosCheckoutActivityTransactionAdapterAppointmentListener(this@PosCheckoutActivity)
                        )
                    }.let {
                        AppointmentViewHolder(it)
                    }
                }
                viewType == TYPE_DUE_TO -> {
                    DueToViewHolder(PosCheckoutItemView(this@PosCheckoutActivity))
                }
                viewType == TYPE_PRICE -> {
                    val view = DecimalInputView(this@PosCheckoutActivity)
                        .apply {
                            setLabel(R.string.pos_transaction_amount_due)
                            setLarge()

                            // On focus, a price that is not above zero is cleared so typing starts
                            // fresh, and the skip flag is reset. Losing focus may rebuild the
                            // params and start a dry run.
                            setOnEditTextInterfaceListener { focused ->
                                if (focused) {
                                    if (!DoubleUtils.isMoreThanZero(price)) {
                                        clearText()
                                    }
                                    skipPriceFocusLost = false
                                } else {
                                    handleFocusLost()
                                }
                            }
                            // On Android 13 and above (TIRAMISU), hiding the keyboard also counts
                            // as leaving the input.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                setKeyboardVisibilityListener {
                                    if (!it) {
                                        handleFocusLost()
                                    }
                                }
                            }

                            addTextChangedListener(
                                PosCheckoutActivityTransactionAdapterTextWatcher(
                                    this@PosCheckoutActivity,
                                    this@apply
                                )
                            )

                            RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                topMargin = resources
                                    .getDimensionPixelSize(R.dimen.offset_16dp)
                                setLayoutParams(this)
                            }
                        }
                    PriceViewHolder(view)
                }
                viewType == TYPE_ITEM -> {
                    ItemViewHolder(PosCheckoutItemView(this@PosCheckoutActivity))
                }
                viewType == TYPE_DISCOUNT -> {
                    val view = PosCheckoutItemView(this@PosCheckoutActivity)
                    view.setListener(PosCheckoutActivityTransactionAdapterDiscountListener(this@PosCheckoutActivity))
                    DiscountViewHolder(view)
                }
                else -> {
                    AddItemAndDiscountViewHolder(
                        PosCheckoutAddItemAndDiscountView(this@PosCheckoutActivity)
                            .apply {
                                setListener(
                                    PosCheckoutActivityTransactionAdapterAddItemListener(
                                        this@PosCheckoutActivity
                                    )
                                )
                            }
                    )
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (holder) {
                is CustomerViewHolder -> {
                    // Customer search is disabled when a locked payment row or deposit info
                    // exists.
                    val enableCustomerSearch = !PosPaymentRowsUtils.hasLockedPaymentRow(posTransaction?.paymentRows) &&
                            posTransaction?.depositInfo == null

                    val posCustomerInfo = posCustomerInfo
                    val customerCompacted = customerCompacted
                    if (posCustomerInfo != null) {
                        holder.view.assignCustomer(
                            posCustomerInfo,
                            enableCustomerSearch
                        )
                    } else if (customerCompacted != null) {
                        holder.view.assignCustomer(
                            customerCompacted,
                            enableCustomerSearch,
                            false,
                            getUtilsResolver()
                        )
                    }
                }
                is AppointmentViewHolder -> {
                    val appointmentDetails = appointmentDetails
                    val booking = booking
                    if (appointmentDetails != null) {
                        holder.getView().assign(appointmentDetails)
                    } else if (booking != null) {
                        holder.getView().assign(booking)
                    }
                }
                is DueToViewHolder -> {
                    holder.getView().assign(
                        getString(R.string.pos_transaction_due_to),
                        getRemainingFromAppointmentOrBooking()
                    )
                }
                is ItemViewHolder -> {
                    // The index starts as this row's position among the shown item rows. When
                    // booking rows are hidden, it is raised by the number of rows with a
                    // bookingId. Example: rows [b1, b2, p1] with a remaining amount put one item
                    // at position 3, so 3 - 3 = 0, plus 2 gives 2, which is p1. The index is held
                    // in a one-element array and handed to the item listener as is.
                    val index = intArrayOf(position - viewTypes.indexOf(TYPE_ITEM))
                    if (!getRemainingFromAppointmentOrBooking().isNullOrEmpty()) {
                        posTransaction?.transactionRows?.forEach {
                            if (it.bookingId != null) index[0]++
                        }
                    }
                    posTransaction?.transactionRows?.get(index[0])
                        ?.apply {
                            holder.getView().apply {
                                assignRow(this@apply)
                                setListener(
                                    PosCheckoutActivityTransactionAdapterItemListener(
                                        this@PosCheckoutActivity,
                                        this@apply, index
                                    )
                                )
                            }
                        }
                }
                is DiscountViewHolder -> {
                    getNotZeroDiscountSummary()?.let {
                        holder.getView().assignDiscount(it)
                    }
                }
                is PriceViewHolder -> {
                    // The server's custom amount is written into the input only when it is the
                    // single row, and clearCustomAmountAfterChange is set before the price.
                    if (posTransaction?.transactionRows?.size == 1 &&
                        posTransaction?.transactionRows?.get(0)?.isCustomAmount == true
                    ) {
                        clearCustomAmountAfterChange = true
                        holder.getView().price = posTransaction?.transactionRows?.get(0)?.itemPrice
                    }
                }
            }
        }

        override fun getItemCount(): Int = viewTypes.size

        override fun getItemViewType(position: Int): Int = viewTypes[position]

        /**
         * Holders only keep their view; all binding happens in onBindViewHolder, matched by holder
         * class.
         */
        inner class CustomerViewHolder(val view: CustomerSelectorView) :
            ViewHolder(view)

        inner class AppointmentViewHolder(private val view: PosCheckoutAppointmentItemView) :
            ViewHolder(view) {
            fun getView() = view
        }

        inner class DueToViewHolder(private val view: PosCheckoutItemView) :
            ViewHolder(view) {
            fun getView() = view
        }

        inner class ItemViewHolder(private val view: PosCheckoutItemView) :
            ViewHolder(view) {
            fun getView() = view
        }

        inner class DiscountViewHolder(private val view: PosCheckoutItemView) :
            ViewHolder(view) {
            fun getView() = view
        }

        inner class PriceViewHolder(private val view: DecimalInputView) :
            ViewHolder(view) {
            fun getView() = view
        }

        inner class AddItemAndDiscountViewHolder(view: PosCheckoutAddItemAndDiscountView) :
            ViewHolder(view)
    }
}
