/*
 * Backs a single value proposition screen. On start it logs an open event and builds a greeting
 * title from a resource string and the owner's name, and on continue it logs and moves to the
 * import-and-invite step.
 */
package net.quamera.kmp.business.onboarding

import com.galroto.resources.stringResourcePlain

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.value_proposition_title

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.kmp.business.onboarding.base.BaseViewModel
import net.quamera.kmp.business.onboarding.datadog.RumCustomAction
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

internal class ValuePropositionViewModel : BaseViewModel<ValuePropositionViewModel.EntryDataObject>() {

    class EntryDataObject(val businessOwnerName: String) : CommonEntryDataObject()

    class ExitDataObject : CommonExitDataObject()

    override fun renderAction(): RumCustomActionInterface = RumCustomAction.VALUE_PROPOSITION_SCREEN_RENDER

    /**
     * Holds the empty string until start runs, so the UI sees "" before then.
     */
    val title = MutableStateFlow("")

    override fun start(data: EntryDataObject) {
        reportEvent(eventAction = "view_opened")
        // The name is appended straight after the resource text with no separator added, then "!".
        // For resource text T and name N the title is T + N + "!".
        title.value = stringResourcePlain(Res.string.value_proposition_title) + data.businessOwnerName + "!"
    }

    fun onContinueClicked() {
        reportEvent(eventAction = "proceed_clicked")
        // Passes true and the "onboarding" source, the same as the last page of the three-page
        // variant.
        navigateTo(ImportAndInviteEntryDataObject(true, source = "onboarding"))
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(eventAction = eventAction, "value_proposition")
    }

    /**
     * Empty override, so back press triggers nothing here.
     */
    override fun backPressed() {}
}
