/*
 * Backs the calendar filter screen, where the user picks which staff members or resources the
 * calendar shows. start copies the entry data and builds one Mode per tab from the calendar
 * response, with each row's checkbox taken from the incoming filter. The init block turns modes
 * and selectedModeIndex into the current tab, which then drives the staff radio options, the
 * select-all state and the save button. Row clicks, radio choices and select-all each rebuild the
 * current tab's item list through updateItems. onApplyClicked writes the checked state back into
 * the same CalendarFilter and returns it, while onDefaultClicked returns a default filter instead.
 */
package net.quamera.business.mvvm.calendar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.state.ToggleableState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import net.quamera.business.R
import net.quamera.business.calendar.data.CalendarMode
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.calendar.CalendarFilter
import net.quamera.business.lib.data.calendar.CalendarResource
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.lib.data.calendar.FilterByResourceType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.views.createMedium
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.controls.TriStateCheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import java.util.Date

class CalendarFilterViewModel : BaseViewModel<CalendarFilterViewModel.EntryDataObject>() {

    /**
     * These four are assigned only in start; the selectedMode combine reads calendarFilter only
     * once a real mode exists at selectedModeIndex, which cannot happen before start has run.
     */
    private lateinit var calendarFilter: CalendarFilter
    private lateinit var calendarResponse: CalendarResponse
    private lateinit var selectedDate: Date
    private lateinit var calendarMode: CalendarMode

    /**
     * Null when the cache has no current staffer; in that case "Only me" is left out of the radio
     * list and selects nobody.
     */
    private var currentStafferId: Int? = null

    /**
     * Staff is always at index 0; Resources is at index 1 and is only present when the response
     * contains at least one RESOURCE entry, so the list holds one or two modes.
     */
    internal val modes = MutableStateFlow(listOf<Mode>())
    val selectedMode: StateFlow<Mode>
    /**
     * -1 means start has not chosen a tab yet; the segmented control ignores that value, and
     * updateItems must not run while it is still -1.
     */
    internal val selectedModeIndex = MutableStateFlow(-1)

    private val selectedStaffFilter: StateFlow<StaffFilter?>
    val segmentedControlParams: StateFlow<SegmentedControlsParams?>
    val staffFilterRadioParams: StateFlow<List<ListingBasicRadioParams>?>
    val allItemsSelected: StateFlow<ToggleableState>
    val selectAllAvatarVisible: StateFlow<Boolean>
    val saveEnabled: StateFlow<Boolean>

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        calendarFilter = data.calendarFilter
        calendarResponse = data.calendarResponse
        selectedDate = data.selectedDate
        calendarMode = data.calendarMode
        currentStafferId = cacheResolver.getCurrentStaffer()?.id
        generateModes()

        // Tab indices are only mapped from resourceType when both tabs exist. Staff is 0 and
        // Resources is 1 because generateModes always adds Staff first. A null resourceType selects
        // the Staff tab.
        if (modes.value.size >= ResourceType.values().size) {
            // ResourceType has exactly the two values used in createResourceListingParams, so this
            // branch runs only when both tabs exist.
            when (calendarFilter.resourceType) {
                ResourceType.STAFF_MEMBER -> selectedModeIndex.value = 0
                ResourceType.RESOURCE -> selectedModeIndex.value = 1
                null -> selectedModeIndex.value = 0
            }
        } else {
            // Only the Staff tab exists, so it is selected whatever resourceType the incoming
            // filter holds.
            selectedModeIndex.value = 0
        }

        reportEvent("view_opened")
    }

    /**
     * The row index i passed to createResourceListingParams is the position inside that tab's
     * filtered list, and onCheckChanged later uses it against the same list, so the order of items
     * must stay as built here.
     */
    private fun generateModes() {
        val newModes = mutableListOf<Mode>()

        val calendarResources = calendarResponse.resources ?: listOf()

        val staffResources = calendarResources.filter { it.type == ResourceType.STAFF_MEMBER }

        val staffData = staffResources
            .mapIndexed { i, staffer ->
                val itemSelected: Boolean
                // Staff rows follow the stored filter type: the current staffer only, the staffers
                // working on the selected date or week, everyone, or, for any other type, the
                // stored id set, where a null set leaves the row unchecked.
                when (calendarFilter.getFilterByType()) {
                    FilterByResourceType.ONLY_ME -> {
                        val isCurrentStaffer = staffer.id == currentStafferId
                        itemSelected = isCurrentStaffer
                    }

                    FilterByResourceType.WORKING -> {
                        val isWorking = getWorkingResources().contains(staffer.id)
                        itemSelected = isWorking
                    }

                    FilterByResourceType.ALL -> {
                        itemSelected = true
                    }

                    else -> {
                        itemSelected = calendarFilter.getResourceIdsByType()?.contains(staffer.id) == true
                    }
                }

                CalendarResourceData(
                    id = staffer.id,
                    listingParams = createResourceListingParams(
                        index = i,
                        resourceType = ResourceType.STAFF_MEMBER,
                        calendarResource = staffer,
                        checked = itemSelected
                    )
                )
            }
        newModes.add(Mode.Staff(items = staffData))

        // No Resources tab is added when the response has no RESOURCE entries.
        val hasResources = calendarResources.any { it.type == ResourceType.RESOURCE }

        if (hasResources) {
            val resources = calendarResources.filter { it.type == ResourceType.RESOURCE }

            val resourcesData = resources
                .mapIndexed { i, resource ->
                    val resourceSelected =
                        if (calendarFilter.getFilterByType() == FilterByResourceType.ALL) {
                            true
                        } else {
                            calendarFilter.getResourceIdsByType()?.contains(resource.id) == true
                        }
                    CalendarResourceData(
                        id = resource.id,
                        listingParams = createResourceListingParams(
                            index = i,
                            resourceType = ResourceType.RESOURCE,
                            calendarResource = resource,
                            checked = resourceSelected
                        )
                    )
                }

            newModes.add(
                Mode.Resources(items = resourcesData)
            )
        }
        modes.value = newModes
    }

    /**
     * Week mode uses a fixed 7-day span from selectedDate; the returned ids become a mode's
     * workingResourcesIds.
     */
    private fun getWorkingResources() =
        calendarFilter.getWorkingResourcesByType(
            calendarResponse = calendarResponse,
            selectedDate = selectedDate,
            isWeekMode = calendarMode == CalendarMode.WEEK,
            daysInWeek = 7
        )

    /**
     * Only reachable from the radio list, which is built only for the Staff tab. ONLY_ME checks
     * just the current staffer's row, and WORKING_STAFF checks exactly the rows whose ids are in
     * the tab's working set, unchecking all others.
     */
    internal fun changeFilter(filter: StaffFilter) {
        when (filter) {
            StaffFilter.ONLY_ME -> {
                val updatedStaffItems = selectedMode.value.items.map { resourceData ->
                    val checkedValue = currentStafferId != null && resourceData.id == currentStafferId
                    copyWithChangedCheck(resourceData, checkedValue)
                }

                updateItems(updatedStaffItems)
            }

            StaffFilter.WORKING_STAFF -> {
                val updatedStaffItems = selectedMode.value.items.map { resourceData ->
                    copyWithChangedCheck(
                        resourceData,
                        checked = selectedMode.value.workingResourcesIds.contains(resourceData.id)
                    )
                }
                updateItems(updatedStaffItems)
            }
        }
    }

    fun onSelectAllClicked() {
        // On turns every row off, while Indeterminate or Off turns every row on; for example, 2 of
        // 5 checked gives Indeterminate, so all 5 become checked.
        val selectedAll = allItemsSelected.value != ToggleableState.On

        val updatedItems = selectedMode.value.items.map { resourceData ->
            copyWithChangedCheck(resourceData, selectedAll)
        }

        updateItems(updatedItems)
    }

    /**
     * selectedIndex is captured when the row params are built in generateModes, so it always
     * refers to the same position in the current tab's items.
     */
    private fun onCheckChanged(selectedIndex: Int) {
        val updatedItems = selectedMode.value.items
            .mapIndexed { index, resource ->
                if (index == selectedIndex) {
                    copyWithChangedCheck(resource, !checked(resource))
                } else {
                    resource
                }
            }

        updateItems(updatedItems)
    }

    /**
     * Writes the new items into the slot of the current tab; copy keeps the tab's listState and
     * workingResourcesIds, and setting modes makes selectedMode and every flow derived from it
     * recompute.
     */
    private fun updateItems(updatedItems: List<CalendarResourceData>) {
        val updatedModes = modes.value.toMutableList()
        updatedModes[selectedModeIndex.value] = when (val mode = selectedMode.value) {
            is Mode.Staff -> mode.copy(items = updatedItems)
            is Mode.Resources -> mode.copy(items = updatedItems)
        }

        modes.value = updatedModes
    }

    fun onDefaultClicked() {
        reportEvent("default_filter")
        // Any edits on screen are dropped; the result carries CalendarFilter.getDefault() rather
        // than the passed-in filter.
        finishWithResult(
            exitDataObject = ExitDataObject(calendarFilter = CalendarFilter.getDefault())
                .applyResultOk()
        )
    }

    fun onApplyClicked() {
        // Stored ids are cleared first so that each setter below adds only the ids for the chosen
        // outcome; ALL and NONE leave the set empty.
        calendarFilter.getResourceIdsByType()?.clear()
        when (selectedMode.value) {
            is Mode.Staff -> {
                // The checks run in priority order. For example, with a single staffer the result
                // is WORKING whatever is checked, and ONLY_ME wins over ALL when the current
                // staffer is the only staff row.
                if (selectedStaffFilter.value == StaffFilter.WORKING_STAFF ||
                    StaffersAndAppliancesUtils.hasOnlyOneStaffer(cacheResolver)
                ) {
                    calendarFilter.setWorkingStaff()
                } else if (selectedStaffFilter.value == StaffFilter.ONLY_ME) {
                    calendarFilter.setOnlyMe()
                } else if (allItemsSelected.value == ToggleableState.On) {
                    calendarFilter.setAll()
                } else if (selectedMode.value.items.any { checked(it) }) {
                    calendarFilter.setSelected()
                } else {
                    calendarFilter.setNone()
                }
            }

            is Mode.Resources -> {
                // A single appliance is always saved as ALL, even with its row unchecked.
                if (allItemsSelected.value == ToggleableState.On ||
                    StaffersAndAppliancesUtils.hasOnlyOneAppliance(cacheResolver)
                ) {
                    calendarFilter.setAll()
                } else if (selectedMode.value.items.any { checked(it) }) {
                    calendarFilter.setSelected()
                } else {
                    calendarFilter.setNone()
                }
            }
        }

        reportEvent("proceed_clicked")

        finishWithResult(
            exitDataObject = ExitDataObject(calendarFilter = calendarFilter).applyResultOk()
        )
    }

    /**
     * Nothing is added when the current staffer id is unknown, leaving ONLY_ME with an empty id
     * set.
     */
    private fun CalendarFilter.setOnlyMe() {
        setFilterByType(FilterByResourceType.ONLY_ME)
        currentStafferId?.let { getResourceIdsByType()?.add(it) }
    }

    private fun CalendarFilter.setWorkingStaff() {
        setFilterByType(FilterByResourceType.WORKING)
        // Stores the working ids as computed for the selected date, not the rows that are actually
        // checked.
        this.getResourceIdsByType()?.addAll(selectedMode.value.workingResourcesIds)
    }

    private fun CalendarFilter.setAll() {
        setFilterByType(FilterByResourceType.ALL)
    }

    private fun CalendarFilter.setNone() {
        setFilterByType(FilterByResourceType.NONE)
    }

    /**
     * Stores the ids of the currently checked rows of the selected tab.
     */
    private fun CalendarFilter.setSelected() {
        setFilterByType(FilterByResourceType.SELECTED)
        getResourceIdsByType()?.addAll(selectedMode.value.items
            .filter { checked(it) }
            .map { it.id }
        )
    }

    private fun createResourceListingParams(
        index: Int,
        resourceType: ResourceType,
        calendarResource: CalendarResource,
        checked: Boolean
    ): ListingBasicParams {
        // Only staff rows get an avatar; resource rows show name and hours without one.
        val avatarParams = when (resourceType) {
            ResourceType.STAFF_MEMBER -> AvatarParams.createMedium(calendarResource)
            ResourceType.RESOURCE -> null
        }

        // The checkbox and the whole row both toggle the same index, so tapping either one has the
        // same effect.
        val checkboxParams = CheckboxParams(
            checked = checked,
            onClick = { onCheckChanged(index) }
        )

        val textsParams = TextsParams(
            line1 = TextParams.Basic(
                text = calendarResource.name.orEmpty(),
                style = QuameraTextStyle.LabelL
            ),
            line2 = getWorkingHoursTextParams(calendarResource)
        )

        return ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            avatarParams = avatarParams,
            checkboxParams = checkboxParams,
            mainTextsParams = textsParams,
            onClick = { onCheckChanged(index) }
        )
    }

    private fun getWorkingHoursTextParams(calendarResource: CalendarResource): TextParams {
        // A null result means the resource has no working hours on selectedDate; otherwise first
        // and second are the start and end of those hours.
        val isCurrentStaffWorking = CalendarFilter.getWorkingHours(
            calendarResource = calendarResource,
            date = selectedDate
        )

        val value = if (isCurrentStaffWorking != null) {
            StringUtils.format2Values(
                value1 = resourcesResolver.getString(R.string.calendar_filter_resource_item_available),
                value2 = localizationHelperResolver.formatShortTimes(
                    start = isCurrentStaffWorking.first.asDate,
                    end = isCurrentStaffWorking.second.asDate
                ),
                format = StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } else {
            null
        }

        // A missing range shows the time-off text in the negative colour; a known range shows the
        // available label and the formatted times joined with a dot.
        val text = value ?: resourcesResolver.getString(R.string.time_off)

        return TextParams.Basic(
            text = text,
            style = QuameraTextStyle.ParagraphM,
            color = if (isCurrentStaffWorking != null) QuameraColor.ContentSecondary else QuameraColor.ContentNegative
        )
    }

    /**
     * Only CheckboxParams are copied with the new value; every row built by
     * createResourceListingParams carries CheckboxParams.
     */
    private fun copyWithChangedCheck(resourceData: CalendarResourceData, checked: Boolean) =
        resourceData.copy(
            listingParams = resourceData.listingParams.copy(
                checkboxParams = (resourceData.listingParams.checkboxParams as? CheckboxParams)
                    ?.copy(checked = checked)
            )
        )

    /**
     * A tri-state box counts as checked only when it is fully On, and a row without a checkbox
     * counts as unchecked.
     */
    private fun checked(resourceData: CalendarResourceData) =
        when (val p = resourceData.listingParams.checkboxParams) {
            is CheckboxParams -> p.checked
            is TriStateCheckboxParams -> p.value == ToggleableState.On
            null -> false
        }

    private fun checkAllWorkingResourcesSelected(modeStaff: Mode.Staff): Boolean {
        val workingStaffers = modeStaff.workingResourcesIds
        val selectedStaffers = modeStaff.items.filter { checked(it) }.map { it.id }.toSet()
        // Set equality, so extra checked rows break the match: working {1, 2} with checked {1, 2,
        // 3} gives false, while no working staff and nothing checked gives true.
        return workingStaffers == selectedStaffers
    }

    /**
     * The screen name follows the tab that selectedMode currently holds.
     */
    internal fun reportEvent(eventAction: String) {
        analyticsResolver.reportCalendarSettingsAction(
            eventAction = eventAction,
            screenName = when (selectedMode.value) {
                is Mode.Staff -> "calendar_staff"
                is Mode.Resources -> "calendar_resources"
            }
        )
    }

    init {
        // getOrNull maps the initial index of -1, or any index past the end, to an empty Staff
        // mode without touching calendarFilter. For a real tab the filter's resourceType is set
        // before getWorkingResources runs, so that call, and the later by-type calls in
        // onApplyClicked, run with this tab's type already set. Switching tabs therefore changes
        // resourceType on the shared filter even if the user never applies.
        selectedMode = combineAsStateInViewModelScope(
            flow1 = modes,
            flow2 = selectedModeIndex,
            initialValue = Mode.Staff(),
        ) { modes, index ->
            when (val mode = modes.getOrNull(index)) {
                is Mode.Staff -> {
                    calendarFilter.resourceType = ResourceType.STAFF_MEMBER
                    mode.copy(workingResourcesIds = getWorkingResources())
                }

                is Mode.Resources -> {
                    calendarFilter.resourceType = ResourceType.RESOURCE
                    mode.copy(workingResourcesIds = getWorkingResources())
                }

                else -> {
                    Mode.Staff()
                }
            }
        }

        // Updates only on Staff emissions, so while the Resources tab is shown it keeps the last
        // Staff value.
        selectedStaffFilter = selectedMode
            .filterIsInstance<Mode.Staff>()
            .mapAsStateInViewModelScope(
                initialValue = null,
                lazily = false
            ) { staff ->
                (if (currentStafferId != null) {
                    // "Only me" applies only when the current staffer is the single checked item
                    val currentSelected = staff.items.singleOrNull { checked(it) }
                    // ONLY_ME takes precedence: if the current staffer is both the single checked
                    // row and the only working staffer, ONLY_ME is reported rather than
                    // WORKING_STAFF.
                    if (currentSelected?.id == currentStafferId) {
                        StaffFilter.ONLY_ME
                    } else null
                } else {
                    null
                }) ?: if (checkAllWorkingResourcesSelected(staff)) StaffFilter.WORKING_STAFF else null
            }

        // This local hides the field of the same name; the onClick below writes through this to
        // reach the real field.
        val selectedModeIndex = this.selectedModeIndex
            .filter { it != -1 }

        // The tab labels come from modes.value at the moment the index changes, not from a
        // combined flow.
        segmentedControlParams = selectedModeIndex
            .mapAsStateInViewModelScope(
                initialValue = null,
                lazily = false
            ) { index ->
                val items = modes.value
                    .mapIndexed { i, mode ->
                        SegmentedControlParams(
                            text = resourcesResolver.getString(mode.label),
                            onClick = { this.selectedModeIndex.value = i }
                        )
                    }

                SegmentedControlsParams(
                    items = items,
                    selectedIndex = index,
                    tone = SegmentedControlsParams.Tone.LIGHT
                )
            }

        // Null on the Resources tab, because its filterVisible is false; "Only me" is left out
        // when there is no current staffer.
        staffFilterRadioParams = combineAsStateInViewModelScope(
            flow1 = selectedMode,
            flow2 = selectedStaffFilter,
            initialValue = null,
        ) { selectedTab, selectedStaff ->
            selectedTab
                .takeIf { it.filterVisible }
                ?.run {
                    StaffFilter.entries
                        .filter { !(it == StaffFilter.ONLY_ME && currentStafferId == null) }
                        .map { filter ->
                            ListingBasicRadioParams(
                                radioParams = RadioParams(
                                    checked = selectedStaff == filter,
                                    onClick = { changeFilter(filter) }
                                ),
                                label = resourcesResolver.getString(filter.label)
                            )
                        }
                }
        }

        allItemsSelected = selectedMode.mapAsStateInViewModelScope(
            initialValue = ToggleableState.Off,
            lazily = false
        ) {
            // An empty tab makes all() true, so an empty list reports On.
            val allChecked = it.items.all { checked(it) }
            when {
                allChecked -> ToggleableState.On
                it.items.any { checked(it) } -> ToggleableState.Indeterminate
                else -> ToggleableState.Off
            }
        }

        selectAllAvatarVisible = selectedMode.mapAsStateInViewModelScope(
            initialValue = false,
            lazily = false
        ) {
            // The select-all row shows an avatar only on the Staff tab.
            it is Mode.Staff
        }

        // Save needs at least one checked row, so it is off for an empty tab even though
        // allItemsSelected reports On.
        saveEnabled = selectedMode.mapAsStateInViewModelScope(
            initialValue = false,
            lazily = false
        ) { mode ->
            mode.items.any { checked(it) }
        }
    }

    /**
     * Pairs a resource id with the row params that hold its checked state; that checkbox is the
     * only place the selection is stored.
     */
    data class CalendarResourceData(
        val id: Int, val listingParams: ListingBasicParams
    )

    /**
     * label is a string resource id used for the tab text, and filterVisible decides whether the
     * staff radio list is built. Each mode instance keeps its own LazyListState, and copy carries
     * it along, so each tab keeps its scroll position across item updates.
     */
    sealed class Mode(val label: Int, val filterVisible: Boolean) {
        abstract val items: List<CalendarResourceData>
        abstract val listState: LazyListState
        abstract val workingResourcesIds: Set<Int>

        data class Staff(
            override val items: List<CalendarResourceData> = listOf(),
            override val workingResourcesIds: Set<Int> = setOf(),
            override val listState: LazyListState = LazyListState()
        ) : Mode(label = R.string.staff, filterVisible = true)

        data class Resources(
            override val items: List<CalendarResourceData> = listOf(),
            override val workingResourcesIds: Set<Int> = setOf(),
            override val listState: LazyListState = LazyListState()
        ) : Mode(label = R.string.resources, filterVisible = false)
    }

    /**
     * The filter passed in here is the object that onApplyClicked changes and returns.
     */
    class EntryDataObject(
        val calendarFilter: CalendarFilter,
        val calendarResponse: CalendarResponse,
        val selectedDate: Date,
        val calendarMode: CalendarMode
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CALENDAR_FILTER)

    /**
     * A null filter is what backPressed returns.
     */
    class ExitDataObject(
        val calendarFilter: CalendarFilter? = null
    ) : BaseExitDataObject()

    /**
     * The entry order sets the order of the radio rows.
     */
    internal enum class StaffFilter(val label: Int) {
        ONLY_ME(R.string.calendar_filter_staff_me),
        WORKING_STAFF(R.string.calendar_filter_staff_working),
    }
}
