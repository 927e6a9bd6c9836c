/*
 * Drives the status screen shown after a keyed-in card payment is taken as the deposit for a
 * business appointment. start copies the entry data into fields, and requestSaveAction then takes
 * one of two paths. On a first attempt it creates the appointment, and the payment travels inside
 * the appointment params. On a retry it posts a retry action against the existing transaction.
 * Both paths store the resulting transaction id and call requestLastReceipt. Every exit goes
 * through finishWithResult with an AppointmentBackNavigation (calendar, setup or retry), and
 * appointmentParamsBuilder is shared mutable state that start must assign before anything reads
 * it.
 */
package net.quamera.business.mvvm.appointment.deposits

import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.common.base.networking.RequestType
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionActionRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMultiModeType
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod
import net.quamera.business.lib.data.business.pos.PosTransactionAction
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.mvvm.base.data.AppointmentBackNavigation
import net.quamera.business.mvvm.pos.BasePaymentStatusViewModel
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.LoaderSheetParams

/**
 * Status view model for a keyed-in deposit payment, typed to its own entry data object.
 */
class KeyedInPaymentAppointmentStatusViewModel : BasePaymentStatusViewModel<KeyedInPaymentAppointmentStatusViewModel.EntryDataObject>() {

    /**
     * Total appointment value, used only in analytics reports; it stays 0.0 until start runs.
     */
    private var appointmentTotalValue: Double = 0.0
    private var customerDetailed: CustomerDetailed? = null
    /**
     * Filled from retry data in start, or from the create response; it is passed back on every
     * exit so the caller can show or retry the same appointment.
     */
    private var appointmentDetails: AppointmentDetails? = null

    /**
     * A non-null value means the screen was opened to retry a failed payment, which switches the
     * save path and sets isRetry in reports.
     */
    private var retryData: AppointmentBackNavigation.Retry? = null
    /**
     * Lateinit, so updatePaymentParams, reportEvent and requestCreateAppointment throw if they run
     * before start has assigned it.
     */
    internal lateinit var appointmentParamsBuilder: AppointmentParams.Builder

    /**
     * Fields are assigned before super.start so they are already in place when the base start
     * runs.
     */
    override fun start(data: EntryDataObject) {
        appointmentParamsBuilder = data.appointmentParamsBuilder
        appointmentTotalValue = data.appointmentTotalValue
        paymentMethodToken = data.paymentMethodToken
        customerDetailed = data.customerDetailed
        retryData = data.retryData
        appointmentDetails = retryData?.appointmentDetails
        // On a first attempt this stays null until the create response supplies a transaction id.
        transactionId = retryData?.transactionId
        super.start(data)
    }

    /**
     * Mutates the shared builder in place, so the next create request carries this token and
     * partner; the retry path sends the paymentMethodToken field instead.
     */
    override fun updatePaymentParams(paymentMethodToken: String, paymentMethodPartner: PosExternalPaymentMethod.Partner) {
        appointmentParamsBuilder
            .externalPaymentMethod(
                PosExternalPaymentMethod(
                    token = paymentMethodToken,
                    partner = paymentMethodPartner
                )
            )
    }

    override fun requestSaveAction() {
        // Copied into a local val so the mutable property can be smart-cast to non-null.
        val retryData = this.retryData
        if (retryData != null) {
            requestTransactionRetry(retryData.transactionId)
        } else {
            requestCreateAppointment()
        }
    }

    /**
     * Success button: it reports a proceed event with SUCCESS status and returns to the calendar
     * without opening the appointment details.
     */
    override fun getSuccessFirstButtonParams(): ActionButtonParams {
            return ActionButtonParams.createPrimary(
                content = ActionButtonParams.Content.Text(
                    getString(R.string.keyed_in_payment_go_to_calendar)
                ),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                onClick = {
                    reportEvent(REPORT_BUTTON_PROCEED, PosTransactionStatusType.SUCCESS)
                    finish(false)
                }
            )
        }

    /**
     * Closing returns to the calendar with the appointment details opened.
     */
    override fun onClose() {
        finish(true)
    }

    /**
     * Hands the failed transaction id and the current appointment back to the caller, which can
     * reopen this screen with them as retry data.
     */
    override fun onRetryClicked(transactionId: Int, stripeIntentId: Int?) {
        finishWithResult(
            ExitDataObject(
                backNavigation = AppointmentBackNavigation.Retry(
                    transactionId = transactionId,
                    appointmentDetails = appointmentDetails
                )
            )
        )
    }

    /**
     * Lets the booking stand without a deposit: it reports the choice as FAILED, then exits like
     * onClose.
     */
    override fun getFailureSecondButtonParams(transactionId: Int, stripeIntentId: Int?, receiptId: Int?): ActionButtonParams {
        return ActionButtonParams.createSecondary(
            text = getString(R.string.keyed_in_payment_confirm_without_deposit),
            color = ActionButtonParams.SecondaryColor.White,
            onClick = {
                reportEvent(REPORT_BUTTON_CONFIRM_WITHOUT_DEPOSIT, PosTransactionStatusType.FAILED)
                onClose()
            }
        )
    }

    override fun reportEvent(eventAction: String, statusType: PosTransactionStatusType?) {
        val appointmentUid = appointmentDetails?.appointmentUid
        // Reads the customer mode straight from the builder, which requires start to have run.
        val isManual = appointmentParamsBuilder.customerMultiMode.mode == CustomerMultiModeType.MANUAL
        val depositAmount = appointmentParamsBuilder.depositAmount
        analyticsResolver.reportBusinessBookingAction(
            eventAction = eventAction,
            screenName = CATEGORY_DEPOSIT_RESULT,
            transactionId = this.transactionId,
            appointmentId = appointmentUid,
            totalValue = appointmentTotalValue,
            customerDetailed = customerDetailed,
            isManualUser = isManual,
            depositAmount = depositAmount,
            transactionStatusType = statusType,
            isRetry = retryData != null,
            paymentMethod = REPORT_PAYMENT_METHOD_TYPE_VALUE
        )
    }

    override fun handleInvalidState() {
        finishWithResult(ExitDataObject(backNavigation = AppointmentBackNavigation.GoToSetup))
    }

    /**
     * Builds the buttons for the failure result sheet.
     */
    fun getFailureExitMode(
        transactionId: Int,
        stripeIntentId: Int?,
        receiptId: Int?
    ): LoaderSheetParams.Result.ExitMode {
        val failureSecondButtonParams = getFailureSecondButtonParams(transactionId, stripeIntentId, receiptId)
        // With the retry flag on, the sheet shows a retry button plus confirm-without-deposit;
        // with it off, only confirm-without-deposit is shown.
        return if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_KEYED_IN_PAYMENT_ON_BUSINESS_APPOINTMENT_RETRY)) {
            LoaderSheetParams.Result.ExitMode.Buttons(
                secondaryButton = getRetryButtonParams(transactionId, stripeIntentId),
                primaryButton = failureSecondButtonParams
            )
        } else {
            LoaderSheetParams.Result.ExitMode.Buttons(
                primaryButton = failureSecondButtonParams,
            )
        }
    }

    /**
     * First-attempt path: creating the appointment also submits the deposit payment described by
     * the builder.
     */
    private fun requestCreateAppointment() {
        resolve(
            request = getRequestEndpoint(
                requestClass = CreateAppointmentRequest::class.java,
                requestType = RequestType.Quamera(serializeNull = true)
            ).post(
                businessId = cacheResolver.getBusinessId(),
                params = appointmentParamsBuilder.build()
            ),
            onSuccess = {
                appointmentDetails = it.appointmentDetails
                it.appointmentDetails.paymentInfo?.transactionId?.let { newTransactionId ->
                    transactionId = newTransactionId
                    // Success side effects run only when the response carries a transaction id;
                    // the receipt request continues the payment status flow for that id.
                    AppointmentUtils.reportDatadogAppointmentChangeSuccessAfterErrorAction(externalToolsResolver)
                    updateWidgetIfNeeded(it.appointmentDetails)
                    updateCustomerIfNeeded(response = it.appointmentDetails)
                    requestLastReceipt(transactionId = newTransactionId)
                } ?: run {
                    // A created appointment with no transaction id is treated as an invalid state,
                    // and the uid is logged to identify it.
                    baseHandleInvalidState(StringUtils.formatSafe("Keyed In Payment (appointment) transaction in response was null - %s", appointmentDetails?.appointmentUid))
                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(externalToolsResolver)
                }
            },
            false,
            onError = { response ->
                if (response.httpStatusCode == 409) {
                    // On HTTP 409 the notices from the first reported error, if any, are shown in
                    // the conflict dialog.
                    val errorNotices = (response.exception as? RequestConnectionException)?.errors?.firstOrNull()?.notices
                    // Confirming sets overbooking on the builder and saves again; this path is
                    // only reached while retryData is null, so it re-creates the appointment with
                    // overbooking allowed.
                    AppointmentUtils.showConflictConfirmDialog(
                        viewModel = this,
                        resourcesResolver = resourcesResolver,
                        localizationHelperResolver = localizationHelperResolver,
                        null,
                        notices = errorNotices,
                        isNewBooking = true,
                        confirmedCallback = {
                            appointmentParamsBuilder.overbooking(true)
                            requestSaveAction()
                        },
                        declinedCallback = {
                            reportEvent(REPORT_BUTTON_CANCEL)
                            finishWithResult(ExitDataObject(backNavigation = AppointmentBackNavigation.GoToSetup))
                        },
                        false
                    )
                } else {
                    // Any other failure shows a toast and then goes through the base invalid-state
                    // handling.
                    showToastFromException(response)
                    baseHandleInvalidState("Appointment could not be saved - %s")
                    AppointmentUtils.reportDatadogAppointmentChangeErrorAction(externalToolsResolver)
                }
            },
            false
        )
    }

    /**
     * openDetails decides whether the calendar opens the appointment's details after returning.
     */
    private fun finish(openDetails: Boolean) {
        finishWithResult(ExitDataObject(backNavigation = AppointmentBackNavigation.GoToCalendar(appointmentDetails, openDetails)))
    }

    private fun updateWidgetIfNeeded(appointmentDetails: AppointmentDetails) {
        AppointmentUtils.updateWidgetIfNeeded(
            localizationHelperResolver = localizationHelperResolver,
            utilsResolver = utilsResolver,
            appointmentDetails = appointmentDetails
        )
    }

    private fun updateCustomerIfNeeded(response: AppointmentDetails) {
        // safeLet runs the block only when both the response's traveling data and the customer are
        // non-null, and the update is requested only if the customer has an address.
        safeLet(response.traveling, customerDetailed) { traveling, customerDetailed ->
            if (AppointmentUtils.hasCustomerAddress(customerDetailed)) {
                AppointmentUtils.requestUpdateCustomer(
                    viewModel = this,
                    businessId = cacheResolver.getBusinessId(),
                    customerDetailed = customerDetailed,
                    appointmentTraveling = traveling,
                    callback = { }
                )
            }
        }
    }

    /**
     * Retry path: it asks the server to rerun the keyed-in payment on an existing transaction with
     * the token from the entry data.
     */
    private fun requestTransactionRetry(transactionId: Int) {
        resolve(
            request = getRequestEndpoint(PosTransactionActionRequest::class.java).post(
                businessId = getBusinessId(),
                transactionId = transactionId,
                params = PosTransactionActionParams(
                    action = PosTransactionAction.RETRY_KIP,
                    paymentToken = paymentMethodToken
                )
            ),
            onSuccess = { response: PosTransactionResponse ->
                val newTransaction = response.posTransaction
                if (newTransaction != null) {
                    // The retry yields a new transaction, whose id replaces the stored one. For
                    // example, retrying transaction 42 and getting back id 43 sets the field to 43
                    // and requests the receipt for 43.
                    this.transactionId = newTransaction.id
                    requestLastReceipt(transactionId = newTransaction.id)
                } else {
                    // A response with no transaction is handled as an invalid state and logs the
                    // transaction id that was retried.
                    baseHandleInvalidState(StringUtils.formatSafe("Keyed In Payment retry transaction in response was null - %s", transactionId))
                }
            },
            false,
            onError = {
                baseHandleInvalidState(StringUtils.formatSafe("Keyed In Payment retry transaction failed - %s", transactionId))
            }
        )
    }

    /**
     * Analytics identifiers sent through reportEvent; the screen name and payment method are fixed
     * for every event from this view model.
     */
    companion object {
        // Reporting
        private const val CATEGORY_DEPOSIT_RESULT = "ba_deposit_result"
        private const val REPORT_BUTTON_PROCEED = "proceed_clicked"
        private const val REPORT_BUTTON_CANCEL = "cancel_clicked"
        private const val REPORT_BUTTON_CONFIRM_WITHOUT_DEPOSIT = "confirm_booking_clicked"
        private const val REPORT_PAYMENT_METHOD_TYPE_VALUE = "keyed_in_payment"
    }

    /**
     * Entry data for the screen; retryData is null on a first attempt and non-null when retrying a
     * failed deposit.
     */
    class EntryDataObject(
        val appointmentParamsBuilder: AppointmentParams.Builder,
        val appointmentTotalValue: Double,
        val paymentMethodToken: String,
        val customerDetailed: CustomerDetailed?,
        val retryData: AppointmentBackNavigation.Retry?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.KEYED_IN_PAYMENT_APPOINTMENT_STATUS)

    /**
     * Result returned to the caller; backNavigation tells it where to go next.
     */
    class ExitDataObject(
        val backNavigation: AppointmentBackNavigation
    ) : BaseExitDataObject()
}
