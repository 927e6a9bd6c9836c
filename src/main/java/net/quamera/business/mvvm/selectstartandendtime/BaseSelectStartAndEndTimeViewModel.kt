/*
 * Drives a pair of time pickers for choosing a start and an end time in five-minute steps.
 * setupSelectors builds the start list and sets the current start from it. It then builds the end
 * list from that start and publishes both lists as SelectorParams flows. Picking a start calls
 * updateEndSelector, which rebuilds the end list and keeps the end at the same position; picking
 * an end only stores it. minHour and maxHour bound both lists, and subclasses supply title and
 * onSaveClicked.
 */
package net.quamera.business.mvvm.selectstartandendtime

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.lib.data.Hour
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.pickers.SelectorParams
import net.quamera.common.ui.utils.ClickableItem

abstract class BaseSelectStartAndEndTimeViewModel<T : BaseEntryDataObject>(
    resolvers: Resolvers,
) : BaseViewModel<T>(resolvers) {

    abstract val title: String

    protected open var currentStartHour: Hour? = null
    protected open var currentEndHour: Hour? = null

    // min hour to adjust properly selectors
    protected open var minHour: Hour? = null

    // max hour to adjust properly selectors
    protected open var maxHour: Hour? = null

    /**
     * Indices are set while a list is generated; if the current hour is not in the new list, they
     * keep their earlier value, starting at 0.
     */
    private var startHourIndex = 0
    private var endHourIndex = 0

    /**
     * Read once when the object is built, so later changes to minHour do not move the first hour
     * of either loop.
     */
    private val iterationMinHour = minHour?.hour.zeroIfLessOrNull()
    /**
     * Without a maxHour the loops run through hour 23.
     */
    private val iterationMaxHour = maxHour?.hour ?: 23

    private var startHoursList = emptyList<Hour>()
    private var endHoursList = emptyList<Hour>()

    val headerParams: HeaderParams by lazy {
        HeaderParams.createSimple(
            title = title,
            ClickableItem.Show(::backPressed),
        )
    }

    val startSelectorParams: MutableStateFlow<SelectorParams?> = MutableStateFlow(value = null)

    val endSelectorParams: MutableStateFlow<SelectorParams?> = MutableStateFlow(value = null)

    /**
     * The start list must come first, because generateEndHoursList filters on the currentStartHour
     * set just before it.
     */
    protected fun setupSelectors() {
        startHoursList = generateStartHoursList()
        currentStartHour = startHoursList.getOrNull(startHourIndex)
        startSelectorParams.value = SelectorParams(
            items = startHoursList.map { formatHour(it) },
            selectedItemIndex = startHourIndex,
            visibleItemCount = DEFAULT_VISIBLE_ITEMS,
        ) { position ->
            currentStartHour = startHoursList.getOrNull(position)
            updateEndSelector()
        }

        endHoursList = generateEndHoursList()
        currentEndHour = endHoursList.getOrNull(endHourIndex)
        endSelectorParams.value = SelectorParams(
            items = endHoursList.map { formatHour(it) },
            selectedItemIndex = endHourIndex,
            visibleItemCount = DEFAULT_VISIBLE_ITEMS,
        ) { position ->
            currentEndHour = endHoursList.getOrNull(position)
        }
    }

    // after the start hour changed, end hours are regenerated and the end selection
    // is kept at the same position in the new list
    private fun updateEndSelector() {
        // Position of the current end in the old list; it is reused below, and if the new list is
        // shorter the position is moved to the last item of the new list.
        val currentEndHourSelectedIndex = endHoursList.indexOf(currentEndHour)
        // indexOf gives -1 when the current end is missing or null; that index then yields a null
        // end below.
        val previousEndHour = currentEndHour

        // re-generate end hours list with new start hour
        endHoursList = generateEndHoursList()

        // Example: the old end at index 10 with a new list of five items gives index 4, the last
        // item.
        val newEndHourFromList =
            endHoursList.getOrNull(currentEndHourSelectedIndex.coerceAtMost(endHoursList.lastIndex))

        if (previousEndHour != newEndHourFromList) {
            currentEndHour = newEndHourFromList
        }

        // Only the labels are replaced; the selectedItemIndex carried in the params keeps its old
        // value.
        endSelectorParams.update { it?.copy(items = endHoursList.map { hour -> formatHour(hour) }) }
    }

    private fun generateStartHoursList(): List<Hour> {
        val result = mutableListOf<Hour>()
        val endSelectedTimeHour = maxHour

        // The last start is one step before maxHour, e.g. a max of 18:00 allows starts up to
        // 17:55.
        val lastHour = endSelectedTimeHour?.let { Hour(it).apply { addMinutes(-MINUTES_STEP) } }

        // Each hour in the range is split into 12 slots of MINUTES_STEP minutes, then filtered by
        // the bounds.
        for (hour in iterationMinHour..iterationMaxHour) {
            for (minute in 0 until 60 step MINUTES_STEP) {
                val currentHour = Hour(hour, minute)
                if ((minHour == null || currentHour >= minHour) &&
                    (lastHour == null || currentHour <= lastHour)
                ) {
                    result.add(currentHour)
                    if (currentHour == currentStartHour) {
                        startHourIndex = result.lastIndex.zeroIfLessOrNull()
                    }
                }
            }
        }
        return result
    }

    /**
     * Example: a start of 22:30 with no max gives 22:35 through 23:55, seventeen slots, plus
     * 23:59.
     */
    private fun generateEndHoursList(): List<Hour> {
        val result = mutableListOf<Hour>()
        val startSelectedTimeHour = currentStartHour

        for (hour in iterationMinHour..iterationMaxHour) {
            for (minute in 0 until 60 step MINUTES_STEP) {
                val currentHour = Hour(hour, minute)
                // The comparison is strict, so the end list never offers the selected start
                // itself.
                if ((startSelectedTimeHour == null || currentHour > startSelectedTimeHour) &&
                    (maxHour == null || currentHour <= maxHour)
                ) {
                    result.add(currentHour)
                    if (currentHour == currentEndHour) {
                        endHourIndex = result.lastIndex.zeroIfLessOrNull()
                    }
                }
            }
        }

        // Add "23:59" unless it is past the max hour
        val lastHour = Hour(23, 59)
        if (maxHour == null || lastHour <= maxHour) {
            result.add(lastHour)
        }

        return result
    }

    private fun formatHour(hour: Hour): String {
        return localizationHelperResolver.formatShortTime(hour.asDate)
    }

    abstract fun onSaveClicked()

    companion object {
        private const val DEFAULT_VISIBLE_ITEMS = 5
        // MINUTES_STEP sets the slot size in both loops and the gap between maxHour and the last
        // start.
        const val MINUTES_STEP = 5
    }
}
