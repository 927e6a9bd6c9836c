/*
 * Drives a screen that shows and sets the group size of a group booking, either for an appointment
 * being created or for an existing repeating booking. In creation mode, start keeps the caller's
 * params builder and sends a dry-run create request with GROUP repeating params. The booking dates
 * it returns become list cards, and applyClicked hands the resulting size back to the caller. In
 * existing mode, editing is off and the repeating booking details are fetched; each extra booking
 * card opens appointment details, and an OK result from there marks the set as changed and
 * triggers a refetch. Child screen results arrive through beBackWithData, and updateView is the
 * only method that writes the Compose state fields.
 */
package net.quamera.business.mvvm.appointment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest
import net.quamera.business.lib.connection.request.business.RepeatingBookingDetailsRequest
import net.quamera.business.lib.data.business.RepeatingEndType
import net.quamera.business.lib.data.business.RepeatingInterval
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfo
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfoParams
import net.quamera.business.lib.data.business.appointment.RepeatingBooking
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.compose.appointment.RecurringCardParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AppointmentGroupBookingViewModel : BaseViewModel<AppointmentGroupBookingViewModel.EntryDataObject>() {
    /**
     * True only in creation mode; it controls hint visibility, whether the size dropdown is
     * enabled and which bottom buttons appear.
     */
    private var editingEnabled: Boolean = false
    /**
     * Set in creation mode when the caller already had repeating params, which adds the remove
     * button.
     */
    private var removingEnabled: Boolean = false
    /**
     * Non-null only in creation mode; without it the dry run returns at once, so the size cannot
     * change in existing mode.
     */
    private var appointmentParamsBuilder: AppointmentParams.Builder? = null
    private var repeatingInfo: AppointmentRepeatingInfo? = null
    /**
     * Last dry-run result that passed validation; applyClicked does nothing while this is null.
     */
    private var newRepeatingInfo: AppointmentRepeatingInfo? = null
    /**
     * Set once a details screen opened from a card reports an OK result; it is reported to the
     * caller on back.
     */
    private var oneOfRepeatingBookingsChanged: Boolean = false

    var hintVisible by mutableStateOf(false)
    var dropdownParams by mutableStateOf<DropdownParams?>(null)
    var listItems by mutableStateOf(listOf<RecurringCardParams>())
    var totalText by mutableStateOf<String?>(null)
    var bottomButtons by mutableStateOf(BottomButtons.NONE)

    /**
     * Maps each allowed size from 2 to 10 to its plural label, built on first use. Key order
     * matches list order, so a selector index maps back through elementAt: index 0 gives 2 and
     * index 8 gives 10.
     */
    private val repeatNumberChoices: Map<Int, String> by lazy {
        (REPEAT_NUMBER_MIN..REPEAT_NUMBER_MAX).associateWith {
            resourcesResolver.getQuantityString(R.plurals.plural_person, it)
        }
    }

    /**
     * Results of any other type are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectorViewModel.ExitDataObject -> handleRepeatNumberChange(data)
            is AppointmentDetailsViewModel.ExitDataObject -> handleAppointmentResult(data)
        }
    }

    override fun backPressed() {
        // Also used as the close path when a first load fails, so the result carries only whether
        // a booking was changed.
        finishWithResult(ExitDataObject().applyResult(oneOfRepeatingBookingsChanged))
    }

    /**
     * Creation mode wins: when a builder is present, any repeatingInfo in the entry data is
     * ignored.
     */
    override fun start(data: EntryDataObject) {
        // New appointment
        data.appointmentParamsBuilder?.let {
            editingEnabled = true
            appointmentParamsBuilder = data.appointmentParamsBuilder
            removingEnabled = data.currentRepeatingInfoParams != null
            // Starts from the caller's current size or falls back to 2. With closeOnError, a
            // failed or invalid first dry run leaves the screen.
            requestAppointmentDryRunWithNewRepeating(
                repeatNumber = data.currentRepeatingInfoParams?.repeatNumber ?: REPEAT_NUMBER_MIN,
                closeOnError = true,
            )

            return
        }

        // Existing appointment
        data.repeatingInfo?.let {
            // Read-only mode: no dry run is possible, and the details request supplies the cards.
            editingEnabled = false
            repeatingInfo = data.repeatingInfo
            requestRepeatingBookingDetails()
        }
    }

    fun hintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.group_booking),
                hint = resourcesResolver.getString(R.string.group_booking_hint),
            )
        )
    }

    fun applyClicked() {
        // Sends the size from the server's dry-run result, not the last value picked in the
        // dropdown.
        newRepeatingInfo?.let {
            finishWithResult(
                ExitDataObject(
                    newRepeatingInfoParams = getRepeatingInfoParamsForGroupBooking(it.repeatNumber),
                ).applyResultOk()
            )
        }
    }

    /**
     * Delete finishes with an OK result that carries no repeating params, and go back only closes
     * the dialog.
     */
    fun removeClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.misc_trash),
                    type = CircleModalIconParams.Type.Negative,
                ),
                header = resourcesResolver.getString(R.string.group_booking_delete_header),
                paragraph = resourcesResolver.getString(R.string.group_booking_delete_paragraph),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.group_booking_delete_button),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                    onClick = { finishWithResult(ExitDataObject().applyResultOk()) },
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {},
                )
            )
        )
    }

    /**
     * Dry run of appointment creation to get new repeating info. Page is finished on error if closeOnError is set.
     */
    private fun requestAppointmentDryRunWithNewRepeating(
        repeatNumber: Int,
        closeOnError: Boolean = false
    ) {
        // Existing mode has no builder, so this path stops here.
        val paramsBuilder = appointmentParamsBuilder ?: return

        // The request type is set to serialize null fields.
        val endpoint = getRequestEndpoint(CreateAppointmentRequest::class.java, RequestType.Quamera(serializeNull = true))
        resolve(
            request = endpoint.postDryRun(
                businessId = cacheResolver.getBusinessId(),
                params = paramsBuilder
                    .newRepeatingInfoParams(getRepeatingInfoParamsForGroupBooking(repeatNumber))
                    .build()
            ),
            onSuccess = {
                val newRepeatingInfo = it.appointmentDetails.newRepeatingInfo
                val subbookingDetails = it.appointmentDetails.subbookings?.firstOrNull()
                if (
                    newRepeatingInfo != null &&
                    newRepeatingInfo.interval == RepeatingInterval.GROUP &&
                    newRepeatingInfo.repeatNumber != 0 &&
                    subbookingDetails != null
                ) {
                    // Accepted only for a GROUP interval with a nonzero count and at least one
                    // subbooking. The first subbooking is the template for every card. Size
                    // changes call this without closeOnError, so a rejected result keeps the
                    // previous view.
                    this@AppointmentGroupBookingViewModel.newRepeatingInfo = newRepeatingInfo
                    updateView(
                        repeatNumber = newRepeatingInfo.repeatNumber,
                        listItems = getItemsFromNewRepeatingInfo(
                            newRepeatingInfo = newRepeatingInfo,
                            subbookingDetails = subbookingDetails
                        ),
                        totalText = newRepeatingInfo.total
                    )
                } else if (closeOnError) {
                    backPressed()
                }
            },
            onError = { if (closeOnError) backPressed() }
        )
    }

    /**
     * The group size travels as repeatNumber of a GROUP interval that ends after that many
     * bookings.
     */
    private fun getRepeatingInfoParamsForGroupBooking(repeatNumber: Int) = AppointmentRepeatingInfoParams(
        interval = RepeatingInterval.GROUP,
        endType = RepeatingEndType.AFTER,
        repeatNumber = repeatNumber,
    )

    // Getting items lists

    private fun getItemsFromNewRepeatingInfo(
        newRepeatingInfo: AppointmentRepeatingInfo,
        subbookingDetails: SubbookingDetails,
    ): List<RecurringCardParams> {
        // One card per returned booking date, each reusing the first subbooking's details with its
        // own from and till times; a null list gives no cards.
        return newRepeatingInfo.bookingDates.orEmpty().map {
            RecurringCardParams.create(
                subbookingDetails = subbookingDetails,
                bookedFromToOverride = it.getBookedFromAsDate(),
                bookedTillToOverride = it.getBookedTillAsDate(),
                resourcesResolver = resourcesResolver,
                localizationHelperResolver = localizationHelperResolver,
                utilsResolver = utilsResolver,
            )
        }
    }

    /**
     * Both callers use the default closeOnError of false, so a failed fetch leaves the current
     * view as it is.
     */
    private fun requestRepeatingBookingDetails(closeOnError: Boolean = false) {
        val repeatingInfo = repeatingInfo ?: return
        resolve(
            request = getRequestEndpoint(RepeatingBookingDetailsRequest::class.java)
                .get(cacheResolver.getBusinessId(), repeatingInfo.id),
            onSuccess = {
                val repeatingBooking = it.repeatingBooking
                val repeatNumber = repeatingBooking?.repeatNumber
                if (
                    repeatingBooking != null &&
                    repeatingBooking.repeatInterval == RepeatingInterval.GROUP &&
                    repeatNumber != null
                ) {
                    // The total text comes from the stored repeatingInfo, not from the fetched
                    // booking.
                    updateView(
                        repeatNumber = repeatNumber,
                        listItems = getItemsFromRepeatingBooking(repeatingBooking),
                        totalText = repeatingInfo.total,
                    )
                } else if (closeOnError) {
                    backPressed()
                }
            },
            onError = { if (closeOnError) backPressed() }
        )
    }

    /**
     * Only extra bookings become cards. Clicking one opens its details, and that screen's result
     * returns through handleAppointmentResult.
     */
    private fun getItemsFromRepeatingBooking(repeatingBooking: RepeatingBooking): List<RecurringCardParams> {
        return repeatingBooking.extraBookings.orEmpty().map {
            RecurringCardParams.create(
                booking = it,
                resourcesResolver = resourcesResolver,
                localizationHelperResolver = localizationHelperResolver,
                utilsResolver = utilsResolver,
                onClick = {
                    navigateTo(
                        AppointmentDetailsViewModel.EntryDataObject.Normal(
                            appointmentUid = it.appointmentUid,
                        )
                    )
                }
            )
        }
    }

    private fun updateView(
        repeatNumber: Int,
        listItems: List<RecurringCardParams>,
        totalText: String?,
    ) {
        // The hint shows only while editing is possible.
        hintVisible = editingEnabled

        // The selector preselects the current size by key position: size 4 gives index 2, and a
        // size outside 2 to 10 gives -1. The click handler captures the repeatNumber of this
        // update.
        dropdownParams = DropdownParams(
            text = resourcesResolver.getQuantityString(R.plurals.plural_person, repeatNumber),
            label = resourcesResolver.getString(R.string.group_booking_size),
            enabled = editingEnabled,
            onClick = {
                navigateTo(
                    SelectorViewModel.EntryDataObject(
                        selectorData = SelectorViewModel.SelectorData(
                            choices = repeatNumberChoices.values.toList(),
                            selectedObjectIndex = repeatNumberChoices.keys.indexOf(repeatNumber),
                        ),
                        title = resourcesResolver.getString(R.string.group_booking_size),
                    )
                )
            },
        )

        this.listItems = listItems
        this.totalText = totalText

        // Example: creation mode with existing repeating params gives APPLY_WITH_REMOVE, and
        // existing mode always gives NONE.
        bottomButtons = when {
            !editingEnabled -> BottomButtons.NONE
            removingEnabled -> BottomButtons.APPLY_WITH_REMOVE
            else -> BottomButtons.APPLY
        }
    }

    /**
     * A null index means nothing was picked. Otherwise, for example, index 3 requests a dry run
     * for a size of 5. Without closeOnError, a failure keeps the shown state.
     */
    private fun handleRepeatNumberChange(exitDataObject: SelectorViewModel.ExitDataObject) {
        exitDataObject.selectedValueIndex?.let {
            requestAppointmentDryRunWithNewRepeating(
                repeatNumber = repeatNumberChoices.keys.elementAt(it)
            )
        }
    }

    private fun handleAppointmentResult(data: AppointmentDetailsViewModel.ExitDataObject) {
        // Replaces the stored repeating info when the details screen returned one, so the refetch
        // uses its id and total.
        if (data.isResultOk()) {
            oneOfRepeatingBookingsChanged = true
            data.appointmentDetails?.repeatingInfo?.let { repeatingInfo = it }
            requestRepeatingBookingDetails()
        }
    }

    /**
     * Entry params
     */
    class EntryDataObject private constructor(
        val appointmentParamsBuilder: AppointmentParams.Builder? = null, // For new appointment creation
        val currentRepeatingInfoParams: AppointmentRepeatingInfoParams? = null, // For new appointment creation
        val repeatingInfo: AppointmentRepeatingInfo? = null, // For existing repeating booking
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.APPOINTMENT_GROUP_BOOKING) {
        /**
         * With a private constructor, these factories are the only way to build entry data, and
         * each fills just one mode's fields.
         */
        companion object {
            @JvmStatic
            fun createForNewAppointment(
                appointmentParamsBuilder: AppointmentParams.Builder,
                currentRepeatingInfoParams: AppointmentRepeatingInfoParams?,
            ) = EntryDataObject(
                appointmentParamsBuilder = appointmentParamsBuilder,
                currentRepeatingInfoParams = currentRepeatingInfoParams,
            )

            @JvmStatic
            fun createForExistingAppointment(repeatingInfo: AppointmentRepeatingInfo) = EntryDataObject(
                repeatingInfo = repeatingInfo,
            )
        }
    }

    /**
     * Exit params
     */
    class ExitDataObject(
        val newRepeatingInfoParams: AppointmentRepeatingInfoParams? = null,
    ) : BaseExitDataObject()

    /**
     * Picked in updateView from editingEnabled and removingEnabled.
     */
    enum class BottomButtons {
        NONE, APPLY, APPLY_WITH_REMOVE,
    }

    companion object {
        /**
         * Inclusive bounds of the selectable group size, and 2 is also the default for a new group
         * booking.
         */
        private const val REPEAT_NUMBER_MIN = 2
        private const val REPEAT_NUMBER_MAX = 10
    }
}
