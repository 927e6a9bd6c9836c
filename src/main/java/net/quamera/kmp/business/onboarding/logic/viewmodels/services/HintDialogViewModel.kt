/*
 * Shows a hint dialog with a title, an optional subtitle and the hint text, which are copied into
 * Compose state when start receives the entry data. Back, a tap outside and Done all finish with
 * the same empty ExitDataObject.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.kmp.business.onboarding.logic.utils.datadog.RumCustomAction
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class HintDialogViewModel : BaseViewModel<HintDialogViewModel.EntryDataObject>() {

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun renderAction(): RumCustomActionInterface = RumCustomAction.HINT_DIALOG_SCREEN_RENDER

    /**
     * Empty until start runs, so anything rendered before then shows blank text.
     */
    var title by mutableStateOf("")
    var subtitle: String? by mutableStateOf(null)
    var hint by mutableStateOf("")

    override fun start(data: EntryDataObject) {
        title = data.title
        subtitle = data.subtitle
        hint = data.hint
    }

    /**
     * Routed through backPressed so every way of dismissing returns the same result.
     */
    fun onOutsideClicked() {
        backPressed()
    }

    fun onDoneClicked() {
        backPressed()
    }

    data class EntryDataObject(
        val title: String,
        val hint: String,
        val subtitle: String? = null
    ) : CommonEntryDataObject()

    class ExitDataObject : CommonExitDataObject()
}
