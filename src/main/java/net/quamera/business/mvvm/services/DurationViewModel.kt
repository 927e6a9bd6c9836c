/*
 * Lets the user pick a duration within one day and returns it to the caller. The entry object's
 * type decides the layout: either one wheel of hour-and-minute values in five-minute steps, or two
 * wheels, one for hours and one for minutes. The value lists, their display strings and the
 * starting indices are all built from that type when the object is constructed. The selector
 * callbacks write two state flows, which drive the save-enabled flag, and saving reads the same
 * indices to build the result.
 */
package net.quamera.business.mvvm.services

import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.data.Hour
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class DurationViewModel(
    private val data: DurationViewModel.EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<DurationViewModel.EntryDataObject>(resolvers) {

    companion object {
        const val ONE_HOUR_MINS = 60
        const val ONE_DAY_HOURS = 24
        const val MINUTES_STEP = 5
    }

    private val firstSelectorHours: List<Hour> =
        if (data.type is Type.OneSelector) {
            // One-selector mode has 24 hours times 12 steps, giving 288 entries. Without the
            // not-set option, 0:00 is skipped, leaving 287.
            createOneSelectorHours(data.type.notSetOptionAvailable)
        } else {
            createTwoSelectorsFirstHours()
        }
    private val secondSelectorHours: List<Hour>? =
        if (data.type is Type.TwoSelectors) {
            createTwoSelectorsSecondHours()
        } else {
            null
        }

    val title = data.title
    val hintVisible = !data.hint.isNullOrEmpty()
    val firstSelectorItems: List<String> =
        if (data.type is Type.OneSelector) {
            firstSelectorHours.map {
                // Only 0:00 is shown as "not set", and it exists in the list only when that option
                // is on.
                if (it.minute == 0 && it.hour == 0 && data.type.notSetOptionAvailable) {
                    getString(R.string.not_set)
                } else {
                    resourcesResolver.translateDuration(it)
                }
            }
        } else {
            firstSelectorHours.map { StringUtils.formatSafe(getString(R.string.unit_hour), it.hour) }
        }
    val secondSelectorItems: List<String>? =
        secondSelectorHours?.map { StringUtils.formatSafe(getString(R.string.unit_minute), it.minute) }

    /**
     * indexOf gives -1 when the preselected value is not in the list. For example, 1:07 in
     * one-selector mode is off the five-minute grid. In two-selector mode the minutes are dropped
     * first, so any hour from 0 to 23 is found.
     */
    val firstSelectorSelectedIndex = MutableStateFlow(
        firstSelectorHours.indexOf(
            if (data.type is Type.OneSelector) {
                data.selectedDuration
            } else {
                Hour(data.selectedDuration.hour, 0)
            }
        )
    )

    /**
     * This is null in one-selector mode. In two-selector mode, a minute such as 7 gives -1.
     */
    val secondSelectorSelectedIndex = MutableStateFlow(
        secondSelectorHours?.indexOf(Hour(0, data.selectedDuration.minute))
    )

    /**
     * In two-selector mode, index 0 on both wheels means 0:00, so saving stays disabled unless
     * zeroDurationSavable is set. The flag starts false until combine emits.
     */
    val saveEnabled = combineAsStateInViewModelScope(
        firstSelectorSelectedIndex, secondSelectorSelectedIndex, initialValue = false
    ) { firstIndex, secondIndex ->
        when (data.type) {
            is Type.OneSelector -> true
            is Type.TwoSelectors ->
                data.type.zeroDurationSavable || firstIndex != 0 || secondIndex != 0
        }
    }

    /**
     * Back press returns a null duration, which the caller can tell apart from a saved value.
     */
    override fun backPressed() = finishWithResult(ExitDataObject())

    /**
     * The dialog title falls back to the screen title when the custom hint title is null or empty.
     */
    fun onHintClicked() = navigateTo(
        HintDialogViewModel.EntryDataObject(
            title = data.customHintTitle.takeUnless { it.isNullOrEmpty() } ?: data.title,
            hint = data.hint.orEmpty()
        )
    )

    fun onFirstSelectorValueChanged(index: Int) {
        firstSelectorSelectedIndex.value = index
    }

    fun onSecondSelectorValueChanged(index: Int) {
        secondSelectorSelectedIndex.value = index
    }

    fun onSaveClicked() {
        // getOrElse falls back to the first entry when the index is -1 or out of range, such as
        // after a failed preselection lookup.
        val hour = firstSelectorHours
            .getOrElse(firstSelectorSelectedIndex.value) { firstSelectorHours.first() }
            .run {
                if (data.type is Type.OneSelector) {
                    this
                } else {
                    // This combines the first wheel's hour with the second wheel's minute. For
                    // example, indices 2 and 3 give Hour(2, 15).
                    Hour(
                        this.hour,
                        secondSelectorHours?.run {
                            getOrElse(secondSelectorSelectedIndex.value ?: 0) { first() }.minute
                        } ?: 0
                    )
                }
            }

        finishWithResult(ExitDataObject(selectedDuration = hour))
    }

    private fun createOneSelectorHours(notSetOptionAvailable: Boolean) = buildList {
        repeat(ONE_DAY_HOURS) { hour ->
            for (min in 0 until ONE_HOUR_MINS step MINUTES_STEP) {
                // Keeps every value except 0:00, which is added only when the not-set option is
                // available.
                if (hour != 0 || min != 0 || notSetOptionAvailable) {
                    this.add(Hour(hour, min))
                }
            }
        }
    }

    private fun createTwoSelectorsFirstHours() = buildList {
        repeat(ONE_DAY_HOURS) { hour ->
            add(Hour(hour, 0))
        }
    }

    /**
     * Builds 12 entries with hour 0 and minutes 0, 5, … 55.
     */
    private fun createTwoSelectorsSecondHours() = buildList {
            for (min in 0 until ONE_HOUR_MINS step MINUTES_STEP) {
                add(Hour(0, min))
            }
        }


    sealed interface Type: Serializable {
        data class OneSelector(val notSetOptionAvailable: Boolean = false) : Type

        data class TwoSelectors(val zeroDurationSavable: Boolean = false) : Type
    }

    class EntryDataObject @JvmOverloads constructor(
        val title: String,
        val selectedDuration: Hour,
        val type: Type = Type.OneSelector(),
        val hint: String? = null,
        val customHintTitle: String? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.DURATION)

    class ExitDataObject(
        val selectedDuration: Hour? = null
    ) : BaseExitDataObject()
}
