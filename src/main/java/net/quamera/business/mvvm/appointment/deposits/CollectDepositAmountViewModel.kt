/*
 * Collects a deposit amount for an appointment, checks it, and then hands the booking to a
 * keyed-in card or BLIK payment screen. start must run first: it fills the lateinit mode and
 * appointmentParamsBuilder, which the dry run and analytics read. start also asks for the no-show
 * protection minimum, and the screen closes if that request fails or the minimum is missing or not
 * positive. Each continue click checks the amount flow against minDepositValue and totalPrice,
 * dry-runs the appointment, and opens the screen chosen by Mode. Results from that screen come
 * back through beBackWithData.
 */
package net.quamera.business.mvvm.appointment.deposits

import androidx.annotation.StringRes

import java.io.Serializable

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest
import net.quamera.business.lib.connection.request.business.pos.PosNoShowProtectionRequest
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMultiModeType
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.AppointmentBackNavigation
import net.quamera.business.mvvm.pos.keyedinpayment.KeyedInPaymentViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThan
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CollectDepositAmountViewModel :
    BaseViewModel<CollectDepositAmountViewModel.EntryDataObject>() {
    private lateinit var mode: Mode

    private lateinit var appointmentParamsBuilder: AppointmentParams.Builder
    private var customerDetailed: CustomerDetailed? = null
    /**
     * Stays ZERO_AMOUNT until the no-show protection response sets it, so the lower bound used by
     * validation is zero until then.
     */
    private var minDepositValue: Double = ZERO_AMOUNT
    private var totalPrice: Double = ZERO_AMOUNT
    /**
     * Formatted once in start and placed in the info message shown under the amount field.
     */
    private var totalPriceWithCurrency: String = ""

    val amountValidationState: MutableStateFlow<FormLayoutParams.ValidationState> =
        MutableStateFlow(FormLayoutParams.ValidationState.Normal())

    val amount: MutableStateFlow<String> = MutableStateFlow("")

    val description: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Takes the back navigation from either payment screen's exit object; any other exit type
     * counts as null.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is KeyedInPaymentViewModel.ExitDataObject -> data.backNavigation
            is BlikCodeInputAppointmentDepositViewModel.ExitDataObject -> data.backNavigation
            else -> null
        }.also {
            when (it) {
                is AppointmentBackNavigation.GoToCalendar,
                is AppointmentBackNavigation.GoToSetup -> {
                    // Passes the same navigation upward so the caller can move on to the calendar
                    // or to setup; Retry and null keep this screen open for another attempt.
                    finishWithResult(ExitDataObject(it))
                }
                is AppointmentBackNavigation.Retry,
                null -> {
                    // nothing here, if null then just continue this VM
                }
            }
        }
    }

    override fun backPressed() {
        reportBookingActionEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Closes the screen before any state is set when the Stripe configuration cannot be
        // initialised.
        if (!externalToolsResolver.stripeInitConfiguration()) {
            finishWithResult(ExitDataObject())
            return
        }

        mode = data.mode

        description.value = getString(mode.descriptionRes)
        appointmentParamsBuilder = data.appointmentParamsBuilder
        totalPrice = data.totalPrice
        totalPriceWithCurrency = parseCurrencyDouble(data.totalPrice)
        customerDetailed = data.customerDetailed

        reportBookingActionEvent("view_opened")
        // Runs before the minimum is requested, so only the total-price info message and upper
        // bound apply at this point.
        updateAmountValidationState()
        requestMinDepositFromNoShowProtection()
    }

    fun onAmountChanged(amount: String) {
        this.amount.value = amount
    }

    fun onContinueButtonClicked() {
        // Empty input is replaced with "0.0", so it is checked as zero against the minimum instead
        // of skipping validation.
        if (amount.value.isEmpty()) {
            onAmountChanged("0.0")
        }
        updateAmountValidationState()

        // The dry run starts only when validation left no error.
        if (amountValidationState.value is FormLayoutParams.ValidationState.Normal) {
            requestDryRunAppointment()
        }
    }

    /**
     * Clearing the error always returns to Normal with the info message, without checking the
     * amount again.
     */
    fun onAmountErrorCleared() {
        updateAmountValidationState(fromClear = true)
    }

    private fun requestDryRunAppointment() {
        // If the amount can't be parsed, the screen closes with an empty exit. Otherwise the
        // deposit is written into the shared builder, and the next screen receives that same
        // builder.
        DoubleUtils.getFromString(amount.value)?.let { amount ->
            appointmentParamsBuilder.depositAmount(amount)
            reportBookingActionEvent("proceed_clicked")
            // The built params go to postDryRun first, and navigation happens only in its success
            // callback.
            resolve(
                getRequestEndpoint(CreateAppointmentRequest::class.java, RequestType.Quamera(true)).postDryRun(
                    businessId = getBusinessId(),
                    params = appointmentParamsBuilder.build()
                ),
                {
                    navigateTo(
                        when (mode) {
                            Mode.KeyedInPayment -> KeyedInPaymentViewModel.EntryDataObject(
                                mode = KeyedInPaymentViewModel.Mode.Appointment(
                                    appointmentParamsBuilder = appointmentParamsBuilder,
                                    appointmentTotalValue = totalPrice,
                                    customerDetailed = customerDetailed,
                                ),
                            )
                            Mode.Blik -> BlikCodeInputAppointmentDepositViewModel.EntryDataObject(
                                appointmentParamsBuilder = appointmentParamsBuilder,
                                appointmentTotalValue = totalPrice,
                                customerDetailed = customerDetailed,
                            )
                        }
                    )
                }
            )
        } ?: finishWithResult(ExitDataObject())
    }

    private fun requestMinDepositFromNoShowProtection() {
        // Stores the positive minimum. A missing or non-positive amount, or a request error,
        // closes the screen with an empty exit.
        resolve(
            getRequestEndpoint(PosNoShowProtectionRequest::class.java).get(
                businessId = cacheResolver.getBusinessId()
            ),
            {
                // Without a positive minimal payment amount the deposit cannot be collected
                it.minimalPayByAppPayment?.amount?.letMoreThanZero { minimalPayByAppPayment ->
                    minDepositValue = minimalPayByAppPayment
                } ?: finishWithResult(ExitDataObject())
            },
            onError = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * The info message joins the formatted total and the exceeded text with a spaced dash. The
     * upper bound is checked before the minimum. With total 100 and minimum 20: 150 gives Error
     * with the info message, 10 gives Error naming the required 20, and 50 gives Normal.
     */
    private fun updateAmountValidationState(fromClear: Boolean = false) {
        amountValidationState.value = amount.value.toDoubleOrNull().let { amount ->
            StringUtils.format2Values(
                value2 = getString(R.string.collect_deposit_amount_exceeded_info),
                value1 = totalPriceWithCurrency,
                format = StringUtils.Format2Values.DASH_WITH_SPACES,
            ).let { infoMessage ->
                if (fromClear) {
                    FormLayoutParams.ValidationState.Normal(infoMessage)
                } else when {
                    amount.isMoreThan(totalPrice) -> {
                        FormLayoutParams.ValidationState.Error(infoMessage)
                    }
                    DoubleUtils.isLowerThan(amount, minDepositValue) -> {
                        FormLayoutParams.ValidationState.Error(
                            StringUtils.formatSafe(
                                getString(R.string.collect_deposit_amount_less_than_required),
                                parseCurrencyDouble(minDepositValue)
                            )
                        )
                    }
                    else -> FormLayoutParams.ValidationState.Normal(infoMessage)
                }
            }
        }
    }

    /**
     * Sends the screen's analytics with the total, the customer, and whether the customer
     * multi-mode is MANUAL. It also sends the currently typed amount and the payment method name
     * taken from mode.
     */
    private fun reportBookingActionEvent(eventAction: String) {
        analyticsResolver.reportBusinessBookingAction(
            eventAction,
            "ba_deposit_amount",
            null,
            null,
            totalPrice,
            customerDetailed,
            appointmentParamsBuilder.getCustomerMultiMode().mode == CustomerMultiModeType.MANUAL,
            depositAmount = DoubleUtils.getFromString(amount.value),
            paymentMethod = mode.paymentMethodName
        )
    }

    companion object {
        /**
         * Starting value for both the minimum deposit and the total price.
         */
        internal const val ZERO_AMOUNT = 0.0
    }

    /**
     * The appointmentParamsBuilder is not rebuilt here; this screen adds the deposit to it and
     * passes it on unchanged to the payment screen.
     */
    class EntryDataObject(
        val mode: Mode,
        val appointmentParamsBuilder: AppointmentParams.Builder,
        val totalPrice: Double,
        val customerDetailed: CustomerDetailed?,
    ) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.COLLECT_DEPOSIT_AMOUNT)

    /**
     * A null backNavigation means a plain close, used on back press, failures and unparsable
     * amounts.
     */
    class ExitDataObject(
        val backNavigation: AppointmentBackNavigation? = null,
    ) :
        BaseExitDataObject()

    /**
     * Each mode selects the description text, the payment method name sent to analytics, and which
     * payment screen follows the dry run.
     */
    sealed class Mode(
        @StringRes
        val descriptionRes: Int,
        val paymentMethodName: String,
    ) : Serializable {
        data object KeyedInPayment : Mode(
            descriptionRes = R.string.collect_deposit_amount_description,
            paymentMethodName = "keyed_in_payment",
        )

        data object Blik : Mode(
            descriptionRes = R.string.blik_deposit_collect_amount_description,
            paymentMethodName = "blik",
        )
    }
}
