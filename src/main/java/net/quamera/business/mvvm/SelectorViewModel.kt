/*
 * Shows a single-choice picker backed by Compose state. start fills the title and button text,
 * falling back to string resources when the entry object leaves them null, and builds
 * SelectorParams whose callback tracks the current index. The button returns that index as an OK
 * result. Back returns a null index without the OK flag, and the hint opens a dialog titled with
 * the screen title.
 */
package net.quamera.business.mvvm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.io.Serializable

import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.pickers.SelectorParams

class SelectorViewModel : BaseViewModel<SelectorViewModel.EntryDataObject>() {

    var title: String by mutableStateOf("")
    var hint: String? by mutableStateOf(null)
    var isHintVisible: Boolean by mutableStateOf(false)
    var selectorParams: SelectorParams? by mutableStateOf(null)
    var buttonText: String by mutableStateOf("")

    private var selectedPositionIndex: Int = 0

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        //---- Data init ----
        title = data.title ?: resourcesResolver.getString(R.string.select)

        hint = data.hint
        // The hint control shows only for a non-null, non-empty hint.
        isHintVisible = !hint.isNullOrEmpty()

        // Seeding with the preselected position means pressing the button without moving the
        // picker returns it, e.g. selectedObjectIndex 2 returns 2.
        selectedPositionIndex = data.selectorData.selectedObjectIndex
        selectorParams = SelectorParams(
            items = data.selectorData.choices,
            selectedItemIndex = selectedPositionIndex,
            visibleItemCount = data.selectorData.visibleItemsCount
        ) {
            selectedPositionIndex = it
        }

        buttonText = data.buttonText ?: resourcesResolver.getString(R.string.ok)
    }

    //---- Callbacks ----
    fun onHintClicked() {
        // A missing hint is passed to the dialog as empty text.
        navigateTo(HintDialogViewModel.EntryDataObject(title, hint ?: ""))
    }

    fun onButtonClicked() {
        finishWithResult(ExitDataObject(selectedPositionIndex).applyResultOk())
    }

    //---- Data classes ----
    class EntryDataObject(
        val selectorData: SelectorData,
        val title: String? = null,
        val hint: String? = null,
        val buttonText: String? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECTOR)

    class ExitDataObject(
        val selectedValueIndex: Int? = null
    ) : BaseExitDataObject()

    data class SelectorData(
        val choices: List<String>,
        val selectedObjectIndex: Int,
        val visibleItemsCount: Int = 5
    ): Serializable

}
