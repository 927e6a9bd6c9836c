/*
 * Lets the user pick a duration on one or two selectors and returns it to the caller as an Hour.
 * The entry object's Type chooses the layout. OneSelector puts every 5-minute step of a day in a
 * single list. TwoSelectors splits whole hours and 5-minute steps into two lists. The UI writes
 * the chosen indexes into two state flows, saveEnabled is derived from them, and onSaveClicked
 * maps them back to an Hour before finishing; back finishes with an empty result.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels.services

import java.io.Serializable

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.not_set
import lanlevik.business_onboarding.generated.resources.unit_hour
import lanlevik.business_onboarding.generated.resources.unit_minute

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.utils.StringUtils
import net.quamera.kmp.business.onboarding.logic.utils.datadog.RumCustomAction
import net.quamera.kmp.business.onboarding.logic.utils.services.Hour
import net.quamera.kmp.business.onboarding.logic.utils.services.ServicesUtils
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class DurationViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<DurationViewModel.EntryDataObject>(resolvers) {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun renderAction(): RumCustomActionInterface = RumCustomAction.DURATION_SCREEN_RENDER

    val title = data.title
    val hintVisible = !data.hint.isNullOrEmpty()

    /**
     * In one-selector mode this holds 288 entries (24 × 12), or 287 when 0:00 is left out; in
     * two-selector mode it holds the 24 whole hours.
     */
    private val firstSelectorHours = if (data.type is Type.OneSelector) {
        createOneSelectorHours(data.type.notSetOptionAvailable)
    } else {
        createTwoSelectorsFirstHours()
    }

    private val secondSelectorHours = if (data.type is Type.TwoSelectors) {
        createTwoSelectorsSecondHours()
    } else {
        null
    }

    val firstSelectorItems: List<String> = if (data.type is Type.OneSelector) {
        firstSelectorHours.map {
            // A 0:00 entry exists only when notSetOptionAvailable is true, so it is shown with the
            // "not set" label rather than as a zero duration.
            if (it.minute == 0 && it.hour == 0 && data.type.notSetOptionAvailable) {
                getString(Res.string.not_set)
            } else {
                ServicesUtils.getDurationText(it, resourcesResolver)
            }
        }
    } else {
        firstSelectorHours.map { StringUtils.formatSafe(getString(Res.string.unit_hour), it.hour) }
    }

    val secondSelectorItems: List<String>? = secondSelectorHours?.map {
        StringUtils.formatSafe(getString(Res.string.unit_minute), it.minute)
    }

    /**
     * Minutes are dropped for the hour selector, so a preset of 2:35 selects the "2" entry.
     * indexOf yields -1 when the preset is not in the list, for example 1:07 in one-selector mode.
     */
    val firstSelectorSelectedIndex = MutableStateFlow(
        firstSelectorHours.indexOf(
            if (data.type is Type.OneSelector) {
                data.selectedDuration
            } else {
                Hour(hour = data.selectedDuration.hour, minute = 0)
            }
        )
    )

    /**
     * Null in one-selector mode; a preset minute off the 5-minute grid gives -1.
     */
    val secondSelectorSelectedIndex = MutableStateFlow(
        secondSelectorHours?.indexOf(
            Hour(hour = 0, minute = data.selectedDuration.minute)
        )
    )

    val saveEnabled = combineAsStateInViewModelScope(
        firstSelectorSelectedIndex,
        secondSelectorSelectedIndex,
        initialValue = false
    ) { selectorIndex, secondSelectorIndex ->
        when (data.type) {
            is Type.OneSelector -> true
            is Type.TwoSelectors -> {
                // Save is blocked only at index 0 on both selectors (0 h 0 min), unless zero is
                // allowed; a -1 index counts as nonzero.
                data.type.zeroDurationSavable ||
                        selectorIndex != 0 ||
                        secondSelectorIndex != 0
            }
        }
    }

    /**
     * Uses the screen title when no custom hint title is given; a null hint becomes an empty
     * string.
     */
    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = if (data.customHintTitle.isNullOrEmpty()) data.title else data.customHintTitle,
                hint = data.hint.orEmpty()
            )
        )
    }

    fun onFirstSelectorValueChanged(index: Int) {
        firstSelectorSelectedIndex.value = index
    }

    fun onSecondSelectorValueChanged(index: Int) {
        secondSelectorSelectedIndex.value = index
    }

    fun onSaveClicked() {
        // An out-of-range index, such as -1 from an unmatched preset, falls back to the first
        // entry.
        val hour = firstSelectorHours.getOrElse(
            firstSelectorSelectedIndex.value
        ) { firstSelectorHours.first() }.let {
            if (data.type is Type.OneSelector) {
                it
            } else {
                // Joins the hour from the first selector with the minute from the second, e.g.
                // indexes 3 and 6 give 3:30.
                Hour(
                    hour = it.hour,
                    minute = secondSelectorHours?.let { secondHours ->
                        secondHours.getOrElse(
                            secondSelectorSelectedIndex.value ?: 0
                        ) { secondHours.first() }
                    }?.minute ?: 0
                )
            }
        }
        finishWithResult(ExitDataObject(hour))
    }

    private fun createOneSelectorHours(
        notSetOptionAvailable: Boolean
    ) = buildList<Hour> {
        // Entries are hour-major, so 1:15 sits at index 1 × 12 + 15 / 5 = 15, or 14 when 0:00 is
        // skipped.
        for (hour in 0..<ONE_DAY_HOURS) {
            for (minute in 0..<ONE_HOUR_MINS step (MINUTES_STEP)) {
                // 0:00 is only offered when it stands for the "not set" option
                if (hour == 0 && minute == 0 && !notSetOptionAvailable) continue
                add(Hour(hour, minute))
            }
        }
    }

    private fun createTwoSelectorsFirstHours() = buildList<Hour> {
        for (hour in 0..<ONE_DAY_HOURS) {
            add(Hour(hour, 0))
        }
    }

    private fun createTwoSelectorsSecondHours() = buildList<Hour> {
        for (minute in 0..<ONE_HOUR_MINS step (MINUTES_STEP)) {
            add(Hour(0, minute))
        }
    }

    companion object {
        const val MINUTES_STEP = 5
        const val ONE_DAY_HOURS = 24
        const val ONE_HOUR_MINS = 60
    }

    sealed interface Type : Serializable {
        data class OneSelector(
            val notSetOptionAvailable: Boolean = false
        ) : Type

        data class TwoSelectors(
            val zeroDurationSavable: Boolean = false
        ) : Type
    }

    /**
     * Type defaults to a single selector without a "not set" entry.
     */
    class EntryDataObject @JvmOverloads constructor(
        val title: String,
        val selectedDuration: Hour,
        val type: Type = Type.OneSelector(),
        val hint: String? = null,
        val customHintTitle: String? = null
    ) : CommonEntryDataObject()

    /**
     * A null duration means the screen was left with back rather than saved.
     */
    class ExitDataObject(
        val selectedDuration: Hour? = null
    ) : CommonExitDataObject()
}
