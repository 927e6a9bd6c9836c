/*
 * Runs the booking settings screen: it loads the business details on start, turns them into row
 * texts and switch states, and saves each change with a PUT whose response refreshes that state.
 * Tapping an interval row opens a selector. The tapped row's type is kept in bookingIntervalType
 * so that beBackWithData can send the selector's result to the matching handler. A new min lead
 * time is first checked against the last-minute discount hours, and a max lead time under one
 * month goes through a warning dialog before it is saved. The cached intervals hold the last
 * values the server returned; they preselect the selector row and serve as the old values in
 * analytics, so change reporting must run before updateState replaces them.
 */
package net.quamera.business.mvvm.bookingsettings

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.discounts.LastMinuteRequest
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BookingSettingsViewModel : BaseViewModel<BookingSettingsViewModel.EntryDataObject>() {

    /**
     * The last values the server returned, set only in updateState. onIntervalClick uses them to
     * find the preselected row, and the reporting code uses them as old values.
     */
    private var minLeadTimeInterval: TimeInterval? = null
    private var maxLeadTimeInterval: TimeInterval? = null
    private var modificationTimeInterval: TimeInterval? = null
    /**
     * Selector choices that are not saved yet. The delayed max lead dialog and its keep button
     * read maxLeadTimeIntervalCandidate when they run, and reportBusinessDetailsChanges compares
     * modificationTimeIntervalCandidate with the server's value.
     */
    private var minLeadTimeIntervalCandidate: TimeInterval? = null
    private var maxLeadTimeIntervalCandidate: TimeInterval? = null
    private var modificationTimeIntervalCandidate: TimeInterval? = null

    /**
     * Copied from the entry data in start. When it is true, the first load switches the booking
     * mode to AUTOMATIC if the server has any other mode.
     */
    private var shouldChangeModeToAuto = false

    /**
     * Observed by the UI. The setter is private, so only updateState replaces it, and it does so
     * with copy.
     */
    var state by mutableStateOf(BookingSettingsState())
        private set

    /**
     * Which interval row opened the selector. It is set just before navigating and read when the
     * result comes back.
     */
    private var bookingIntervalType: BookingIntervalType? = null

    /**
     * Ignores every result that is not from SelectorViewModel. With no pending row type, the else
     * branch drops the selection.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is SelectorViewModel.ExitDataObject) {
            when (bookingIntervalType) {
                BookingIntervalType.MIN_LEAD -> handleMinLeadTimeSelectionData(data)
                BookingIntervalType.MAX_LEAD -> handleMaxLeadTimeSelectionData(data)
                BookingIntervalType.MODIFICATION -> handleModificationTimeSelectionData(data)
                else -> {}
            }
            // Cleared after routing, so a later selector result with no new row tap is not applied
            // to the old row.
            bookingIntervalType = null
        }
    }

    /**
     * Also used as the onError path of both GET requests, so a failed load closes the screen with
     * an empty result.
     */
    override fun backPressed() = finishWithResult(ExitDataObject())

    /**
     * The flag must be stored before the request starts, because the load's success callback reads
     * it.
     */
    override fun start(data: EntryDataObject) {
        shouldChangeModeToAuto = data.shouldChangeModeToAuto
        requestBusinessDetails()
    }

    /**
     * Sends only bookingMode. The switch follows the server: state changes in the PUT's onSuccess
     * through updateState, not on the tap itself.
     */
    fun onAutomaticConfirmationChecked(isChecked: Boolean) {
        val mode = if (isChecked) {
            BusinessBookingMode.AUTOMATIC
        } else {
            BusinessBookingMode.SEMI_AUTOMATIC
        }
        val params = BusinessDetailsParamsNew(
            bookingMode = mode,
        )

        requestUpdateBusinessDetails(params)
    }

    /**
     * Sends only timeSlotsOptimization. As with the confirmation switch, the shown value changes
     * only when the PUT response reaches updateState.
     */
    fun onGapsOptimizationChecked(isChecked: Boolean) {
        val params = BusinessDetailsParamsNew(
            timeSlotsOptimization = isChecked,
        )

        requestUpdateBusinessDetails(params)
    }


    /**
     * Reports both hint events on each tap, then opens a hint dialog with the screen title and the
     * hint text.
     */
    fun onHeaderHintClick() {
        analyticsResolver.reportConfirmationModeHintShown()
        analyticsResolver.reportLeadTimeHintShown()
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.business_settings_booking),
                hint = getString(R.string.booking_settings_hint),
            )
        )
    }

    fun onBookingMinLeadIntervalClick() {
        onIntervalClick(BookingIntervalType.MIN_LEAD)
    }

    fun onBookingMaxLeadIntervalClick() {
        onIntervalClick(BookingIntervalType.MAX_LEAD)
    }

    fun onBookingModificationIntervalClick() {
        onIntervalClick(BookingIntervalType.MODIFICATION)
    }

    /**
     * Each branch picks the option list, the cached value, the row format string and the selector
     * hint for its row type. For example, with a cached min lead of 1 hour, indexOf finds it at
     * index 2, so the selector opens on the third option. A null or unlisted cached value makes
     * indexOf return -1, and that result goes through IntUtils.zeroIfLessOrNull.
     */
    private fun onIntervalClick(bookingIntervalType: BookingIntervalType) {
        val selectionIntervals: List<TimeInterval>
        val selectedTimeInterval: TimeInterval?
        val stringRes: Int
        val placeholderStringRes: Int

        when (bookingIntervalType) {
            BookingIntervalType.MIN_LEAD -> {
                selectionIntervals = MIN_LEAD_TIME_INTERVALS
                selectedTimeInterval = minLeadTimeInterval
                stringRes = R.string.booking_lead_time_and_cancellation_before_time_start
                placeholderStringRes = R.string.booking_lead_time_and_cancellation_min_lead
            }

            BookingIntervalType.MAX_LEAD -> {
                selectionIntervals = MAX_LEAD_TIME_INTERVALS
                selectedTimeInterval = maxLeadTimeInterval
                stringRes = R.string.booking_lead_time_and_cancellation_in_the_future
                placeholderStringRes = R.string.booking_lead_time_and_cancellation_max_lead
            }

            BookingIntervalType.MODIFICATION -> {
                selectionIntervals = MODIFICATION_TIME_INTERVALS
                selectedTimeInterval = modificationTimeInterval
                stringRes = R.string.booking_lead_time_and_cancellation_cancelling
                placeholderStringRes = R.string.booking_lead_time_and_cancellation_prefix_text
            }
        }
        // Options use the same format string as the row's listing text, so each option reads like
        // the row would read after saving.
        val selectionList = generateSelectionList(stringRes, selectionIntervals)
        // Must be set before navigateTo, because beBackWithData routes the selector's result by
        // this value.
        this.bookingIntervalType = bookingIntervalType
        val selectedIndex = IntUtils.zeroIfLessOrNull(selectionIntervals.indexOf(selectedTimeInterval))
        val placeholderString = getString(placeholderStringRes)
        val saveButtonTitle = getString(R.string.save)
        val selectorData = SelectorViewModel.SelectorData(selectionList, selectedIndex)

        navigateTo(SelectorViewModel.EntryDataObject(
            selectorData = selectorData,
            hint = placeholderString,
            buttonText = saveButtonTitle
        ))
    }

    /**
     * Loads the details with a GET for the cached business id. On failure the screen closes
     * through backPressed.
     */
    private fun requestBusinessDetails() {
        val request = getRequestEndpoint(BusinessDetailsRequest::class.java).get(id = cacheResolver.getBusinessId())
        resolve(
            request,
            onError = { backPressed() },
            onSuccess = {
                val businessDetails = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(it)
                if (shouldChangeModeToAuto && BusinessBookingMode.AUTOMATIC != businessDetails.bookingMode) {
                    // The state follows the loaded details until the mode change is saved. The
                    // switch turns on when that PUT succeeds and reaches updateState.
                    updateState(businessDetails)

                    // The PUT's response goes through the usual success path, so the change is
                    // reported and a saved toast is shown even though the user did not touch the
                    // switch.
                    val params = BusinessDetailsParamsNew(
                        bookingMode = BusinessBookingMode.AUTOMATIC,
                    )

                    requestUpdateBusinessDetails(params)
                } else {
                    updateState(businessDetails)
                }
            },
        )
    }

    /**
     * Decides whether a new min lead time can be saved directly. The last-minute hours become a
     * TimeInterval and are compared with the choice. For example, with 2 last-minute hours, a
     * choice of 1 hour is saved at once, while 2 or 3 hours opens the warning dialog, because only
     * a strictly greater last-minute value skips it. If this GET fails, the screen closes and the
     * choice is not saved.
     */
    private fun requestLastMinuteDetails(newMinLeadTimeInterval: TimeInterval) {
        val request = getRequestEndpoint(LastMinuteRequest::class.java).get(cacheResolver.getBusinessId())
        resolve(
            request,
            onError = { backPressed() },
            onSuccess = { lastMinuteResponse ->
                val currentLastMinuteInterval = TimeInterval(hours = lastMinuteResponse.lastMinuteHours)
                if (currentLastMinuteInterval > newMinLeadTimeInterval) {
                    val params = BusinessDetailsParamsNew(
                        bookingMinLeadTime = newMinLeadTimeInterval,
                    )

                    requestUpdateBusinessDetails(params)
                } else {
                    navigateTo(createMinLeadTimeConfirmDialogEntryData(newMinLeadTimeInterval))
                }
            },
        )
    }

    /**
     * Sends only the fields set in params. On success the order matters: changes are reported
     * against the cached values first, then updateState overwrites them, then the toast shows. No
     * onError handler is passed here.
     */
    private fun requestUpdateBusinessDetails(params: BusinessDetailsParamsNew) {
        val request = getRequestEndpoint(BusinessDetailsRequest::class.java)
            .put(
                businessId = cacheResolver.getBusinessId(),
                businessParamsNew = params,
            )

        resolve(
            request,
            onSuccess = {
                val businessDetails = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(it)
                reportBusinessDetailsChanges(businessDetails)
                updateState(businessDetails)
                showSuccessToast(R.string.saved)
            },
        )
    }

    /**
     * The cached intervals are assigned first because the three listing texts below are built from
     * them. For example, a min lead of 30 minutes gives the before-time-start format string filled
     * with the translated interval.
     */
    private fun updateState(businessDetails: BusinessDetails) {
        minLeadTimeInterval = businessDetails.bookingMinLeadTime
        maxLeadTimeInterval = businessDetails.bookingMaxLeadTime
        modificationTimeInterval = businessDetails.bookingMaxModificationTime

        state = state.copy(
            minLeadTimeListingText = getSelectedTimeIntervalText(
                R.string.booking_lead_time_and_cancellation_before_time_start,
                minLeadTimeInterval
            ),
            maxLeadTimeListingText = getSelectedTimeIntervalText(
                R.string.booking_lead_time_and_cancellation_in_the_future,
                maxLeadTimeInterval
            ),
            modificationTimeListingText = getSelectedTimeIntervalText(
                R.string.booking_lead_time_and_cancellation_cancelling,
                modificationTimeInterval
            ),
            isAutomaticConfirmationEnabled = BusinessBookingMode.AUTOMATIC == businessDetails.bookingMode,
            isGapsOptimizationEnabled = businessDetails.isTimeSlotsOptimization
        )
    }

    /**
     * A null index or one outside the list does nothing, because getOrNull returns null. Saving is
     * left to requestLastMinuteDetails, which checks the last-minute discount first.
     */
    private fun handleMinLeadTimeSelectionData(exitDataObject: SelectorViewModel.ExitDataObject) {
        exitDataObject.selectedValueIndex?.let { selectedValueIndex ->
            MIN_LEAD_TIME_INTERVALS.getOrNull(selectedValueIndex)?.let {
                minLeadTimeIntervalCandidate = it
                requestLastMinuteDetails(it)
            }
        }
    }

    /**
     * Choices below SUGGESTED_MAX_LEAD_TIME (one month), which are 7 and 14 days, open the warning
     * dialog. One month or longer is saved at once. The dialog is posted through postDelayedAction
     * and reads the candidate only when it runs.
     */
    private fun handleMaxLeadTimeSelectionData(exitDataObject: SelectorViewModel.ExitDataObject) {
        exitDataObject.selectedValueIndex?.let { selectedValueIndex ->
            MAX_LEAD_TIME_INTERVALS.getOrNull(selectedValueIndex)?.let { selectedInterval ->
                maxLeadTimeIntervalCandidate = selectedInterval
                if (selectedInterval < SUGGESTED_MAX_LEAD_TIME) {
                    postDelayedAction {
                        maxLeadTimeIntervalCandidate?.let { exitInterval ->
                            navigateTo(createMaxLeadTimeConfirmDialogEntryData(exitInterval))
                        }
                    }
                    // Returns from the whole function, because the let lambdas are inline. This
                    // skips the direct save below.
                    return
                }
                val params = BusinessDetailsParamsNew(
                    bookingMaxLeadTime = maxLeadTimeIntervalCandidate,
                )
                requestUpdateBusinessDetails(params)
            }
        }
    }

    /**
     * Reports the change from the cached value to the candidate before the PUT.
     * reportBusinessDetailsChanges then skips a second report if the server returns that same
     * candidate.
     */
    private fun handleModificationTimeSelectionData(exitDataObject: SelectorViewModel.ExitDataObject) {
        exitDataObject.selectedValueIndex?.let { selectedValueIndex ->
            MODIFICATION_TIME_INTERVALS.getOrNull(selectedValueIndex)?.let {
                modificationTimeIntervalCandidate = it
                analyticsResolver.reportRescheduleTimeChanged(
                    oldValue = modificationTimeInterval,
                    newValue = modificationTimeIntervalCandidate
                )
                val params = BusinessDetailsParamsNew(
                    bookingMaxModificationTime = modificationTimeIntervalCandidate,
                )
                requestUpdateBusinessDetails(params)
            }
        }
    }

    /**
     * The dialog cannot be dismissed, so one of its two buttons always starts a save. Confirm
     * saves the suggested 15 minutes. Cancel still saves the user's choice, taken from this
     * method's parameter.
     */
    private fun createMinLeadTimeConfirmDialogEntryData(minLeadTimeInterval: TimeInterval): ConfirmDialogViewModel.EntryDataObject {
        val circleParams = CircleModalIconParams(
            content = CircleModalIconParams.Content.Icon(R.drawable.control_info_large),
            type = CircleModalIconParams.Type.Info
        )
        val title = getString(R.string.heads_up)
        val description = getString(R.string.last_minute_lead_time_warning)
        val confirmButton = ConfirmDialogViewModel.ButtonData(
            text = StringUtils.formatSafe(
                getString(R.string.booking_lead_time_max_warning_change),
                resourcesResolver.translateTimeInterval(SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT)
            ),
            onClick = {
                requestUpdateBusinessDetails(
                    BusinessDetailsParamsNew(
                        bookingMinLeadTime = SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT
                    )
                )
            },
        )
        val cancelButton = ConfirmDialogViewModel.ButtonData(
            text = getString(R.string.cancel),
            type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
            onClick = {
                requestUpdateBusinessDetails(
                    BusinessDetailsParamsNew(
                        bookingMinLeadTime = minLeadTimeInterval
                    )
                )
            },
        )

        return ConfirmDialogViewModel.EntryDataObject(
            icon = circleParams,
            header = title,
            paragraph = description,
            firstButton = confirmButton,
            secondButton = cancelButton,
            canBeDismissed = false
        )
    }

    /**
     * The description and the keep button show the chosen interval, and confirm saves the
     * suggested one month. The keep button saves maxLeadTimeIntervalCandidate as it is when
     * tapped, not the parameter. The second analytics argument is true for the suggested value and
     * false for keep.
     */
    private fun createMaxLeadTimeConfirmDialogEntryData(maxLeadTimeInterval: TimeInterval): ConfirmDialogViewModel.EntryDataObject {
        val circleParams = CircleModalIconParams(
            content = CircleModalIconParams.Content.Icon(R.drawable.control_info_large),
            type = CircleModalIconParams.Type.Info
        )
        val title = getString(R.string.heads_up)
        val description = StringUtils.formatSafe(
            getString(R.string.booking_lead_time_max_warning_description),
            resourcesResolver.translateTimeInterval(maxLeadTimeInterval)
        )
        val confirmButton = ConfirmDialogViewModel.ButtonData(
            text = StringUtils.formatSafe(
                getString(R.string.booking_lead_time_max_warning_change),
                resourcesResolver.translateTimeInterval(SUGGESTED_MAX_LEAD_TIME)
            ),
            onClick = {
                analyticsResolver.reportMaxLeadTimeWarning(false, true)
                requestUpdateBusinessDetails(
                    BusinessDetailsParamsNew(
                        bookingMaxLeadTime = SUGGESTED_MAX_LEAD_TIME
                    )
                )
            },
        )
        val cancelButton = ConfirmDialogViewModel.ButtonData(
            text = StringUtils.formatSafe(
                getString(R.string.keep_format),
                resourcesResolver.translateTimeInterval(maxLeadTimeInterval)
            ),
            type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
            onClick = {
                analyticsResolver.reportMaxLeadTimeWarning(false, false)
                requestUpdateBusinessDetails(
                    BusinessDetailsParamsNew(
                        bookingMaxLeadTime = maxLeadTimeIntervalCandidate
                    )
                )
            },
        )

        return ConfirmDialogViewModel.EntryDataObject(
            icon = circleParams,
            header = title,
            paragraph = description,
            firstButton = confirmButton,
            secondButton = cancelButton,
            canBeDismissed = false
        )
    }

    /**
     * Fills a row's format string with the translated interval. updateState uses it to build each
     * listing text.
     */
    private fun getSelectedTimeIntervalText(@StringRes stringRes: Int, selectedTimeInterval: TimeInterval?) =
        StringUtils.formatSafe(
            getString(stringRes),
            resourcesResolver.translateTimeInterval(selectedTimeInterval)
        )

    /**
     * Builds one option string per interval, in list order, so an option's index matches its index
     * in the interval list.
     */
    private fun generateSelectionList(
        @StringRes placeholderStringRes: Int,
        intervals: List<TimeInterval>
    ) = intervals.map { timeInterval ->
        StringUtils.formatSafe(
            getString(placeholderStringRes),
            resourcesResolver.translateTimeInterval(timeInterval)
        )
    }

    /**
     * Must run before updateState, which overwrites minLeadTimeInterval and the other cached
     * values that are reported here as oldInterval. Each report fires when the value the server
     * returned differs from the cached one. The modification time, already reported before the
     * PUT, is reported again only if the returned value also differs from its candidate.
     */
    private fun reportBusinessDetailsChanges(businessDetails: BusinessDetails) {
        if (minLeadTimeInterval != businessDetails.bookingMinLeadTime) {
            analyticsResolver.reportMinLeadTimeChanged(
                oldValue = minLeadTimeInterval,
                newValue = businessDetails.bookingMinLeadTime
            )
        }
        if (maxLeadTimeInterval != businessDetails.bookingMaxLeadTime) {
            analyticsResolver.reportMaxLeadTimeChanged(
                oldValue = maxLeadTimeInterval,
                newValue = businessDetails.bookingMaxLeadTime
            )
        }
        // For example, with 1 hour cached and 2 hours picked, the handler has already reported 1
        // hour to 2 hours. If the server returns 2 hours, the candidate matches and nothing more
        // is reported. If it returns 3 hours, 1 hour to 3 hours is reported.
        if (modificationTimeInterval != businessDetails.bookingMaxModificationTime &&
            modificationTimeIntervalCandidate != businessDetails.bookingMaxModificationTime
        ) {
            analyticsResolver.reportRescheduleTimeChanged(
                oldValue = modificationTimeInterval,
                newValue = businessDetails.bookingMaxModificationTime
            )
        }
    }

    /**
     * The defaults (empty texts and both switches off) show until the first load reaches
     * updateState.
     */
    data class BookingSettingsState(
        val minLeadTimeListingText: String = "",
        val maxLeadTimeListingText: String = "",
        val modificationTimeListingText: String = "",
        val isAutomaticConfirmationEnabled: Boolean = false,
        val isGapsOptimizationEnabled: Boolean = false,
    )

    /**
     * Selects the options, cached value and strings in onIntervalClick, and the handler in
     * beBackWithData.
     */
    enum class BookingIntervalType {
        MIN_LEAD,
        MAX_LEAD,
        MODIFICATION,
    }

    /**
     * Passing true makes the first successful load switch the booking mode to AUTOMATIC.
     */
    data class EntryDataObject(
        val shouldChangeModeToAuto: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOKING_SETTINGS)

    /**
     * Carries no data; backPressed uses it both for a normal exit and after a failed load.
     */
    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Fallback values offered in the warning dialogs. The min lead value equals the first
         * MIN_LEAD_TIME_INTERVALS entry, and the max lead value equals the third
         * MAX_LEAD_TIME_INTERVALS entry.
         */
        val SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT = TimeInterval(minutes = 15)
        val SUGGESTED_MAX_LEAD_TIME = TimeInterval(months = 1)
        /**
         * The selector returns an index into the list that built its options, so each list stays
         * in ascending order and unchanged between opening the selector and handling its result.
         */
        val MIN_LEAD_TIME_INTERVALS = listOf(
            TimeInterval(minutes = 15),
            TimeInterval(minutes = 30),
            TimeInterval(hours = 1),
            TimeInterval(hours = 2),
            TimeInterval(hours = 3),
            TimeInterval(hours = 6),
            TimeInterval(hours = 12),
            TimeInterval(days = 1),
            TimeInterval(days = 2),
            TimeInterval(days = 3),
            TimeInterval(days = 5),
            TimeInterval(days = 7)
        )
        /**
         * Only the first two entries, 7 and 14 days, fall below the one-month suggestion and open
         * the max lead warning.
         */
        val MAX_LEAD_TIME_INTERVALS = listOf(
            TimeInterval(days = 7),
            TimeInterval(days = 14),
            TimeInterval(months = 1),
            TimeInterval(months = 2),
            TimeInterval(months = 3),
            TimeInterval(months = 6),
            TimeInterval(months = 12),
            TimeInterval(months = 24)
        )
        /**
         * Starts at 1 hour, so the selector has no modification option shorter than that.
         */
        val MODIFICATION_TIME_INTERVALS = listOf(
            TimeInterval(hours = 1),
            TimeInterval(hours = 2),
            TimeInterval(hours = 3),
            TimeInterval(hours = 6),
            TimeInterval(hours = 12),
            TimeInterval(days = 1),
            TimeInterval(days = 2),
            TimeInterval(days = 3),
            TimeInterval(days = 5),
            TimeInterval(days = 7)
        )
    }
}
