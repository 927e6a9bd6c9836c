/*
 * Runs a manual card-entry payment screen in one of two modes, appointment deposit or checkout,
 * and passes a tokenized card on to the matching status screen. start must run first. It checks
 * the Stripe setup, stores the mode that every later call branches on through actionForMode, and
 * fills the header, button and postal-code flows. onCardParamsChange keeps the latest card input
 * and clears errors. onPayButtonClicked turns that input into a Stripe payment method and
 * navigates when it succeeds. Results from the status screens either finish this screen or reset
 * it for a retry, and each step reports analytics built from the current mode's fields.
 */
package net.quamera.business.mvvm.pos.keyedinpayment

import androidx.lifecycle.viewModelScope
import com.stripe.android.model.PaymentMethodCreateParams
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMultiModeType
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.appointment.deposits.AppointmentDepositStatusViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.AppointmentBackNavigation
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.transaction.TransactionHelper
import net.quamera.business.views.compose.keyedinpayment.KeyedInPaymentBoxParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class KeyedInPaymentViewModel :
    BaseViewModel<KeyedInPaymentViewModel.EntryDataObject>() {

    /**
     * Assigned only in start after the Stripe check passes; any actionForMode call before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mode: Mode
    /**
     * Latest card input from the form, replaced on every change; while it is null, the pay button
     * shows a verification error instead of paying.
     */
    private var paymentMethodCreateParams: PaymentMethodCreateParams? = null
    /**
     * Set only when an appointment deposit status screen returns Retry; it then goes to the next
     * deposit status screen, marks analytics as a retry and makes back return GoToSetup.
     */
    private var retryBackNavigation: AppointmentBackNavigation.Retry? = null
    /**
     * Starts at -1 and rises by one per card change; analytics report an attempt only above zero,
     * so the first change (0) does not count but the second (1) does.
     */
    private var paymentInputAttempts = -1

    val headerDescription: MutableStateFlow<String> = MutableStateFlow("")
    val primaryButtonText: MutableStateFlow<String> = MutableStateFlow("")
    val verificationError: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Goes true once a payment method is created and back to false on the next card change.
     */
    val shouldClearForm: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val postalCodeRequiredState: MutableStateFlow<KeyedInPaymentBoxParams.PostalCodeRequiredState> =
        MutableStateFlow(KeyedInPaymentBoxParams.PostalCodeRequiredState.NotRequired)

    /**
     * The deposit status results GoToSetup and GoToCalendar end this screen and hand the
     * navigation back. Retry keeps the screen open for another card. In checkout mode, any other
     * result type is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        actionForMode(
            appointmentAction = { _ ->
                when (data) {
                    is AppointmentDepositStatusViewModel.ExitDataObject -> {
                        when (data.backNavigation) {
                            AppointmentBackNavigation.GoToSetup, is AppointmentBackNavigation.GoToCalendar -> {
                                this.finishWithResult(ExitDataObject(backNavigation = data.backNavigation))
                            }

                            is AppointmentBackNavigation.Retry -> {
                                // Reset to 0 rather than -1, so the first card change after a
                                // retry already counts as an attempt (1).
                                paymentInputAttempts = 0
                                this.retryBackNavigation = data.backNavigation
                                reportEvent("view_opened")
                            }
                        }
                    }
                }
            },
            checkoutAction = { checkoutData ->
                when (data) {
                    is KeyedInPaymentStatusViewModel.ExitDataObject -> {
                        // Mutates the stored Checkout mode so later analytics and the next status
                        // navigation use the returned transaction id and entry path.
                        if (data.fromRetry) {
                            checkoutData.entrancePath = "failed_retry"
                        }
                        checkoutData.transactionId = data.transactionId
                        reportEvent("view_opened")
                    }

                    else -> {}
                }
            }
        )
    }

    /**
     * After a retry, cancelling returns GoToSetup to the caller; otherwise it returns no back
     * navigation.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(
            ExitDataObject(
                backNavigation = if (retryBackNavigation != null) AppointmentBackNavigation.GoToSetup else null
            )
        )
    }

    override fun start(data: EntryDataObject) {
        // If Stripe cannot be configured, the screen closes with an empty result before mode is
        // set, so nothing else runs.
        if (!externalToolsResolver.stripeInitConfiguration()) {
            finishWithResult(ExitDataObject())
            return
        }

        mode = data.mode

        // Postal code is required only when the cached API country equals "us".
        postalCodeRequiredState.value =
            if (cacheResolver.getApiCountry() == "us") KeyedInPaymentBoxParams.PostalCodeRequiredState.RequiredUS
            else KeyedInPaymentBoxParams.PostalCodeRequiredState.NotRequired

        // Combines the charge label with the mode's amount in the DOT_WITH_SPACES format.
        primaryButtonText.value = StringUtils.format2Values(
            mode.transactionAmount.parseCurrencyDouble(),
            getString(R.string.keyed_in_payment_charge),
            StringUtils.Format2Values.DOT_WITH_SPACES
        )
        headerDescription.value = getString(mode.headerDescription)

        reportEvent("view_opened")
    }

    fun onCardParamsChange(paymentMethodCreateParams: PaymentMethodCreateParams?) {
        paymentInputAttempts++
        shouldClearForm.update { false }
        verificationError.value = null
        this.paymentMethodCreateParams = paymentMethodCreateParams
    }

    /**
     * The elvis branch builds a lambda and calls it at once. startPaymentProcess returns Unit, so
     * let is never null when params exist, and the error appears only when no card input is
     * stored.
     */
    fun onPayButtonClicked() {
        paymentMethodCreateParams?.let { params ->
            startPaymentProcess(params)
        } ?: {
            verificationError.value = getString(
                R.string.account_verification_payout_method_verification_failed_dsc
            )
        }()
    }

    private fun startPaymentProcess(params: PaymentMethodCreateParams) {
        reportEvent("proceed_clicked")
        // Removes the cached last processed transaction id before a new payment attempt starts.
        TransactionHelper.clearLastProcessedTransactionIdFromCache(cacheResolver)
        viewModelScope.launch {
            // On success, the form is flagged for clearing and the token goes to the mode's status
            // screen along with the retry data or the transaction data. On failure, a toast
            // appears only for a non-null error, and the stored params stay so pay can be pressed
            // again.
            externalToolsResolver.stripeCreatePaymentMethod(
                paymentMethodCreateParams = params,
                onSuccess = { token ->
                    shouldClearForm.update { true }
                    actionForMode(
                        appointmentAction = { appointmentData ->
                            navigateTo(
                                AppointmentDepositStatusViewModel.EntryDataObject(
                                    appointmentParamsBuilder = appointmentData.appointmentParamsBuilder,
                                    appointmentTotalValue = appointmentData.appointmentTotalValue,
                                    paymentMethodToken = token,
                                    paymentMethodPartner = PosExternalPaymentMethod.Partner.KEYED_IN_PAYMENT,
                                    customerDetailed = appointmentData.customerDetailed,
                                    retryData = retryBackNavigation,
                                )
                            )
                        },
                        checkoutAction = { checkoutData ->
                            navigateTo(
                                KeyedInPaymentStatusViewModel.EntryDataObject(
                                    transactionId = checkoutData.transactionId,
                                    transactionParams = checkoutData.transactionParams,
                                    amount = checkoutData.transactionAmount,
                                    paymentRows = checkoutData.paymentRows,
                                    paymentMethodToken = token,
                                    customerInfo = checkoutData.customerInfo,
                                )
                            )
                        }
                    )
                },
                onFailure = { error ->
                    error?.let { showErrorToast(it) }
                }
            )
        }
    }

    /**
     * Mode is sealed with exactly two subclasses, so each call runs exactly one of the two
     * callbacks.
     */
    private fun actionForMode(
        appointmentAction: (Mode.Appointment) -> Unit,
        checkoutAction: (Mode.Checkout) -> Unit,
    ) {
        when (val currentMode = mode) {
            is Mode.Appointment -> {
                appointmentAction(currentMode)
            }

            is Mode.Checkout -> {
                checkoutAction(currentMode)
            }
        }
    }

    /**
     * Appointment events take the transaction and appointment ids from the retry data, so both are
     * null before any retry; they also flag manual customers and whether more than zero input
     * attempts were made. Checkout events read the transactionId and entrancePath that
     * beBackWithData may have rewritten.
     */
    private fun reportEvent(eventAction: String) {
        actionForMode(
            appointmentAction = { currentMode ->
                analyticsResolver.reportBusinessBookingAction(
                    eventAction = eventAction,
                    screenName = currentMode.analyticsScreenName,
                    transactionId = retryBackNavigation?.transactionId,
                    appointmentId = retryBackNavigation?.appointmentDetails?.appointmentUid,
                    totalValue = currentMode.appointmentTotalValue,
                    customerDetailed = currentMode.customerDetailed,
                    isManualUser = currentMode.appointmentParamsBuilder.customerMultiMode.mode == CustomerMultiModeType.MANUAL,
                    depositAmount = currentMode.appointmentParamsBuilder.depositAmount,
                    paymentInputAttempt = paymentInputAttempts > 0,
                    paymentMethod = "keyed_in_payment",
                    isRetry = retryBackNavigation != null
                )
            },
            checkoutAction = { currentMode ->
                analyticsResolver.reportCheckoutAction(
                    eventAction = eventAction,
                    screenName = currentMode.analyticsScreenName,
                    customerInfo = currentMode.customerInfo,
                    appointmentId = currentMode.transactionParams.multiBookingId,
                    transactionId = currentMode.transactionId,
                    entrancePath = currentMode.entrancePath,
                    paymentMethod = "keyed_in_payment"
                )
            }
        )
    }

    class EntryDataObject(
        val mode: Mode,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.KEYED_IN_PAYMENT)

    class ExitDataObject(val backNavigation: AppointmentBackNavigation? = null) :
        BaseExitDataObject()

    /**
     * Serializable so it can travel inside EntryDataObject; each subclass fills the shared amount,
     * header string and analytics screen name.
     */
    sealed class Mode(
        val transactionAmount: Double,
        val headerDescription: Int,
        val analyticsScreenName: String,
    ) : Serializable {
        /**
         * Charges the builder's deposit amount rather than appointmentTotalValue, which is used
         * only for analytics and the status screen.
         */
        data class Appointment(
            val appointmentParamsBuilder: AppointmentParams.Builder,
            val appointmentTotalValue: Double,
            val customerDetailed: CustomerDetailed?,
        ) : Mode(
            transactionAmount = appointmentParamsBuilder.depositAmount,
            headerDescription = R.string.collect_deposit_amount_description,
            analyticsScreenName = "ba_deposit_payment"
        )

        /**
         * transactionId and entrancePath are var because returning status results overwrite them.
         * The amount is that of the first COMPLETE payment row: for a non-COMPLETE row followed by
         * a COMPLETE row of 25.0, the amount is 25.0; with no COMPLETE row, zeroIfNull turns the
         * null into zero.
         */
        data class Checkout(
            var transactionId: Int?,
            val transactionParams: PosTransactionParams,
            val paymentRows: List<PosPaymentRow>,
            val customerInfo: PosCustomerInfo?,
            var entrancePath: String = "checkout_other_payment_methods",
        ) : Mode(
            paymentRows.firstOrNull { it.mode == PosPaymentRowMode.COMPLETE }?.amount.zeroIfNull(),
            R.string.keyed_in_payment_description,
            "checkout_card_entry"
        )
    }
}
