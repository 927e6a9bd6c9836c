/*
 * Drives a debug screen that shows feature flags as name/value pairs, together with a user-context
 * list, a search box and pull-to-refresh. start loads both lists, fills flagsWithValues, then
 * collects query changes with a 500 ms debounce to filter again. refresh reloads the flags,
 * filters them with the current query and keeps refreshing true for 500 ms. In filtered results,
 * the matched part of each name is shown in bold.
 */
package net.quamera.business.mvvm.debugpanel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class DebugFeatureFlagsViewModel : BaseViewModel<DebugFeatureFlagsViewModel.EntryDataObject>() {

    /**
     * Assigned in start and replaced on refresh, this unfiltered list is what every filter pass
     * reads.
     */
    private lateinit var allFlagsList: List<Pair<String, String>>
    var refreshing: Boolean by mutableStateOf(false)
    var userContextList: List<Pair<String, String>> by mutableStateOf(listOf())
    /**
     * A Compose state list that is cleared and refilled in place, so the UI observes every change.
     */
    var flagsWithValues = mutableStateListOf<Pair<String, String>>()
    val query = MutableStateFlow("")

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        userContextList = FeatureFlags.printUserContextForDebug(resourcesResolver)
        allFlagsList = FeatureFlags.printAllForDebug()
        flagsWithValues.addAll(allFlagsList)

        viewModelScope.launch {
            query
                .drop(1)
                .debounce(SEARCH_DEBOUNCE)
                .collect {
                    updateFilteredFlags(it)
                }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            refreshing = true
            allFlagsList = FeatureFlags.printAllForDebug()
            updateFilteredFlags(query.value)
            // Keeps the refresh indicator visible for 500 ms even when the reload finishes at
            // once.
            delay(PULL_REFRESH_DELAY)
            refreshing = false
        }
    }

    fun onQueryChanged(text: String) {
        query.value = text
    }

    private fun updateFilteredFlags(query: String) {
        flagsWithValues.clear()
        // An empty query restores the pairs unchanged, with no bolding applied.
        if (query.isEmpty()) {
            flagsWithValues.addAll(allFlagsList)
        } else {
            flagsWithValues.addAll(allFlagsList
                .filter { it.first.contains(query, ignoreCase = true) }
                .map { pair ->
                    // makes the content in pair.first more readable by bold text of provided query
                    val startAfterDot = TextUtils.getTextWithBoldSubstring(pair.first, query)
                    startAfterDot to pair.second
                }
            )
        }
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.DEBUG_FEATURE_FLAGS)
    class ExitDataObject : BaseExitDataObject()

    companion object {
        private const val SEARCH_DEBOUNCE = 500L
        private const val PULL_REFRESH_DELAY = 500L
    }
}
