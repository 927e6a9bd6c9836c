/*
 * Backs a debug screen where event names from two analytics enums can be searched, filtered by
 * selection state and toggled into a persisted selection, alongside a persisted on/off flag.
 * Compose state holds the query, display mode and selected set, and the visible item list is
 * derived from all three. start must run first: it loads the flag and saved selection from
 * cacheResolver and begins writing the selection back on each change.
 */
package net.quamera.business.mvvm.debugpanel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.EventHelper
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.tabs.SegmentedControlParams

class DebugAnalyticsEventsViewModel :
    BaseViewModel<DebugAnalyticsEventsViewModel.EntryDataObject>() {

    /**
     * Each enum's names are sorted separately and then concatenated, so the combined list is not
     * sorted as a whole.
     */
    private val allEventsList = (
            AnalyticsConstants.Event.entries.sortedBy { it.eventName }
                .map { it.eventName } + SegmentEvent.entries.sortedBy { it.eventName }.map { it.eventName }
            )

    var query by mutableStateOf("")

    var enabled by mutableStateOf(false)

    private var selectedEventsSet by mutableStateOf(setOf<String>())

    var selectedDisplayIndex by mutableStateOf(0)

    val displayTypes = DisplayType.entries.map {
        SegmentedControlParams(
            text = it.name,
            onClick = { onDisplayTypeClicked(it) },
        )
    }

    /**
     * Recomputed whenever selectedDisplayIndex, query or selectedEventsSet changes; the filter is
     * a case-insensitive substring match, so an empty query keeps every name.
     */
    val events by derivedStateOf {
        when (DisplayType.entries[selectedDisplayIndex]) {
            DisplayType.All -> allEventsList
            // Saved names that are missing from allEventsList still appear here, because this
            // reads the set itself.
            DisplayType.Selected -> selectedEventsSet.sorted()
            DisplayType.Unselected -> allEventsList.minus(selectedEventsSet)
        }.filter {
            it.contains(query, ignoreCase = true)
        }.map {
            EventItemParams(
                eventName = it,
                enabled = selectedEventsSet.contains(it),
                onClick = { onEventClicked(it) },
            )
        }
    }

    /**
     * Returns true for an empty list, so toggling with nothing visible removes nothing.
     */
    val allVisibleSelected by derivedStateOf {
        events.all { it.enabled }
    }

    override fun start(data: EntryDataObject) {
        enabled = cacheResolver.getFlag("send_analytics_events_on_debug")
        // A missing stored object leaves the selection empty.
        selectedEventsSet = cacheResolver.getSerializedObject("analytics_events_show_as_toast", EventHelper.EventsSetContainer::class.java)?.events?.toList()?.toSet() ?: setOf()

        // Persists the selection whenever it changes
        viewModelScope.launch {
            // snapshotFlow emits the current value first, so the just-loaded set is written back
            // once at start.
            snapshotFlow { selectedEventsSet }
                .distinctUntilChanged()
                .collect { events ->
                    cacheResolver.commitObjectAsJson("analytics_events_show_as_toast", EventHelper.EventsSetContainer(events))
                }
        }
    }

    fun onEnabledChanged() {
        enabled = !enabled
        cacheResolver.setFlag("send_analytics_events_on_debug", enabled)
    }

    fun onQueryChanged(text: String) {
        this.query = text
    }

    /**
     * Example: visible A and B with only A selected gives false, so both are added, and a second
     * call removes both; hidden selections stay untouched.
     */
    fun toggleSelectionOnCurrentList() {
        val eventsList = events.map { it.eventName }
        selectedEventsSet = if (allVisibleSelected) {
            selectedEventsSet - eventsList.toSet()
        } else {
            selectedEventsSet + eventsList
        }
    }

    private fun onDisplayTypeClicked(displayType: DisplayType) {
        // The ordinal indexes DisplayType.entries in events, so the enum order defines both the
        // tabs and the lookup.
        selectedDisplayIndex = displayType.ordinal
    }

    private fun onEventClicked(eventName: String) {
        // A new set is assigned rather than mutated in place, so the state change is observed.
        selectedEventsSet = selectedEventsSet.toMutableSet().apply {
            if (selectedEventsSet.contains(eventName)) remove(eventName) else add(eventName)
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    data class EventItemParams(
        val eventName: String,
        val enabled: Boolean,
        val onClick: () -> Unit,
    )

    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.DEBUG_ANALYTICS_EVENT
    )

    class ExitDataObject: BaseExitDataObject()

    private enum class DisplayType { All, Selected, Unselected }
}
