/*
 * Edits the premium peak hours for one weekday: a start and end time, an elevation rate, the
 * service ids they apply to, and whether to copy the result to other days. The entry data seeds
 * these values in init. The time pickers and the services list open separate selectors, whose
 * results come back through beBackWithData and legacyBeBackWithData. Saving or removing posts a
 * PeakHoursRequest that covers only that one day. Exits report through ExitDataObject whether
 * anything changed, and after a save the flow either moves to day selection for copying or shows
 * an activation modal.
 */
package net.quamera.business.mvvm.premiumservices

import android.app.Activity.RESULT_OK

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.premiumservices.PeakHoursRequest
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.premiumservices.PeakHoursParams
import net.quamera.business.lib.data.business.premiumservices.PeakHoursPerDay
import net.quamera.business.lib.data.business.premiumservices.PeakHoursVariant
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.SelectMultipleServicesParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * The weekday in data.selectedDay is the only day that any request from this view model writes.
 */
internal class PeakHoursViewModel constructor(
    // arguments
    val data: EntryDataObject,
    // injected
    resolvers: Resolvers
) : BaseViewModel<PeakHoursViewModel.EntryDataObject>(resolvers) {

    companion object {
        /**
         * These default times apply when the selected day has no variants yet.
         */
        internal val DEFAULT_START_HOUR = Hour(10, 0)
        internal val DEFAULT_END_HOUR = Hour(14, 0)

        internal const val DEFAULT_ELEVATION_RATE = 10
        /**
         * These bounds are public constants that this class does not enforce, because
         * onElevationRateValueChanged stores whatever value it receives.
         */
        const val ELEVATION_RATE_MIN_VALUE = 1
        const val ELEVATION_RATE_MAX_VALUE = 100

        /**
         * These constants define the grid of choices offered by both time pickers.
         */
        private const val SELECTION_LIST_MINUTES_INTERVAL = 5
        private const val SELECTION_LIST_START_HOUR = 0
        private const val SELECTION_LIST_START_MINUTE = 0
        private const val SELECTION_LIST_END_HOUR = 23
        private const val SELECTION_LIST_END_MINUTE = 55
    }

    private val peakHoursPerWeek = data.peakHoursPerWeek
    private val peakHoursPerDay = data.selectedDay

    /**
     * The grid holds 24 hours times 12 minute steps (0, 5, …, 55), which is 288 entries in
     * ascending order. Index i maps to Hour(i / 12, (i % 12) * 5), so index 123 is 10:15. The
     * selector returns only an index, so this order must match the choice strings built in
     * onHoursPickerClicked.
     */
    private val hoursSelectionList: List<Hour> = run {
        (SELECTION_LIST_START_HOUR..SELECTION_LIST_END_HOUR).flatMap { hour ->
            (SELECTION_LIST_START_MINUTE..SELECTION_LIST_END_MINUTE step SELECTION_LIST_MINUTES_INTERVAL)
                .map { minute -> Hour(hour, minute) }
        }
    }

    /**
     * The multi-service result replaces this list, and updateServicesButton compares its size with
     * allServicesIds.
     */
    private var selectedServicesIds: List<Int> = emptyList()
    private var allServicesIds: List<Int> = emptyList()
    /**
     * This flag remembers which picker opened the selector, because the selector's exit data
     * carries only an index.
     */
    private var selectingStartingHour = false

    /**
     * These private flows back the two picker params and are read directly when saving.
     */
    private val startHourValue: MutableStateFlow<Hour> = MutableStateFlow(DEFAULT_START_HOUR)
    private val endHourValue: MutableStateFlow<Hour> = MutableStateFlow(DEFAULT_END_HOUR)

    val headerTitle = run {
        resourcesResolver.translateEnum(peakHoursPerDay.dayOfWeek)
    }

    /**
     * This is true when the day already has at least one variant, meaning existing peak hours are
     * being edited and can be removed.
     */
    val removePeakHoursButtonVisible = peakHoursPerDay.serviceVariants?.firstOrNull() != null

    val saveButtonText = if (removePeakHoursButtonVisible) {
        getString(R.string.save)
    } else {
        getString(R.string.save_changes)
    }

    /**
     * The UI writes to this flow through onElevationRateValueChanged, and the save step turns it
     * into a string.
     */
    val elevationRateValue = MutableStateFlow(DEFAULT_ELEVATION_RATE)
    val servicesButtonText = MutableStateFlow("")
    /**
     * The value is toggled by onCheckChanged and read only after a successful save.
     */
    val copyToOtherDaysSelected = MutableStateFlow(false)

    /**
     * The params are rebuilt each time startHourValue changes, and the click lambda captures that
     * hour so the selector opens with it preselected.
     */
    val startAtHoursPickerParams =
        mapAsStateInViewModelScope(startHourValue) {
            DropdownParams(
                text = getHourString(it),
                label = getString(R.string.start_at),
                onClick = { onHoursPickerClicked(hour = it, selectingStartingHour = true) },
            )
        }

    val endAtHoursPickerParams =
        mapAsStateInViewModelScope(endHourValue) {
            DropdownParams(
                text = getHourString(it),
                label = getString(R.string.end_at),
                onClick = { onHoursPickerClicked(hour = it, selectingStartingHour = false) },
            )
        }

    /**
     * allServicesIds must be assigned before updateServicesButton runs, because the button text
     * compares the two lists' sizes.
     */
    init {
        allServicesIds = data.servicesIds
        // When letNotEmpty yields null for the day's variants, every service is selected, so a new
        // day starts by applying to all services.
        selectedServicesIds = ListUtils.letNotEmpty(peakHoursPerDay.serviceVariants) {
            it.map { it.serviceVariantId }
        } ?: allServicesIds

        // Only the first variant supplies the times and rate, since a save writes identical values
        // into every variant of the day.
        val currentDayVariant = peakHoursPerDay.serviceVariants?.firstOrNull()
        startHourValue.value = currentDayVariant?.let { Hour.fromString(it.hourFrom) } ?: DEFAULT_START_HOUR
        endHourValue.value = currentDayVariant?.let { Hour.fromString(it.hourTill) } ?: DEFAULT_END_HOUR
        elevationRateValue.value = currentDayVariant?.elevationRate?.toInt() ?: DEFAULT_ELEVATION_RATE

        updateServicesButton()
    }

    /**
     * Selector results update one of the two times, and the day-selection result can close this
     * screen.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectorViewModel.ExitDataObject -> {
                // A null index leaves both times unchanged, and selectingStartingHour decides
                // which flow receives the picked grid entry.
                data.selectedValueIndex?.let { index ->
                    if (selectingStartingHour) {
                        startHourValue.value = hoursSelectionList[index]
                    } else {
                        endHourValue.value = hoursSelectionList[index]
                    }
                }
            }
            is PeakHoursDaysSelectionViewModel.ExitDataObject -> {
                // Once the copy flow asks to return to the days list, this screen closes with
                // changed = true, because the save has already been posted.
                if (data.goBackToDaysList) {
                    finishWithResult(ExitDataObject(changed = true))
                }
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Only requestCode 146 combined with RESULT_OK is handled, and every other code is
        // ignored.
        when (requestCode) {
            146 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // The returned ids replace the selection wholesale, and the button text is
                        // refreshed from the new count.
                        selectedServicesIds = legacyResultResolver.getSerializable(
                            result,
                            "selected_services"
                        ) as ArrayList<Int>
                        updateServicesButton()
                    }
                }
            }
        }
    }

    /**
     * Leaving through back reports changed = false, even if a save already succeeded earlier in
     * the session.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Opens the multi-service selector preselected with the current ids, and its result returns
     * through legacyBeBackWithData.
     */
    fun onApplyToAllServicesClicked() {
        goToSelectMultipleServicesEvent.postValue(
            Event(
                SelectMultipleServicesParams(
                    title = getString(R.string.discounts_apply_to_services),
                    ids = selectedServicesIds,
                    description = getString(R.string.peak_hours_services_description)
                )
            )
        )
    }

    fun onElevationRateValueChanged(updatedElevationRate: Int) {
        elevationRateValue.value = updatedElevationRate
    }

    fun onCheckChanged() {
        copyToOtherDaysSelected.value = copyToOtherDaysSelected.value.not()
    }

    /**
     * Shows a confirmation modal, and only its first button sends the removal request. Both the
     * go-back button and dismissal report cancel_clicked.
     */
    fun onRemovePremiumHoursClicked() {
        reportModalEvent(
            eventAction = "view_opened",
            modalType = "disable"
        )

        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.trash),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = getString(R.string.peak_hours_remove_question),
                paragraph = getString(R.string.peak_hours_remove_dsc),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.peak_hours_remove_confirm_button),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        requestRemovePeakHours()
                        reportModalEvent(
                            eventAction = "proceed_clicked",
                            modalType = "disable"
                        )
                    },
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportModalEvent(
                            eventAction = "cancel_clicked",
                            modalType = "disable"
                        )
                    },
                ),
                onDismiss = {
                    reportModalEvent(
                        eventAction = "cancel_clicked",
                        modalType = "disable"
                    )
                }
            )
        )
    }

    /**
     * Builds one variant per selected service, all sharing the same times and rate. For example,
     * ids [3, 7] with 10:00–14:00 and rate 10 produce two variants that differ only in
     * serviceVariantId.
     */
    fun onSaveChangesClicked() {
        val movedPeakHours: List<PeakHoursVariant> = selectedServicesIds.map { serviceId ->
            PeakHoursVariant(
                serviceVariantId = serviceId,
                hourFrom = startHourValue.value.toDurationStringWithoutSymbols(),
                hourTill = endHourValue.value.toDurationStringWithoutSymbols(),
                elevationRate = elevationRateValue.value.toString()
            )
        }

        resolve(
            request = getRequestEndpoint(PeakHoursRequest::class.java)
                .post(getBusinessId(), getPeakHoursParams(movedPeakHours)),
            {
                // In copy mode, the freshly built day, which always holds exactly one entry, goes
                // to day selection together with the week, and no activation modal is shown.
                if (copyToOtherDaysSelected.value) {
                    getPeakHoursParams(movedPeakHours).peakHours?.first()?.let {
                        navigateTo(PeakHoursDaysSelectionViewModel.EntryDataObject(peakHoursPerWeek, it))
                    }
                    return@resolve
                }
                showPeakHoursActivationModal()
            }
        )
    }

    /**
     * Removal posts the same weekday with an empty variant list.
     */
    private fun requestRemovePeakHours() {
        resolve(
            request = getRequestEndpoint(PeakHoursRequest::class.java)
                .post(getBusinessId(), getPeakHoursParams()),
            {
                finishWithResult(ExitDataObject(changed = true))
            }
        )
    }

    /**
     * Always wraps exactly one PeakHoursPerDay for the screen's weekday, and the default empty
     * list expresses that the day has no peak hours.
     */
    private fun getPeakHoursParams(currentDayServiceVariants: List<PeakHoursVariant> = emptyList()): PeakHoursParams =
        PeakHoursParams(
            peakHours = listOf(
                PeakHoursPerDay(
                    dayOfWeek = peakHoursPerDay.dayOfWeek,
                    serviceVariants = currentDayServiceVariants
                )
            )
        )

    /**
     * Stores which picker was clicked, then offers the labels of the full grid so that a returned
     * index lines up with hoursSelectionList.
     */
    private fun onHoursPickerClicked(
        hour: Hour,
        selectingStartingHour: Boolean,
    ) {
        this.selectingStartingHour = selectingStartingHour

        val availableHourStrings = hoursSelectionList.map { getHourString(it) }
        // indexOf returns -1 when the hour is not on the 5-minute grid, for example a loaded
        // 10:07.
        val currentlySelectedValueIndex = hoursSelectionList.indexOf(hour)
        val dialogSelectorData = SelectorViewModel.SelectorData(
            choices = availableHourStrings,
            selectedObjectIndex = currentlySelectedValueIndex
        )

        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = dialogSelectorData,
                title = getString(R.string.peak_hours),
                buttonText = getString(R.string.ok)
            )
        )
    }

    /**
     * Compares only the sizes of the two lists, not their contents. With 5 of 5 selected the text
     * reads "applied for all", while 2 of 5 formats the count 2 into the selected-services string.
     */
    private fun updateServicesButton() {
        servicesButtonText.value = if (selectedServicesIds.count() == allServicesIds.count()) {
            getString(R.string.discount_applied_for_all)
        } else {
            StringUtils.formatSafe(getString(R.string.discount_applied_for_selected), selectedServicesIds.count())
        }
    }

    /**
     * Formats the time through the localization helper, so the labels follow the device's short
     * time style.
     */
    private fun getHourString(hour: Hour): String =
        localizationHelperResolver.formatShortTime(hour.asDate)

    /**
     * Both the done button and dismissal close the screen with changed = true, but only done
     * reports proceed_clicked.
     */
    private fun showPeakHoursActivationModal() {
        reportModalEvent(
            eventAction = "view_opened",
            modalType = "active"
        )

        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.tick_new),
                    type = CircleModalIconParams.Type.Positive
                ),
                header = getString(R.string.peak_hours_activated_header),
                paragraph = getString(R.string.peak_hours_activated_paragraph),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.done),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportModalEvent(
                            eventAction = "proceed_clicked",
                            modalType = "active"
                        )
                        finishWithResult(ExitDataObject(changed = true))
                    },
                ),
                onDismiss = { finishWithResult(ExitDataObject(changed = true)) }
            )
        )
    }

    /**
     * Every modal event is reported under the same screen name, and the actions are distinguished
     * by eventAction and modalType.
     */
    private fun reportModalEvent(
        eventAction: String,
        modalType: String
    ) {
        analyticsResolver.reportBusinessPromotionsAction(
            eventAction = eventAction,
            screenName = "premium_hours_modal",
            modalType = modalType
        )
    }

    /**
     * Carries the day being edited, the whole week for the copy flow, and every service id used as
     * the "all services" reference.
     */
    class EntryDataObject(
        val selectedDay: PeakHoursPerDay,
        val peakHoursPerWeek: List<PeakHoursPerDay>,
        val servicesIds: List<Int>
    ): BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.PEAK_HOURS,
    )

    /**
     * changed defaults to false, which is the value sent on back press.
     */
    class ExitDataObject(val changed: Boolean = false): BaseExitDataObject()
}
