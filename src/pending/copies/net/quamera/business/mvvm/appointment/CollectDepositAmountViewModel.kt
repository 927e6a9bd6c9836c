/*
 * Screen logic for choosing the deposit to take when booking an appointment. start closes the
 * screen if the payment tool setup fails, then copies the entry data and loads the business's
 * minimal deposit; the screen closes if that minimum is missing, not positive, or the request
 * fails. Each continue tap validates the typed amount against the total price and that minimum. A
 * valid amount is written into the shared appointment builder and sent as a dry run, and success
 * opens keyed-in payment with the same builder. When payment returns GoToCalendar or GoToSetup,
 * this screen finishes and forwards that navigation.
 */
package net.quamera.business.mvvm.appointment

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestType
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest
import net.quamera.business.lib.connection.request.business.pos.PosNoShowProtectionRequest
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMultiModeType
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.AppointmentBackNavigation
import net.quamera.business.mvvm.pos.KeyedInPaymentViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.isMoreThan
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState

class CollectDepositAmountViewModel : BaseViewModel<CollectDepositAmountViewModel.EntryDataObject>() {

    companion object {
        const val ZERO_AMOUNT = 0.0
    }

    class EntryDataObject(
        val appointmentParamsBuilder: AppointmentParams.Builder,
        val totalPrice: Double,
        val customerDetailed: CustomerDetailed?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.COLLECT_DEPOSIT_AMOUNT)

    class ExitDataObject(
        val backNavigation: AppointmentBackNavigation? = null
    ) : BaseExitDataObject()

    /**
     * Assigned only in start, after the payment tool check passes; the dry run and the event
     * reporter read it, so they rely on start having got that far.
     */
    private lateinit var appointmentParamsBuilder: AppointmentParams.Builder
    private var customerDetailed: CustomerDetailed? = null
    /**
     * Stays 0 until the minimum-deposit request succeeds, so any validation before then checks
     * only the upper bound against the total price.
     */
    private var minDepositValue: Double = ZERO_AMOUNT
    private var totalPrice: Double = ZERO_AMOUNT
    /**
     * Formatted once in start and reused in the hint shown while the amount is valid.
     */
    private var totalPriceWithCurrency: String = ""

    /**
     * Only the Normal state lets the continue button go on to the dry run; Error states carry the
     * message to show.
     */
    val amountValidationState = MutableStateFlow<ValidationState>(FormLayoutParams.ValidationState.Normal())
    val amount = MutableStateFlow<String>("")

    /**
     * Only exits from the keyed-in payment screen are handled; any other returning screen leaves
     * this one open.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is KeyedInPaymentViewModel.ExitDataObject -> when (data.backNavigation) {
                is AppointmentBackNavigation.GoToCalendar, AppointmentBackNavigation.GoToSetup -> {
                    finishWithResult(ExitDataObject(data.backNavigation))
                }

                is AppointmentBackNavigation.Retry, null -> {}
            }
        }
    }

    /**
     * Closes without back navigation, so the caller gets no instruction to leave the booking flow.
     */
    override fun backPressed() {
        reportBookingActionEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Returns before any field is set, so nothing else in start runs when this check fails.
        if (!externalToolsResolver.stripeInitConfiguration()) {
            finishWithResult(ExitDataObject())
            return
        }
        appointmentParamsBuilder = data.appointmentParamsBuilder
        totalPrice = data.totalPrice
        totalPriceWithCurrency = data.totalPrice.parseCurrencyDouble()
        customerDetailed = data.customerDetailed

        reportBookingActionEvent("view_opened")

        updateAmountValidationState()
        requestMinDepositFromNoShowProtection()
    }

    fun onAmountChanged(amount: String) {
        this.amount.value = amount
    }

    fun onContinueButtonClicked() {
        // An empty field becomes "0.0" so both validation and the later parse get a number instead
        // of nothing.
        if (amount.value.isEmpty()) {
            onAmountChanged(ZERO_AMOUNT.toString())
        }
        updateAmountValidationState()
        if (this.amountValidationState.value is FormLayoutParams.ValidationState.Normal) {
            requestDryRunAppointment()
        }
    }

    /**
     * Resets to the Normal hint whatever the current amount is; the next continue tap validates
     * again.
     */
    fun onAmountErrorCleared() {
        updateAmountValidationState(fromClear = true)
    }

    private fun requestDryRunAppointment() {
        val amountDouble = DoubleUtils.getFromString(amount.value)
        if (amountDouble == null) {
            finishWithResult(ExitDataObject())
            return
        }
        // Mutates the shared builder, so the deposit travels on to the payment step through the
        // same object.
        appointmentParamsBuilder.depositAmount(amountDouble)

        reportBookingActionEvent("proceed_clicked")
        resolve(
            getRequestEndpoint(CreateAppointmentRequest::class.java, RequestType.Quamera(true)).postDryRun(
                cacheResolver.getBusinessId(),
                appointmentParamsBuilder.build()
            ),
            onSuccess = {
                navigateTo(
                    KeyedInPaymentViewModel.EntryDataObject(
                        KeyedInPaymentViewModel.Mode.Appointment(
                            appointmentParamsBuilder,
                            totalPrice,
                            customerDetailed,
                        )
                    )
                )
            }
        )
    }

    private fun requestMinDepositFromNoShowProtection() {
        resolve(
            getRequestEndpoint(PosNoShowProtectionRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = {
                // Without a positive minimal deposit the screen is closed
                it.minimalPayByAppPayment?.amount?.letMoreThanZero {
                    // The assignment returns Unit, which is not null, so the elvis branch runs
                    // only when there is no positive amount.
                    minDepositValue = it
                } ?: finishWithResult(ExitDataObject())
            },
            onError = { _ ->
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * Checks run in order: a clear, then above total, then below minimum. Example with total 50
     * and minimum 10: "60" shows the exceeded error, "5" shows the required-minimum error with 10
     * formatted as currency, and "20" shows the normal hint.
     */
    private fun updateAmountValidationState(fromClear: Boolean = false) {
        val amountDouble = amount.value.toDoubleOrNull()
        // The hint joins the exceeded text and the formatted total with a spaced dash.
        val normal = ValidationState.Normal(
            StringUtils.format2Values(
                getString(R.string.collect_deposit_amount_exceeded_info),
                totalPriceWithCurrency,
                StringUtils.Format2Values.DASH_WITH_SPACES
            ),
        )
        amountValidationState.value = when {
            fromClear -> normal
            amountDouble.isMoreThan(totalPrice) -> {
                ValidationState.Error(getString(R.string.collect_deposit_amount_exceeded_info))
            }

            DoubleUtils.isLowerThan(amountDouble, minDepositValue) -> {
                ValidationState.Error(StringUtils.formatSafe(getString(R.string.collect_deposit_amount_less_than_required), minDepositValue.parseCurrencyDouble()))
            }

            else -> normal
        }
    }

    private fun reportBookingActionEvent(eventAction: String) {
        // Sends the screen key, total price, customer, whether the customer mode is MANUAL and the
        // currently typed amount.
        analyticsResolver.reportBusinessBookingAction(
            eventAction,
            "ba_deposit_amount",
            null,
            null,
            totalPrice,
            customerDetailed,
            appointmentParamsBuilder.customerMultiMode.mode == CustomerMultiModeType.MANUAL,
            depositAmount = DoubleUtils.getFromString(amount.value)
        )
    }
}
