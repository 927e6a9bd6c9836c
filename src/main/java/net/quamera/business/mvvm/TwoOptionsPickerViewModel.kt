/*
 * Runs a screen that picks one of two options, each with its own value picker. start turns the two
 * entry inputs into Option holders and posts the title, the option titles and the first selected
 * Option. After that, optionChanged switches which Option is shown and pickerValueChanged moves
 * the pick inside the shown Option. saveClicked returns that Option's index and the value of its
 * picked choice. start must run before optionChanged, since options is lateinit.
 */
package net.quamera.business.mvvm

import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import kotlin.math.max
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class TwoOptionsPickerViewModel :
    BaseViewModel<TwoOptionsPickerViewModel.EntryDataObject>() {

    class EntryDataObject(
        val title: String,
        val firstOptionInput: OptionInput,
        val secondOptionInput: OptionInput,
        val selectedOptionIndex: Int? = null,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.TWO_OPTIONS_PICKER
    )

    class ExitDataObject(
        val selectedOption: Int? = null,
        val selectedObject: Serializable? = null,
    ) : BaseExitDataObject()

    class OptionInput(
        val title: String,
        val pickerChoices: List<ValuePickerView.ValuePickerData>,
        var pickerSelectedObject: Serializable? = null,
    ) : Serializable

    class Option(
        val index: Int,
        val pickerChoices: List<ValuePickerView.ValuePickerData>,
        var pickerSelected: Int,
    )

    private lateinit var options: List<Option>

    val title = MutableLiveData<String>()
    val optionsTitles = MutableLiveData<Pair<String, String>>()
    val selectedOption = MutableLiveData<Option>()

    override fun start(data: EntryDataObject) {
        title.postValue(data.title)
        optionsTitles.postValue(Pair(data.firstOptionInput.title, data.secondOptionInput.title))
        options = listOf(
            createOption(0, data.firstOptionInput),
            createOption(1, data.secondOptionInput)
        )
        /**
         * A null index falls back to 0, and out-of-range values are clamped, so 5 selects the
         * second option and -3 the first.
         */
        selectedOption.postValue(options[(data.selectedOptionIndex ?: 0).coerceIn(0, 1)])
    }

    fun optionChanged(position: Int) {
        if (position == 0 || position == 1) {
            // Option is not a data class, so this compares instances. The option is posted only
            // when a different one is chosen.
            if (options[position] != selectedOption.value) {
                selectedOption.postValue(options[position])
            }
        }
    }

    fun pickerValueChanged(position: Int) {
        // The shown Option is changed in place, so each Option keeps its own pick when the user
        // switches back and forth. Posting the same instance again notifies observers.
        selectedOption.value?.apply {
            if (position in pickerChoices.indices && position != pickerSelected) {
                pickerSelected = position
                selectedOption.postValue(this)
            }
        }
    }

    fun saveClicked() {
        // Does nothing until a selected option has been delivered to the LiveData.
        selectedOption.value?.apply {
            finishWithResult(ExitDataObject(
                selectedOption = index,
                selectedObject = pickerChoices[pickerSelected].value as Serializable,
            ).applyResultOk())
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun createOption(index: Int, optionInput: OptionInput): Option {
        return Option(
            index = index,
            pickerChoices = optionInput.pickerChoices,
            pickerSelected = max(
                optionInput.pickerChoices.indexOfFirst { it.value == optionInput.pickerSelectedObject },
                0
            )
        )
    }
}
