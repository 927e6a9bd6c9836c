/*
 * Drives a list-picker screen. `start` fills the Compose state from the entry data and falls back
 * to string resources when there is no title or button text. The picker's callback stores each new
 * index in a private field, and the confirm button returns that index in an `ExitDataObject`. The
 * back action returns an `ExitDataObject` whose index is left null. Clicking the hint opens a hint
 * dialog that shows the current title and hint.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.io.Serializable

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.ok
import lanlevik.business_onboarding.generated.resources.select

import net.quamera.kmp.business.onboarding.logic.utils.datadog.RumCustomAction
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.ui.pickers.SelectorParams

class SelectorViewModel : BaseViewModel<SelectorViewModel.EntryDataObject>() {

    /**
     * Holds the index last reported by the picker; it reaches the result only through
     * `onButtonClicked`, never through a back press.
     */
    private var selectedPositionIndex = 0

    var title by mutableStateOf("")

    var hint by mutableStateOf<String?>(null)

    var isHintVisible by mutableStateOf(false)

    var selectorParams by mutableStateOf<SelectorParams?>(null)

    var buttonText by mutableStateOf("")

    override fun backPressed() {

        // Returns no `selectedValueIndex`, so the caller gets null and can tell a cancel apart
        // from a real choice.
        finishWithResult(
            ExitDataObject()
        )
    }

    override fun renderAction(): RumCustomActionInterface {

        return RumCustomAction.SELECTOR_SCREEN_RENDER
    }

    override fun start(data: EntryDataObject) {

        title = data.title ?: resourcesResolver.getString(Res.string.select)
        hint = data.hint
        // True only when the hint is non-null and non-empty: a null hint or "" both give false.
        isHintVisible = data.hint?.isNotEmpty() == true
        // The index is seeded before `SelectorParams` is built, so if the user confirms without
        // scrolling, the returned index equals `selectedObjectIndex`.
        selectedPositionIndex = data.selectorData.selectedObjectIndex
        // The picker reports changes through onValueUpdate, which updates selectedPositionIndex.
        selectorParams =
            SelectorParams(
                items = data.selectorData.choices,
                selectedItemIndex = selectedPositionIndex,
                visibleItemCount = data.selectorData.visibleItemsCount,
                onValueUpdate = {
                    selectedPositionIndex = it
                },
            )
        buttonText = data.buttonText ?: resourcesResolver.getString(Res.string.ok)
    }

    fun onHintClicked() {

        // A null hint becomes an empty string for the dialog, which needs a non-null text.
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = title,
                hint = hint.orEmpty(),
            )
        )
    }

    fun onButtonClicked() {

        finishWithResult(
            ExitDataObject(
                selectedValueIndex = selectedPositionIndex
            )
        )
    }

    //region Params
    class EntryDataObject(
        val selectorData: SelectorData,
        val title: String? = null,
        val hint: String? = null,
        val buttonText: String? = null,
    ) : CommonEntryDataObject()

    class ExitDataObject(
        val selectedValueIndex: Int? = null,
    ) : CommonExitDataObject()

    /**
     * Without a value for `visibleItemsCount`, the picker is given 5 visible rows.
     */
    data class SelectorData(
        val choices: List<String>,
        val selectedObjectIndex: Int,
        val visibleItemsCount: Int = 5,
    ) : Serializable
    //endregion
}
