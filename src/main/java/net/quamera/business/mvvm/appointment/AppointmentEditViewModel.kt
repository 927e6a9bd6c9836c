/*
 * Backs the screen that adds or edits an appointment, starting from one of three entry kinds
 * (edit, new, book again) and returning an ExitDataObject when it finishes. Dialog results come
 * back through legacyBeBackWithData, whose handlers either run a booking action (cancel or
 * no-show) through the base class or settle the future-appointments question and then call
 * saveAppointmentOrCollectDeposit. That method posts one of two events, so the view does the
 * actual save or deposit collection. Deposit state is worked out in updateDepositState when
 * appointment details are set in ADD state, and the user's toggle writes back through the callback
 * in getDepositRequiredParams. The lateinit state must be assigned before onAppointmentDetailsSet
 * or createHeaderParams runs.
 */
package net.quamera.business.mvvm.appointment

import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import java.util.Date
import net.quamera.business.R
import net.quamera.business.lib.connection.response.business.AppointmentResponse
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.BookingAction
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.customers.CustomerMultiMode
import net.quamera.business.lib.data.business.customers.CustomerMultiModeType
import net.quamera.business.lib.data.calendar.CalendarResource
import net.quamera.business.mvvm.appointment.deposits.CollectDepositAmountViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.customers.CustomerAddViewModel
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.CalendarDataObservabilityUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.RootUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.compose.payments.DepositRequiredParams
import net.quamera.business.views.compose.payments.DepositRequiredParams.Method
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AppointmentEditViewModel :
    BaseAppointmentViewModel<AppointmentEditViewModel.EntryDataObject>() {

    /**
     * ADD and EDIT decide which header is built and whether deposits can be offered, since
     * deposits are only computed and enabled in ADD.
     */
    enum class State {
        ADD, EDIT
    }

    /**
     * One-shot events the view observes; this one is posted after a new customer is picked from
     * the add-customer screen.
     */
    val requestAppointmentDryRunEvent = MutableLiveData<Event<Unit>>()
    val requestSaveAppointmentEvent = MutableLiveData<Event<Unit>>()
    val collectDepositEvent = MutableLiveData<Event<Unit>>()
    val depositToggleChangedEvent = MutableLiveData<Event<Unit>>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException;
     * getNullableState checks first.
     */
    lateinit var state: State

    /**
     * Used as the target of the no-show action, for its version, in the future-appointments check,
     * and to choose EDIT over NEW in the receival confirmation.
     */
    var originalAppointmentDetails: AppointmentDetails? = null
    var originalCustomerDetailed: CustomerDetailed? = null

    /**
     * Starts as walk-in and is only replaced through updateCustomerMultiMode.
     */
    var customerMultiMode = CustomerMultiMode.createForWalkIn()
        private set

    /**
     * Set when a customer card is chosen, so that the travelling address gets reset
     */
    var forceResetTravelingAddress: Boolean = false

    /**
     * Set from the dialog's send_notification flag only when the dialog confirmed a change rather
     * than a cancellation.
     */
    var notifyAboutReschedule = false

    /**
     * Null when the API country has no supported deposit method, which hides the deposit control
     * entirely.
     */
    private var depositMethod: Method? = null
    private var depositChecked: Boolean = false
    var depositAvailable: Boolean = false
        private set

    /**
     * Sealed, so every way of opening the screen is one of the three subclasses below.
     */
    sealed class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.APPOINTMENT_EDIT) {

        class ForEdit(
            val appointmentDetails: AppointmentDetails,
            val stafferToReassignId: Int? = null,
        ) : EntryDataObject()

        class ForNew @JvmOverloads constructor(
            val start: Date? = null,
            val end: Date? = null,
            val calendarResource: CalendarResource? = null,
            val customerDetailed: CustomerDetailed? = null,
        ) : EntryDataObject()

        class ForBookAgain(
            val appointmentUid: Int,
            val customerMultiMode: CustomerMultiMode,
            val customerDetailed: CustomerDetailed?,
        ) : EntryDataObject()

    }

    /**
     * Both fields default to null, which is what backPressed returns, without applyResultOk.
     */
    class ExitDataObject(
        val appointmentDetails: AppointmentDetails? = null,
        val bookAgainAppointmentId: Int? = null,
    ) : BaseExitDataObject()

    /**
     * Only a customer-add result carrying a non-null customerMultiMode acts here. The order
     * matters: the mode is replaced first, because the travelling-address check reads the new
     * mode, and only then is a dry run requested.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        when (data) {
            is CustomerAddViewModel.ExitDataObject -> {
                data.customerMultiMode?.let { customerMultiMode ->
                    updateCustomerMultiMode(customerMultiMode)
                    updateForceResetTravellingAddressIfNeeded()
                    requestAppointmentDryRunEvent.postEvent()
                }
            }
        }
    }

    /**
     * Request code 58 routes to the cancel-or-update handler and 122 to the no-show handler; other
     * codes reach only the superclass. A resultCode of -1 is Android's RESULT_OK.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        super.legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
        when (requestCode) {
            58 -> {
                with(legacyResultResolver) {
                    handleAppointmentCancelOrUpdateDialog(
                        resultCode == -1,
                        getBoolean(result, "is_cancellation", false),
                        getBoolean(result, "send_notification", false),
                        getString(result, "text")
                    )
                }
            }
            122 -> {
                handleAppointmentNoShowConfirmDialog(
                    resultCode == -1,
                    releaseDeposit = legacyResultResolver.getBoolean(
                        result,
                        "waive_cancellation_fee",
                        false,
                    ),
                )
            }
        }
    }

    /**
     * Reports the cancel click before finishing, so the analytics call still sees the current
     * appointment and deposit fields.
     */
    override fun backPressed() {
        reportBookingActionEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * The entry data is not read here; this only resets the appointment-change action tracking and
     * reports a start action.
     */
    override fun start(data: EntryDataObject) {
        AppointmentUtils.resetDatadogAppointmentChangeActions()
        AppointmentUtils.reportDatadogAppointmentChangeStartAction(externalToolsResolver)
    }

    /**
     * A cancelled status goes to the base cancellation flow, while a no-show first shows the
     * deposit-released toast; every other status just finishes with the current details.
     */
    override fun onExecuteTransactionActionSuccess() {
        if (appointmentDetails?.status == BookingStatus.CANCELED) {
            handleCancelAppointment(true)
        } else {
            if (appointmentDetails?.status == BookingStatus.NO_SHOW) {
                showSuccessToast(R.string.booking_appointment_deposit_released)
            }
            finishWithResult(ExitDataObject(appointmentDetails).applyResultOk())
        }
    }

    override fun onPerformActionOnAppointmentSuccess(appointmentDetails: AppointmentDetails?) {
        finishWithResult(ExitDataObject(appointmentDetails).applyResultOk())
    }

    override fun getExitDataObjectForAppointmentCancellation(): BaseExitDataObject {
        return ExitDataObject(appointmentDetails).applyResultOk()
    }

    /**
     * The action targets originalAppointmentDetails, not the edited copy, and uses its version,
     * sending 0 when there is no original.
     */
    override fun handleAppointmentNoShowConfirmDialog(
        isResultOk: Boolean,
        releaseDeposit: Boolean,
    ) {
        if (isResultOk) {
            performActionOnBooking(
                originalAppointmentDetails,
                createAppointmentActionParams(
                    action = BookingAction.NO_SHOW,
                    releaseDeposit = releaseDeposit,
                    version = originalAppointmentDetails?.version ?: 0L,
                )
            )
        }
    }

    /**
     * On a cancellation, sendNotification is passed for two parameters together with the current
     * updateFuture. Otherwise it may ask whether future appointments should change, and saving
     * happens only after that answer.
     */
    override fun handleAppointmentCancelOrUpdateDialog(
        isResultOk: Boolean,
        isCancellation: Boolean,
        sendNotification: Boolean,
        businessNote: String?,
    ) {
        if (isResultOk) {
            if (isCancellation) {
                performActionOnBooking(
                    appointmentDetails,
                    createAppointmentActionParams(
                        BookingAction.CANCEL,
                        businessNote,
                        sendNotification,
                        sendNotification,
                        updateFuture,
                    )
                )
            } else {
                notifyAboutReschedule = sendNotification
                if (
                    AppointmentUtils.shouldAskAboutFutureAppointmentsCancelOrUpdate(
                        originalAppointmentDetails = originalAppointmentDetails,
                        newBookedFrom = appointmentDetails?.getBookedFromAsDate(),
                        newBookedTill = appointmentDetails?.getBookedTillAsDate(),
                        false,
                    )
                ) {
                    // If there is no original appointment, nothing is navigated to and no save is
                    // requested.
                    originalAppointmentDetails?.let { appointmentDetails ->
                        postDelayedAction {
                            navigateTo(
                                AppointmentUtils.getFutureAppointmentsCancelOrUpdateConfirmDialogEntryDataObject(
                                    resourcesResolver,
                                    localizationHelperResolver,
                                    appointmentDetails,
                                    isCancellation = false,
                                    Consumer { updateFuture ->
                                        this.updateFuture = updateFuture
                                        // updateFuture is stored before saving so that the save
                                        // picks up the user's choice.
                                        saveAppointmentOrCollectDeposit()
                                    },
                                )
                            )
                        }
                    }
                } else {
                    // Cleared explicitly so that a value left from an earlier dialog is not
                    // reused.
                    updateFuture = false
                    saveAppointmentOrCollectDeposit()
                }
            }
        }
    }

    /**
     * In EDIT state the deposit fields keep whatever they already hold.
     */
    override fun onAppointmentDetailsSet() {
        if (state == State.ADD) {
            updateDepositState()
        }
    }

    /**
     * The lambda parameters are read into locals so the returned params are a snapshot. The toggle
     * callback writes the field and posts an event so the view asks for fresh params; for example,
     * toggling on yields checked = true on the next call.
     */
    fun getDepositRequiredParams(): DepositRequiredParams? {
        val depositMethod = this.depositMethod ?: return null
        val depositChecked = this.depositChecked
        val depositAvailable = this.depositAvailable
        return DepositRequiredParams(
            checked = depositChecked,
            onCheckedChange = { depositChecked ->
                this.depositChecked = depositChecked
                depositToggleChangedEvent.postEvent()
            },
            enabled = depositAvailable,
            method = depositMethod,
        )
    }

    /**
     * A deposit is collected only when it is both available and checked; a checked toggle on an
     * unavailable deposit still just saves.
     */
    fun saveAppointmentOrCollectDeposit() {
        if (depositAvailable && depositChecked) {
            collectDepositEvent.postEvent()
        } else {
            requestSaveAppointmentEvent.postEvent()
        }
    }

    fun reportBookingActionEvent(eventAction: String) {
        analyticsResolver.reportBusinessBookingAction(
            eventAction = eventAction,
            screenName = "new_appointment",
            transactionId = appointmentDetails
                ?.paymentInfo
                ?.transactionInfo
                ?.id,
            appointmentId = appointmentDetails?.appointmentUid,
            totalValue = appointmentDetails?.totalValue,
            customerDetailed = customerDetailed,
            isManualUser = customerMultiMode.mode == CustomerMultiModeType.MANUAL,
            depositAvailable = depositAvailable,
            requireDeposit = depositChecked,
            paymentMethod = depositMethod?.name?.lowercase(),
        )
    }

    fun reportCalendarSettingsAction(eventAction: String) {
        analyticsResolver.reportCalendarSettingsAction(
            eventAction = eventAction,
            screenName = "new_appointment",
        )
    }

    /**
     * The action type is EDIT whenever an original appointment exists, even if it is being
     * rebooked, and NEW otherwise.
     */
    fun startFirestoreCalendarBookingEventReceivalConfirmation() {
        super.startFirestoreCalendarBookingEventReceivalConfirmation(
            if (originalAppointmentDetails != null) {
                CalendarDataObservabilityUtils.CalendarEventReceivalData.ActionType.EDIT
            } else {
                CalendarDataObservabilityUtils.CalendarEventReceivalData.ActionType.NEW
            }
        )
    }

    fun createHeaderParams(): HeaderSmallParams {
        val appointmentDetails = this.appointmentDetails
        // The edit header with back icon and id subtitle needs both EDIT state and loaded details;
        // otherwise the new-booking header with a close icon is used.
        return if (state == State.EDIT && appointmentDetails != null) {
            HeaderSmallParams(
                icon = ClickableContent(
                    content = IconParams(R.drawable.control_back),
                    onClick = { backPressed() }
                ),
                title = resourcesResolver.getString(R.string.booking_edit_appointment),
                subtitle = AppointmentUtils.getIdWithSource(appointmentDetails, resourcesResolver)
            )
        } else {
            HeaderSmallParams(
                icon = ClickableContent(
                    content = IconParams(R.drawable.control_close_large),
                    onClick = { backPressed() }
                ),
                title = resourcesResolver.getString(R.string.booking_new_booking_header),
            )
        }
    }

    fun handleAppointmentResponse(appointmentResponse: AppointmentResponse) {
        this.appointmentDetails = appointmentResponse.appointmentDetails
        this.customerDetailed = appointmentResponse.customer
    }

    /**
     * This only ever sets the flag to true; it is not cleared here.
     */
    fun updateForceResetTravellingAddressIfNeeded() {
        if (customerMultiMode.mode == CustomerMultiModeType.CUSTOMER_CARD) {
            forceResetTravelingAddress = true
        }
    }

    /**
     * Falls back in order: the argument, the appointment's mode, then a mode built from the merged
     * customer id. For example, with a null argument, no details and customer id 42, the mode
     * becomes CustomerMultiMode.create(42). If all three are null it returns and keeps the current
     * mode.
     */
    @JvmOverloads
    fun updateCustomerMultiMode(customerMultiMode: CustomerMultiMode? = null) {
        this.customerMultiMode = customerMultiMode
            ?: appointmentDetails?.customerMultiMode
            ?: customerDetailed?.customerMergedData?.id?.let { CustomerMultiMode.create(it) }
            ?: return
    }

    fun getTotal(): Double = appointmentDetails?.totalValue ?: 0.0

    /**
     * True only for a checked BLIK deposit whose walkthrough flag has not yet been cached as
     * shown.
     */
    fun canShowBlikWalkthrough(): Boolean =
        depositChecked &&
                depositMethod == Method.BLIK &&
                !cacheResolver.getFlag("blik_deposit_walkthrough_shown", false)

    /**
     * Maps one to one from the deposit method, and stays null when no method applies.
     */
    fun getDepositMode(): CollectDepositAmountViewModel.Mode? =
        when (depositMethod) {
            null -> null
            Method.KEYED_IN_PAYMENT -> CollectDepositAmountViewModel.Mode.KeyedInPayment
            Method.BLIK -> CollectDepositAmountViewModel.Mode.Blik
        }

    fun getNullableState(): State? =
        if (::state.isInitialized) {
            state
        } else {
            null
        }

    /**
     * Only the API countries "us" and "pl" get a method. For example, "pl" with a deposit-eligible
     * appointment, ADD state, the feature flag on and a non-rooted device gives BLIK and available
     * = true. Any other country gives a null method, so deposits are unavailable and
     * getDepositRequiredParams returns null.
     */
    private fun updateDepositState() {
        val depositMethod = when (cacheResolver.getApiCountry()) {
            "us" -> Method.KEYED_IN_PAYMENT
            "pl" -> Method.BLIK
            else -> null
        }
        this.depositMethod = depositMethod
        this.depositAvailable =
            !RootUtils.isRooted &&
                    depositMethod != null &&
                    appointmentDetails?.isDepositAvailable == true &&
                    state == State.ADD &&
                    externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_DEPOSIT_AVAILABLE_ON_BUSINESS_APPOINTMENT)
    }

}
