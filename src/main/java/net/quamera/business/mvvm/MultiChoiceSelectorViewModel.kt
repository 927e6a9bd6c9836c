/*
 * Runs a multi-select screen. start seeds the header and a set of choices, and each toggle or
 * clear replaces that whole set, which is mapped into checkbox rows. Finishing returns the values
 * of the selected choices, and the result is OK only when Done is pressed and the set differs from
 * the one received at start.
 */
package net.quamera.business.mvvm

import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraTextStyle

class MultiChoiceSelectorViewModel : BaseViewModel<MultiChoiceSelectorViewModel.EntryDataObject>() {

    data class ChoiceData(val value: Serializable, val label: String, val selected: Boolean) : Serializable

    /**
     * Snapshot from start that onDoneClicked compares against to decide whether anything changed.
     */
    private var initialChoices: Set<ChoiceData> = emptySet()

    private val choices = MutableStateFlow<Set<ChoiceData>>(emptySet())

    val headerText = MutableStateFlow("")

    val listingParams: StateFlow<List<ListingBasicCheckboxParams>> =
        choices.mapAsStateInViewModelScope(emptyList()) { createListingParams(it) }

    override fun backPressed() {
        finish()
    }

    override fun start(data: EntryDataObject) {
        headerText.value = data.headerText
        initialChoices = data.choices.toSet()
        choices.value = data.choices.toSet()
    }

    fun onClearClicked() {
        // Clearing can merge entries: choices with equal value and label that differed only in
        // selected become equal, and the set keeps one.
        choices.update { set -> set.map { data -> data.copy(selected = false) }.toSet() }
    }

    fun onDoneClicked() {
        // Compares whole sets, so toggling a choice on and back off gives equal sets and a non-OK
        // result even though Done was pressed.
        finish(resultOk = initialChoices != choices.value)
    }

    /**
     * Each click lambda captures the ChoiceData as it was when its row was built, and rows are
     * rebuilt after every change.
     */
    private fun createListingParams(choices: Set<ChoiceData>) = choices.map { data ->
        ListingBasicCheckboxParams(
            line1 = TextParams.Basic(data.label, QuameraTextStyle.ParagraphL),
            checkBoxParams = CheckboxParams(
                checked = data.selected,
                onClick = { this.onChoiceClicked(data) },
            ),
        )
    }

    private fun onChoiceClicked(choice: ChoiceData) {
        choices.update { choices ->
            choices.map {
                when (it) {
                    // Matching uses data class equality, so a captured choice whose selected flag
                    // is outdated matches nothing and the set stays the same.
                    choice -> it.copy(selected = !choice.selected)
                    else -> it
                }
            }.toSet()
        }
    }

    private fun finish(resultOk: Boolean = false) {
        // A back press also lands here, returning the current selection with a non-OK result.
        val selectedChoices = choices.value.mapNotNull { if (it.selected) it.value else null }
        finishWithResult(ExitDataObject(selectedChoices).applyResult(resultOk))
    }

    class EntryDataObject(
        val headerText: String,
        val choices: List<ChoiceData>,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.MULTI_CHOICE_SELECTOR)

    data class ExitDataObject(val selectedChoices: List<Serializable>) : BaseExitDataObject()
}
