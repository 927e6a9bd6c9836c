/*
 * Drives a keyed-in card payment screen that takes card details from a form, turns them into a
 * Stripe payment method and hands the resulting token to a payment status screen. `start` must run
 * first, because it sets the `lateinit` mode that every `actionForMode` call reads; the mode picks
 * either the appointment deposit branch or the checkout branch. `onCardParamsChange` keeps the
 * latest card params, and `onPayButtonClicked` either starts the Stripe call or shows a
 * verification error. The public `MutableStateFlow` fields are the state the UI observes.
 * `beBackWithData` handles what the status screens return, either closing this screen or keeping
 * it open for another card attempt.
 */
package net.quamera.business.mvvm.pos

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
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.appointment.KeyedInPaymentAppointmentStatusViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.AppointmentBackNavigation
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.compose.keyedinpayment.KeyedInPaymentBoxParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfNull

class KeyedInPaymentViewModel :
    BaseViewModel<KeyedInPaymentViewModel.EntryDataObject>() {

    /**
     * Assigned only in `start`, after Stripe initialisation succeeds; every branch that goes
     * through `actionForMode` depends on that assignment.
     */
    private lateinit var mode: Mode
    /**
     * Holds the card data from the most recent form change and stays null until the form reports
     * non-null params; while it is null, pressing pay only shows a verification error.
     */
    private var paymentMethodCreateParams: PaymentMethodCreateParams? = null
    /**
     * Non-null once a status screen has returned `Retry`. It then makes `backPressed` return
     * `GoToSetup`, is forwarded to the next appointment status screen, and supplies the
     * transaction and appointment ids reported to analytics.
     */
    private var retryBackNavigation: AppointmentBackNavigation.Retry? = null
    /**
     * Starts at -1 so the first form change brings it to 0. Analytics report `emptyCard` as
     * `attempts > 0`: after two changes the value is 1, so the flag is true. A `Retry` resets it
     * to 0.
     */
    private var paymentInputAttempts: Int = -1

    val headerDescription = MutableStateFlow("")
    val primaryButtonText = MutableStateFlow("")
    val verificationError = MutableStateFlow<String?>(null)
    /**
     * Set to true after a payment method is created and back to false on the next card change.
     */
    val shouldClearForm = MutableStateFlow(false)
    val postalCodeRequiredState = MutableStateFlow<KeyedInPaymentBoxParams.PostalCodeRequiredState>(
        KeyedInPaymentBoxParams.PostalCodeRequiredState.NotRequired
    )

    override fun beBackWithData(data: BaseExitDataObject) {
        actionForMode(
            appointmentAction = {
                when (data) {
                    is KeyedInPaymentAppointmentStatusViewModel.ExitDataObject -> {
                        // `GoToCalendar` and `GoToSetup` close this screen and pass the navigation
                        // on to the caller. `Retry` keeps the screen open so another card can be
                        // entered.
                        when (data.backNavigation) {
                            is AppointmentBackNavigation.GoToCalendar,
                            AppointmentBackNavigation.GoToSetup -> {
                                finishWithResult(ExitDataObject(backNavigation = data.backNavigation))
                            }
                            is AppointmentBackNavigation.Retry -> {
                                paymentInputAttempts = 0
                                // Storing the retry changes how later analytics, back presses and
                                // the next status entry behave.
                                retryBackNavigation = data.backNavigation as AppointmentBackNavigation.Retry
                                reportEvent("view_opened")
                            }
                        }
                    }
                }
            },
            checkoutAction = { mode ->
                when (data) {
                    is KeyedInPaymentStatusViewModel.ExitDataObject -> {
                        // A retry from checkout changes the entrance path reported by every later
                        // event of this screen.
                        if (data.fromRetry) {
                            mode.entrancePath = "failed_retry"
                        }
                        // Keeps the transaction id the status screen returned so the next status
                        // entry carries it.
                        mode.transactionId = data.transactionId
                        reportEvent("view_opened")
                    }
                }
            },
        )
    }

    /**
     * Cancelling reports the click first, then exits with no navigation normally, or with
     * `GoToSetup` after an appointment retry.
     */
    override fun backPressed() {
        reportEvent(action = "cancel_clicked")
        finishWithResult(
            ExitDataObject(
                backNavigation = if (retryBackNavigation == null) {
                    null
                } else {
                    AppointmentBackNavigation.GoToSetup
                }
            )
        )
    }

    override fun start(data: KeyedInPaymentViewModel.EntryDataObject) {
        // If Stripe cannot be set up, the screen exits before mode or any UI state is assigned.
        val isStripeInitialisedSuccessfully = externalToolsResolver.stripeInitConfiguration()
        if (!isStripeInitialisedSuccessfully) {
            // Stripe could not be initialized, so the flow finishes without data.
            finishWithResult(
                data = ExitDataObject()
            )
            return
        }

        mode = data.mode
        // Only the exact lowercase country value "us" requires a postal code.
        postalCodeRequiredState.value =
            if (cacheResolver.apiCountry == "us") {
                KeyedInPaymentBoxParams.PostalCodeRequiredState.RequiredUS
            } else {
                KeyedInPaymentBoxParams.PostalCodeRequiredState.NotRequired
            }

        // The button label combines the formatted amount and the charge text, joined with the
        // `DOT_WITH_SPACES` format.
        primaryButtonText.value = StringUtils.format2Values(
            parseCurrencyDouble(mode.transactionAmount),
            getString(R.string.keyed_in_payment_charge),
            StringUtils.Format2Values.DOT_WITH_SPACES
        )
        headerDescription.value = getString(mode.headerDescription)

        reportEvent("view_opened")
    }

    fun onCardParamsChange(paymentMethodCreateParams: PaymentMethodCreateParams?) {
        // Counts every form change, including changes that clear the card back to null.
        this.paymentInputAttempts++
        shouldClearForm.update { false }
        verificationError.value = null
        this.paymentMethodCreateParams = paymentMethodCreateParams
    }

    fun onPayButtonClicked() {

        val paymentMethodCreateParams = this.paymentMethodCreateParams

        // Reads a local copy so the null check and the call use the same value.
        if (paymentMethodCreateParams != null) {
            startPaymentProcess(paymentMethodCreateParams)
        } else {
            verificationError.value =
                getString(R.string.account_verification_payout_method_verification_failed_dsc)
        }
    }

    /**
     * @param paymentMethodCreateParams carries the card data from last form inputs.
     */
    private fun startPaymentProcess(paymentMethodCreateParams: PaymentMethodCreateParams) {
        reportEvent(action = "proceed_clicked")

        // The Stripe call runs in `viewModelScope` and reports back through two callbacks: success
        // receives a payment method token, failure receives an error message.
        viewModelScope.launch {
            externalToolsResolver.stripeCreatePaymentMethod(
                paymentMethodCreateParams,
                { paymentMethodToken ->
                    shouldClearForm.update { true }
                    // On success the token goes to the status screen that matches the mode,
                    // together with that mode's amounts and customer data.
                    actionForMode(
                        appointmentAction = { mode ->
                            navigateTo(
                                KeyedInPaymentAppointmentStatusViewModel.EntryDataObject(
                                    mode.appointmentParamsBuilder,
                                    mode.appointmentTotalValue,
                                    paymentMethodToken,
                                    mode.customerDetailed,
                                    retryBackNavigation
                                )
                            )
                        },
                        checkoutAction = { mode ->
                            navigateTo(
                                KeyedInPaymentStatusViewModel.EntryDataObject(
                                    mode.transactionId,
                                    mode.transactionParams,
                                    mode.transactionAmount,
                                    mode.paymentRows,
                                    paymentMethodToken,
                                    mode.customerInfo
                                )
                            )
                        },
                    )
                },
                { errorMessage ->
                    showErrorToast(errorMessage)
                },
            )
        }
    }

    /**
     * Single dispatch point over the two `Mode` subclasses, so callers give one lambda per branch
     * and the matching one runs.
     */
    private fun actionForMode(appointmentAction: (Mode.Appointment) -> Unit, checkoutAction: (Mode.Checkout) -> Unit) {
        when (val mode = mode) {
            is Mode.Appointment -> appointmentAction(mode)
            is Mode.Checkout -> checkoutAction(mode)
        }
    }

    /**
     * Sends the same action name to a different analytics call per mode. Appointment events read
     * the retry state and attempt count; checkout events read the mode's transaction id and
     * entrance path.
     */
    private fun reportEvent(action: String) {

        actionForMode(
            appointmentAction = { mode ->
                analyticsResolver.reportBusinessBookingAction(
                    screenName = mode.analyticsScreenName,
                    action = action,
                    transactionId = retryBackNavigation?.transactionId,
                    appointmentId = retryBackNavigation?.appointmentDetails?.appointmentUid,
                    appointmentValue = mode.appointmentTotalValue,
                    customerDetailed = mode.customerDetailed,
                    isAddedCustomerFlow = mode.appointmentParamsBuilder.customerMultiMode.mode == CustomerMultiModeType.MANUAL,
                    depositValue = mode.appointmentParamsBuilder.depositAmount,
                    emptyCard = paymentInputAttempts > 0,
                    emptyCardAction = "keyed_in_payment",
                    isFailedMovePayment = retryBackNavigation != null
                )
            },
            checkoutAction = { mode ->
                analyticsResolver.reportCheckoutAction(
                    screenName = mode.analyticsScreenName,
                    customerInfo = mode.customerInfo,
                    multiBookingId = mode.transactionParams.multiBookingId,
                    transactionId = mode.transactionId,
                    action = action,
                    entrancePath = mode.entrancePath,
                    emptyCard = "keyed_in_payment"
                )
            }
        )

    }

    /**
     * `Serializable` so a mode can travel inside `EntryDataObject`. Each subclass fixes the
     * charged amount, the header string resource and the analytics screen name.
     */
    sealed class Mode(val transactionAmount: Double, val headerDescription: Int, val analyticsScreenName: String) : Serializable {
        /**
         * The amount charged for an appointment is the builder's deposit amount, not the
         * appointment total.
         */
        data class Appointment(
            val appointmentParamsBuilder: AppointmentParams.Builder,
            val appointmentTotalValue: Double,
            val customerDetailed: CustomerDetailed?
        ) : Mode(
            transactionAmount = appointmentParamsBuilder.depositAmount,
            headerDescription = R.string.collect_deposit_amount_description,
            analyticsScreenName = "ba_deposit_payment"
        )

        /**
         * `transactionId` and `entrancePath` are mutable because `beBackWithData` updates them
         * when the status screen returns.
         */
        data class Checkout(
            var transactionId: Int?,
            val transactionParams: PosTransactionParams,
            val paymentRows: List<PosPaymentRow>,
            val customerInfo: PosCustomerInfo?,
            var entrancePath: String = "checkout_other_payment_methods"
        ) : Mode(
            transactionAmount = paymentRows.firstOrNull {
                /**
                 * Charges the amount of the first `COMPLETE` row and ignores rows in other modes.
                 * If the first `COMPLETE` row has 25.0 the charge is 25.0; with no such row, or a
                 * null amount, it is 0.
                 */
                it.mode == PosPaymentRowMode.COMPLETE
            }?.amount.zeroIfNull(),
            headerDescription = R.string.keyed_in_payment_description,
            analyticsScreenName = "checkout_card_entry",
        )
    }

    /**
     * Carries the mode that `start` stores.
     */
    class EntryDataObject(val mode: Mode) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.KEYED_IN_PAYMENT)

    /**
     * A null `backNavigation` is what a cancel with no retry and a failed Stripe setup return.
     */
    class ExitDataObject(val backNavigation: AppointmentBackNavigation? = null) :
        BaseExitDataObject()
}
