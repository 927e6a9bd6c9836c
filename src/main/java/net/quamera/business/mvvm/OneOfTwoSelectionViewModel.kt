/*
 * Drives a screen offering two options as radio cards, with exactly one of them checked. start
 * stores the options and an optional preselection, otherwise FIRST, and then posts both cards'
 * params. A click on either card sets selected and reposts both cards so their checked flags stay
 * in step. OK returns the selection with an OK result, while back returns none. Subclasses can
 * override onOkClicked and reach selected, and can use the protected EntryDataObject constructor
 * to launch with other start params.
 */
package net.quamera.business.mvvm

import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.CustomRadioCardView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

open class OneOfTwoSelectionViewModel : BaseViewModel<OneOfTwoSelectionViewModel.EntryDataObject>() {

    // Data
    private lateinit var firstOption: Option
    /**
     * updateViews reads both options, so it must not run before start assigns them, or the
     * lateinit access throws.
     */
    private lateinit var secondOption: Option

    // Fields
    protected var selected = OptionSelected.FIRST

    // View data
    val header = MutableLiveData<String>()
    val firstOptionParams = MutableLiveData<CustomRadioCardView.Params>()
    val secondOptionParams = MutableLiveData<CustomRadioCardView.Params>()

    override fun backPressed() {
        // Without applyResultOk and with selected left null, the caller gets a non-OK result and
        // no selection.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        header.postValue(data.header)
        firstOption = data.firstOption
        secondOption = data.secondOption
        //if received selection then init with that value
        data.selected?.let {
            this.selected = it
        }

        updateViews()
    }

    open fun onOkClicked() {
        finishWithResult(ExitDataObject(selected = selected).applyResultOk())
    }

    /**
     * Rebuilds both cards from the current state and runs again after each click. For example,
     * clicking the second card posts checked=false for the first card and checked=true for the
     * second.
     */
    private fun updateViews() {
        firstOptionParams.postValue(
            CustomRadioCardView.Params(
                title = firstOption.title,
                description = firstOption.description,
                enabled = firstOption.enabled,
                checked = selected == OptionSelected.FIRST
            ) {
                selected = OptionSelected.FIRST
                updateViews()
            }
        )
        secondOptionParams.postValue(
            CustomRadioCardView.Params(
                title = secondOption.title,
                description = secondOption.description,
                enabled = secondOption.enabled,
                checked = selected == OptionSelected.SECOND
            ) {
                selected = OptionSelected.SECOND
                updateViews()
            }
        )
    }

    // Utility classes

    open class EntryDataObject protected constructor(
        open val header: String,
        open val firstOption: Option,
        open val secondOption: Option,
        open val selected: OptionSelected? = null,
        startParams: NavigationUtils.ActivityStartParams
    ) : BaseEntryDataObject(startParams) {

        /**
         * This public constructor fixes the start params to ONE_OF_TWO_SELECTION, and the
         * protected primary constructor lets subclasses supply their own.
         */
        constructor(
            header: String,
            firstOption: Option,
            secondOption: Option,
            selected: OptionSelected? = null
        ) : this(header, firstOption, secondOption, selected, NavigationUtils.ActivityStartParams.ONE_OF_TWO_SELECTION)
    }

    class ExitDataObject(val selected: OptionSelected? = null) : BaseExitDataObject()

    enum class OptionSelected {
        FIRST, SECOND
    }

    class Option(
        val title: String,
        val description: String? = null,
        val enabled: Boolean = true
    ) : Serializable
}
