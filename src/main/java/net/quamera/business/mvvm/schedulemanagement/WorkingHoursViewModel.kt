/*
 * Drives a weekly working-hours editor used in four contexts: registration onboarding, business
 * settings, adding a staffer and editing a staffer. At start it takes hours from the entry data or
 * loads them from the business or resource endpoint, then normalizes them to one entry per Day in
 * both the `workingHours` state flow and the plain `workingHoursCopy` list. `itemsParams` turns
 * the state flow into row params, and tapping a row posts an event carrying copies of that day's
 * current and fallback hours. Edited days come back through `legacyBeBackWithData` or the copy
 * screen result and are merged by `updateWorkingHours`. Saving checks for overlapping slots, then
 * patches business hours and may align resources, returns the hours to the caller, or changes a
 * staffer's hours with a forced retry after confirmation.
 */
package net.quamera.business.mvvm.schedulemanagement

import android.app.Activity.RESULT_OK
import java.io.Serializable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.details.BusinessOpeningHoursRequest
import net.quamera.business.lib.connection.request.business.resources.AlignResourceWorkingHoursRequest
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.request.business.schedule.ShiftRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.resources.ResourceResponse
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.business.details.BusinessOpeningHoursParams
import net.quamera.business.lib.data.business.schedule.ResourceWorkingHoursParams
import net.quamera.business.lib.data.business.schedule.ScheduleError
import net.quamera.business.mvvm.InputSheetViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.WorkingHoursDayParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.onboarding.OnBoardingServicesViewModel
import net.quamera.business.mvvm.onboarding.WorkingHoursCopyViewModel
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel.EntryDataObject.Type
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.WorkingHoursUtils
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams.VerticalAlign
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.business.onboarding.logic.navigation.services.OnboardingServicesEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * `data.type` decides the header texts, the save button label, how hours are loaded in init and
 * which path `onSaveButtonClicked` takes.
 */
class WorkingHoursViewModel(val data: EntryDataObject, resolvers: Resolvers) : BaseViewModel<WorkingHoursViewModel.EntryDataObject>(resolvers) {

    /**
     * Wraps only the context type; the start params are always `WORKING_HOURS`.
     */
    class EntryDataObject(val type: Type) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.WORKING_HOURS
    ) {
        /**
         * A sealed hierarchy, so the `when` expressions over it must cover every case; `is
         * Type.StafferSettings` matches both staffer subclasses.
         */
        sealed class Type : Serializable {
            data object Registration : Type()
            data class BusinessSettings(val isProfileSetupFlow: Boolean = false) : Type()
            sealed class StafferSettings : Type()
            /**
             * Init uses these hours directly, and saving hands them back to the caller without any
             * request.
             */
            data class StafferSettingsForAdd(val workingHours: List<HoursWithDay>) : StafferSettings()
            /**
             * When `workingHours` is null or empty, init fetches the resource by `stafferId`
             * instead.
             */
            data class StafferSettingsForEdit(
                val stafferId: Int,
                val stafferName: String,
                val workingHours: List<HoursWithDay>? = null
            ) : StafferSettings()
        }
    }

    /**
     * Only the add-staffer save fills `workingHours`; every other finish leaves it null.
     */
    class ExitDataObject(
        val workingHours: List<HoursWithDay>? = null
    ) : BaseExitDataObject()

    /**
     * Display data for one day row; `onClick` opens the day editor for that day.
     */
    data class ItemParams(
        val verticalAlign: VerticalAlign,
        val dayName: String,
        val hoursText: String,
        val breaksText: String,
        val onClick: () -> Unit
    )

    /**
     * Loaded from the business's `openHoursDesc`, replaced by an OK input-sheet result and sent
     * along with the opening-hours patch.
     */
    private var openingHoursNote: String? = null
    /**
     * Mirrors `workingHours`, but `updateWorkingHours` writes only days that are not closed into
     * it, so it keeps each day's last open hours and supplies the editor's `defaultHours`.
     */
    var workingHoursCopy: List<HoursWithDay> = listOf()

    /**
     * Starts empty, so `itemsParams` shows no rows until init or a load response sets a full week.
     */
    private val workingHours: MutableStateFlow<List<HoursWithDay>> = MutableStateFlow(listOf())

    val headerTitle: String = getString(
        when (data.type) {
            is Type.Registration -> R.string.company_info_your_opening_hours
            is Type.BusinessSettings -> R.string.business_hours
            is Type.StafferSettings -> R.string.working_hours
        }
    )
    /**
     * The string is looked up for every type but kept only for registration.
     */
    val headerDescription: String? = with(getString(R.string.company_info_your_opening_hours_description)) {
        if (data.type is Type.Registration) this else null
    }

    /**
     * Only registration shows a progress bar, fixed at 0.75.
     */
    val headerProgressBarParams: ProgressBarParams? = with(ProgressBarParams(0.75f)) {
        if (data.type is Type.Registration) this else null
    }

    /**
     * Null for every type except editing an existing staffer.
     */
    val stafferNameText: String? = (data.type as? Type.StafferSettingsForEdit)?.stafferName

    /**
     * Only business settings show the note row; registration still sends `openingHoursNote` when
     * it saves.
     */
    val noteVisible: Boolean = data.type is Type.BusinessSettings

    /**
     * Matches the concrete staffer subclasses, so adding and editing get different labels.
     */
    val saveButtonText: String = getString(
        when (val type = data.type) {
            is Type.Registration -> R.string.continue_label
            is Type.BusinessSettings -> if (type.isProfileSetupFlow) R.string.confirm else R.string.save
            is Type.StafferSettingsForAdd -> R.string.ok
            is Type.StafferSettingsForEdit -> R.string.save
        }
    )

    /**
     * Entries with a null day are dropped. Rows with a break align to the top so the multi-line
     * breaks text fits. The click handler expects `workingHoursCopy` to have an entry for the
     * tapped day, which `setInitialWorkingHours` provides, and `first` throws if it doesn't. Both
     * the current and the default hours are passed as copies, so the editor never shares slot
     * objects with this list.
     */
    val itemsParams: StateFlow<List<ItemParams>> = workingHours.mapAsStateInViewModelScope(emptyList()) { listWithDay ->
        listWithDay.mapNotNull { hours ->
            hours.day?.let { day ->
                ItemParams(
                    verticalAlign = if (hours.hasBreak()) VerticalAlign.Top else VerticalAlign.Center,
                    dayName = WorkingHoursUtils.getDayName(day, resourcesResolver),
                    hoursText = hours.formatHoursText(),
                    breaksText = hours.formatBreaksText(),
                    onClick = {
                        val isStafferSettings = data.type is Type.StafferSettings
                        val copiedHoursWithDay = hours.copyHoursWithDay()
                        val copiedHoursWithDayOriginal = workingHoursCopy.first { it.day == hours.day }.copyHoursWithDay()
                        postEvent(
                            goToWorkingHoursDayEvent, WorkingHoursDayParams(
                                forResource = isStafferSettings,
                                hoursWithDay = copiedHoursWithDay,
                                defaultHours = copiedHoursWithDayOriginal
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Every type either sets the hours at once or starts a request whose success sets them.
     */
    init {
        when (val type = data.type) {
            is Type.StafferSettingsForAdd -> setInitialWorkingHours(type.workingHours)
            is Type.StafferSettingsForEdit -> {
                // An empty list counts as missing, so a staffer passed with no hours is loaded
                // from the server.
                if (type.workingHours.isNullOrEmpty()) {
                    requestStafferDetails(type.stafferId)
                } else {
                    setInitialWorkingHours(type.workingHours)
                }
            }
            // `Registration` is a data object and is matched by value; any `BusinessSettings` is
            // matched by type.
            Type.Registration, is Type.BusinessSettings -> {
                requestBusinessDetails()
            }
        }
    }

    /**
     * Results from other screens are ignored; the copy screen and input sheet count only when
     * their result is OK.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is InputSheetViewModel.ExitDataObject -> {
                // A cancelled input sheet leaves the existing note unchanged.
                if (data.isResultOk()) {
                    openingHoursNote = data.value
                }
            }
            is WorkingHoursCopyViewModel.ExitDataObject -> {
                val selectedHours = data.selectedHoursWithDay
                if (data.isResultOk() && selectedHours != null) {
                    // Each selected day gets the chosen hours under its own day, e.g. Mon 9–17
                    // copied to [TUE, WED] gives TUE 9–17 and WED 9–17 merged into the week.
                    updateWorkingHours(data.selectedDays.map { HoursWithDay(day = it, hours = selectedHours.hours) })
                }
            }
            else -> {}
        }
    }

    /**
     * Handles results delivered through the older request-code mechanism, here the single-day
     * editor.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // Only this request code is handled, and only when the result code is `RESULT_OK`.
            126 -> {
                val isResultOk = resultCode == RESULT_OK
                if (isResultOk) {
                    // Expects a non-null `HoursWithDay` under the key "hours"; the cast throws if
                    // the result holds anything else.
                    val hoursWithDay = legacyResultResolver.getSerializable(result, "hours") as HoursWithDay
                    updateWorkingHours(listOf(hoursWithDay))
                    // Only during registration, and only for a day left open, does it offer to
                    // copy the same hours to other days.
                    if (!hoursWithDay.isClosed() && data.type is Type.Registration) {
                        // hint to copy same hours to other days
                        navigateTo(WorkingHoursCopyViewModel.EntryDataObject(selectedHoursWithDay = hoursWithDay))
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Only registration reports a screen-open event name.
     */
    override fun getNameForScreenOpenEvent(data: EntryDataObject) = when (data.type) {
        is Type.Registration -> SegmentScreen.REGISTRATION_BUSINESS_HOURS
        else -> null
    }

    /**
     * Finishes with empty exit data and no `applyResultOk`. Both load error handlers use this too,
     * so a failed load closes the screen.
     */
    override fun backPressed() {
        finishWithResult(exitDataObject = ExitDataObject())
    }

    /**
     * The current note is passed as the initial value, and the edited text comes back through
     * `beBackWithData`.
     */
    fun onNoteClicked() {
        navigateTo(
            InputSheetViewModel.EntryDataObject(
                title = getString(R.string.opening_hours_note),
                label = getString(R.string.booking_note),
                buttonText = getString(R.string.ok),
                type = InputSheetViewModel.Type.Text(
                ),
                initialValue = openingHoursNote
            )
        )
    }

    /**
     * Both business contexts share one save path; the staffer contexts differ in whether the
     * server is called.
     */
    fun onSaveButtonClicked() {
        when (data.type) {
            is Type.Registration, is Type.BusinessSettings -> {
                requestPatchBusinessDetails()
            }
            is Type.StafferSettingsForAdd -> {
                // Returns the current week as-is, with no overlap check and no request.
                finishWithResult(
                    exitDataObject = ExitDataObject(workingHours = workingHours.value).applyResultOk()
                )
            }
            is Type.StafferSettingsForEdit -> {
                // The first attempt is not forced; the confirm dialog may retry with `force =
                // true`.
                requestChangeResourceWorkingHours(
                    stafferId = data.type.stafferId,
                    force = false
                )
            }
        }
    }

    /**
     * On success the response is passed through the shared business handler, and its opening hours
     * and note seed the editor.
     */
    private fun requestBusinessDetails() {
        resolve(
            request = getRequestEndpoint(BusinessDetailsRequest::class.java).get(id = getBusinessId()),
            onSuccess = { response: BusinessDetailsResponse ->
                val business = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(businessDetailsResponse = response)
                setInitialWorkingHours(initialHours = business.businessOpeningHours)
                openingHoursNote = business.openHoursDesc
            },
            onError = { errorResponse ->
                reportErrorEventIfNeeded(errorResponse)
                backPressed()
            }
        )
    }

    /**
     * A null resource passes null on, which yields a week where every day has an empty hours list.
     */
    private fun requestStafferDetails(stafferId: Int) {
        resolve(
            request = getRequestEndpoint(ResourceRequest::class.java).get(resourceId = stafferId),
            onSuccess = { response: ResourceResponse ->
                setInitialWorkingHours(initialHours = response.resource?.workingHours)
            },
            onError = { _ ->
                backPressed()
            }
        )
    }

    /**
     * Sends the whole week plus the note. A failed overlap check shows an error toast and sends
     * nothing.
     */
    private fun requestPatchBusinessDetails() {
        if (validateHours()) {
            resolve(
                request = getRequestEndpoint(BusinessOpeningHoursRequest::class.java).patch(
                    businessId = getBusinessId(),
                    params = BusinessOpeningHoursParams(
                        businessOpeningHours = workingHours.value,
                        openingHoursNote = openingHoursNote
                    )
                ),
                onSuccess = { response: BusinessDetailsResponse ->
                    val business = utilsResolver.basicResponsesUtilsHandleObtainedBusiness(businessDetailsResponse = response)

                    // Onboarding events
                    if (data.type is Type.Registration) {
                        // Onboarding analytics get the business returned by the patch.
                        analyticsResolver.reportOnBoardingBusinessHours(business)
                    }

                    if (data.type is Type.Registration || StaffersAndAppliancesUtils.hasOnlyOneStaffer(cacheResolver)) {
                        // Registration, or a business with only one staffer, aligns resource hours
                        // at once; otherwise the user is asked first.
                        requestAlignResourcesWorkingHours()
                    } else {
                        showApplyToResourcesConfirmDialog()
                    }
                },
                onError = { errorResponse ->
                    reportErrorEventIfNeeded(errorResponse)
                }
            )
        } else {
            // Shown when `validateHours` finds overlapping slots on an open day.
            showErrorToast(R.string.busines_opening_hours_error)
        }
    }

    /**
     * Posts only the business id, so the server applies the saved opening hours to resources
     * itself.
     */
    private fun requestAlignResourcesWorkingHours() {
        resolve(
            request = getRequestEndpoint(AlignResourceWorkingHoursRequest::class.java).post(getBusinessId()),
            onSuccess = { _: EmptyResponse ->
                if (data.type is Type.Registration) {
                    analyticsResolver.reportOnBoardingOpeningHoursAdded()

                    // The feature flag chooses between the two services onboarding screens.
                    navigateTo(
                        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_KMP_ONBOARDING_SERVICES))
                            OnboardingServicesEntryDataObject()
                        else
                            OnBoardingServicesViewModel.EntryDataObject()
                    )
                } else {
                    // The settings flow ends here with an OK result and no hours attached.
                    showSuccessToast(R.string.saved)
                    finishWithResult(
                        exitDataObject = ExitDataObject().applyResultOk()
                    )
                }
            },
            onError = { errorResponse ->
                reportErrorEventIfNeeded(errorResponse)
            }
        )
    }

    /**
     * `force` is false on the first save and true after "apply anyway".
     */
    private fun requestChangeResourceWorkingHours(stafferId: Int, force: Boolean) {
        if (validateHours()) {
            // Today's date from the localized calendar, formatted date-only; if formatting yields
            // null, an empty string is sent as `hoursApplyFrom`.
            val date = DateFormatUtils.formatAsString(
                calendar = localizationHelperResolver.getCalendarInstance(),
                format = DateFormatUtils.FORMAT_ONLY_DATE
            ) ?: ""

            resolve(
                request = getRequestEndpoint(ShiftRequest::class.java).changeResourceWorkingHours(
                    businessId = getBusinessId(),
                    resourceId = stafferId,
                    params = ResourceWorkingHoursParams(
                        resourceId = stafferId,
                        hoursApplyFrom = date,
                        workingHours = workingHours.value,
                        force = force
                    )
                ),
                onSuccess = { response: WorkScheduleResponse ->
                    val failedScheduleErrors = response.failed?.errors
                    if (failedScheduleErrors.isNullOrEmpty()) {
                        // An absent or empty failure list counts as success.
                        showSuccessToast(R.string.saved)
                        finishWithResult(
                            exitDataObject = ExitDataObject().applyResultOk()
                        )
                    } else {
                        // the update failed, ask whether to apply the hours anyway
                        showChangeResourceWorkingHoursConfirmDialog(stafferId = stafferId, scheduleError = failedScheduleErrors.first())
                    }
                }
            )
        } else {
            showErrorToast(R.string.busines_opening_hours_error)
        }
    }

    /**
     * Orders the week by `Day.entries`. The first entry matching each day wins, and missing days
     * get an empty hours list; e.g. [TUE 9–17] gives MON empty, TUE 9–17, WED empty, and so on.
     * Both fields receive the same list.
     */
    private fun setInitialWorkingHours(initialHours: List<HoursWithDay>?) {
        val list = Day.entries.map { day ->
            initialHours?.firstOrNull { it.day == day } ?: HoursWithDay(day, listOf())
        }
        workingHours.value = list
        workingHoursCopy = list
    }

    /**
     * `associateBy` keeps the last entry when a day repeats. Closed days are left out of the copy,
     * so closing MON keeps MON's previous hours there as the editor's default.
     */
    private fun updateWorkingHours(hoursToUpdateList: List<HoursWithDay>) {
        val hoursToUpdateMap = hoursToUpdateList.associateBy { it.day }
        workingHours.update { createNewForUpdatedHours(it, hoursToUpdateMap) }
        workingHoursCopy = createNewForUpdatedHours(workingHoursCopy, hoursToUpdateMap.filterValues { !it.isClosed() })
    }

    /**
     * Keeps the length and order of `hours`; updates for days not already in the list are ignored.
     */
    private fun createNewForUpdatedHours(hours: List<HoursWithDay>, hoursToUpdateMap: Map<Day?, HoursWithDay>) =
        hours.map { hoursWithDay -> hoursToUpdateMap[hoursWithDay.day] ?: hoursWithDay }

    /**
     * Rebuilds each slot from `fromHour` and `tillHour` only; null hours stay null.
     */
    private fun HoursWithDay.copyHoursWithDay(): HoursWithDay {
        return copy(hours = hours?.map { HoursWithoutDay(it.fromHour, it.tillHour) })
    }

    /**
     * Only neighbouring slots on open days are compared. `return false` leaves `validateHours`
     * itself, and `forEach` gives Unit, which `let` turns into true. E.g. [9–12, 11–14]: 12 > 11
     * and 9 < 14, so the result is false.
     */
    private fun validateHours(): Boolean = workingHours.value
        .filter { !it.isClosed() }
        .forEach { hoursWithDay: HoursWithDay ->
            hoursWithDay.hours?.forEachIndexed { index, hoursWithoutDay ->
                if (hoursWithoutDay.intersects(hours2 = hoursWithDay.hours?.getOrNull(index + 1))) {
                    // Exits on the first overlap; later days are not checked.
                    return false
                }
            }
        }
        .let { true }

    /**
     * Uses strict comparisons, so slots that only touch (9–12 and 12–14) don't overlap. A null
     * second slot, the last one on the day, gives false.
     */
    private fun HoursWithoutDay.intersects(hours2: HoursWithoutDay?) = safeLet(this, hours2) { hours1, hours2 ->
        (hours1.endHour > hours2.startHour && hours1.startHour < hours2.endHour)
    } ?: false

    /**
     * "Yes" aligns resources, which then finishes. "No" finishes with an OK result; the business
     * hours are already saved.
     */
    private fun showApplyToResourcesConfirmDialog() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(net.quamera.business.R.drawable.control_help_large),
                    CircleModalIconParams.Type.Info
                ),
                header = getString(R.string.opening_hours_apply_to_resources),
                subheader = null,
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.yes),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                    onClick = { requestAlignResourcesWorkingHours() }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        showSuccessToast(R.string.saved)
                        finishWithResult(exitDataObject = ExitDataObject().applyResultOk())
                    }
                )
            )
        )
    }

    /**
     * Only the first schedule error is shown, with its lines joined by spaces. "Cancel" does
     * nothing, so the user stays on the screen with the edits kept.
     */
    private fun showChangeResourceWorkingHoursConfirmDialog(stafferId: Int, scheduleError: ScheduleError) {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    CircleModalIconParams.Content.Icon(net.quamera.business.R.drawable.control_warning_circle_fill_off),
                    CircleModalIconParams.Type.Warning
                ),
                header = scheduleError.title,
                subheader = scheduleError.lines?.joinToString(" "),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.apply_anyway),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                    onClick = { requestChangeResourceWorkingHours(stafferId = stafferId, force = true) }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
            )
        )
    }

    /**
     * Only registration reports errors, always under the same screen name.
     */
    private fun reportErrorEventIfNeeded(errorResponse: BaseResponse) {
        if (data.type is Type.Registration) {
            OnBoardingUtils.reportErrorEventIfNeeded(
                analyticsResolver = analyticsResolver,
                response = errorResponse,
                screenName = "business_hours"
            )
        }
    }

    /**
     * Shows one span from the first slot's start to the last slot's end, e.g. [9–12, 13–17] shows
     * 9–17. Null or empty hours show "not working" for staffers and "closed" otherwise.
     */
    private fun HoursWithDay.formatHoursText(): String = hours?.let { hours ->
        if (hours.isNotEmpty()) {
            localizationHelperResolver.formatHours(
                startHour = hours.first().startHour,
                endHour = hours.last().endHour
            )
        } else {
            null
        }
    } ?: getString(
        if (data.type is Type.StafferSettings) {
            R.string.not_working
        } else {
            R.string.closed
        }
    )

    /**
     * Lists each gap between neighbouring slots, from slot i's end to slot i+1's start, one per
     * line; n slots give n−1 lines, e.g. [9–12, 13–17] gives one break 12–13.
     */
    private fun HoursWithDay.formatBreaksText(): String = if (hasBreak()) {
        (hours ?: listOf()).dropLast(1).mapIndexed { index, breakHours ->
            StringUtils.format2Values(
                getString(R.string.break_with_colon),
                localizationHelperResolver.formatHours(
                    startHour = breakHours.tillHourAsHour,
                    endHour = hours!![index + 1].fromHourAsHour
                ),
                StringUtils.Format2Values.SPACE
            )
        }.joinToString(separator = "\n")
    } else {
        ""
    }

}
