/*
 * Drives a debug screen that lists every known experiment with its cached variant and lets the
 * user force or clear a variant for each one. start loads the cached assignments and the stored
 * forced variants into the two private maps, then rebuilds experimentItems, filtered by query.
 * Checking an experiment opens the selector screen, and its result comes back through
 * beBackWithData, which uses pendingExperimentForVariantSelection to find the experiment key. It
 * saves the forced map as JSON, clears that experiment's cached variant and reloads. Unchecking
 * removes the key and runs the same save, clear and reload.
 */
package net.quamera.business.mvvm.debugpanel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.DebugExperimentUtils
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class DebugExperimentsViewModel : BaseViewModel<DebugExperimentsViewModel.EntryDataObject>() {

    /**
     * Set just before navigating to the selector and reset when a selector result arrives, so that
     * a result can be matched to the experiment it was opened for.
     */
    private var pendingExperimentForVariantSelection: String? = null

    var query by mutableStateOf("")
    val experimentsDebugToastEnabled = MutableStateFlow(false)

    val experimentItems = MutableStateFlow<List<ExperimentItem>>(emptyList())

    /**
     * Has one key for each Experiments entry name, and the value is the cached variant or null
     * when none is cached.
     */
    private var allExperiments: Map<String, String?> = emptyMap()
    /**
     * Rebuilt from stored data on every reload, then edited in place before it is saved back.
     */
    private var forcedVariants: MutableMap<String, String?> = mutableMapOf()

    /**
     * The order matters, because the selector returns an index into this list and beBackWithData
     * maps that index back to a name.
     */
    private val variantChoicesForSelector = listOf(
        "control", "variant_A", "variant_B", "variant_C", "variant_D"
    )

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is SelectorViewModel.ExitDataObject) {
            pendingExperimentForVariantSelection?.let { experimentKey ->
                if (data.isResultOk()) {
                    data.selectedValueIndex?.let { selectedIndex ->
                        val chosenVariant = variantChoicesForSelector.getOrNull(selectedIndex)
                        forcedVariants[experimentKey] = chosenVariant

                        saveExperimentsForcedForDebug(forcedVariants)
                        // Removes the experiment's cached assignment, and the reload then shows
                        // the new state in the list.
                        clearExperimentCachedVariant(experimentKey)
                        getCachedExperiments()
                    }
                }
                // Reset whether the result was OK or not, so a later selector result is never
                // applied to this key.
                pendingExperimentForVariantSelection = null
            }
        }
    }

    override fun start(data: EntryDataObject) {
        getCachedExperiments()
        // Reads the persisted toggle so the switch matches the stored flag when the screen opens.
        experimentsDebugToastEnabled.value =
            cacheResolver.getFlag("experiments_debug_toast_enabled")
    }

    fun onDebugToastEnabledChanged(isEnabled: Boolean) {
        cacheResolver.setFlag("experiments_debug_toast_enabled", isEnabled)
        experimentsDebugToastEnabled.value = isEnabled
    }

    fun onQueryChanged(newQuery: String) {
        query = newQuery
        updateExperimentItems()
    }

    fun onForceVariantCheckChanged(experimentKey: String, isChecked: Boolean) {
        if (isChecked) {
            onForceVariantClicked(experimentKey)
        } else {
            onClearForcedVariant(experimentKey)
        }
    }

    private fun onForceVariantClicked(experimentKey: String) {
        pendingExperimentForVariantSelection = experimentKey
        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(
                    choices = variantChoicesForSelector,
                    selectedObjectIndex = 0 // Default to "control"
                ),
                title = getString(R.string.debug_panel_experiments_force_variant_title),
                buttonText = getString(R.string.debug_panel_experiments_force_variant_description)
            )
        )
    }

    private fun onClearForcedVariant(experimentKey: String) {
        forcedVariants.remove(experimentKey)

        saveExperimentsForcedForDebug(forcedVariants)
        clearExperimentCachedVariant(experimentKey)

        getCachedExperiments()
    }

    /**
     * Example: assigned "variant_A" and forced gives "variant_A (forced label)". Unassigned but
     * forced to "control" gives "not assigned label (control forced label)". Neither gives only
     * the not-assigned label. An empty assigned string counts as unassigned.
     */
    private fun mapToExperimentItem(experimentKey: String): ExperimentItem {
        val forcedVariant = forcedVariants[experimentKey]
        val assignedVariant = allExperiments[experimentKey]

        // A key stored with a null value counts as not forced.
        val isForced = forcedVariant != null

        val variantText = when {
            !assignedVariant.isNullOrEmpty() -> {
                if (isForced) {
                    "$assignedVariant (${getString(R.string.debug_panel_experiments_variant_source_forced)})"
                } else {
                    "$assignedVariant (${getString(R.string.debug_panel_experiments_variant_source_randomly_assigned)})"
                }
            }
            isForced -> {
                "${getString(R.string.debug_panel_experiments_not_assigned)} " +
                    "($forcedVariant ${getString(R.string.debug_panel_experiments_variant_source_forced)})"
            }
            else -> {
                getString(R.string.debug_panel_experiments_not_assigned)
            }
        }

        return ExperimentItem(
            key = experimentKey,
            variantDisplay = variantText,
            isForced = isForced
        )
    }

    /**
     * Only experiments named in Experiments are listed, so cached entries under other names are
     * dropped.
     */
    private fun getCachedExperiments() {
        allExperiments = cacheResolver.getAllExperiments()
            .let { cachedMap ->
                Experiments.values().associate { experiment ->
                    experiment.experimentName to cachedMap[experiment.experimentName]
                }
            }

        forcedVariants = DebugExperimentUtils.getExperimentsForcedForDebug(cacheResolver).toMutableMap()

        updateExperimentItems()
    }

    /**
     * The filter matches the key as a case-insensitive substring, and an empty query keeps every
     * item because every string contains "".
     */
    private fun updateExperimentItems() {
        experimentItems.value = allExperiments.keys
            .map { experimentKey -> mapToExperimentItem(experimentKey) }
            .filter { item ->
                item.key.contains(query, ignoreCase = true)
            }
    }

    private fun clearExperimentCachedVariant(experimentKey: String) {
        ExperimentUtils.saveExperimentVariant(experimentKey, null)
    }

    private fun saveExperimentsForcedForDebug(variants: Map<String, String?>) {
        // Writes the whole map on each call, replacing what was stored before under this key.
        cacheResolver.commitObjectAsJson("experiments_variants_forced_for_debug", variants)
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.DEBUG_EXPERIMENTS)

    class ExitDataObject : BaseExitDataObject()

    data class ExperimentItem(
        val key: String,
        val variantDisplay: String,
        val isForced: Boolean
    )
}
