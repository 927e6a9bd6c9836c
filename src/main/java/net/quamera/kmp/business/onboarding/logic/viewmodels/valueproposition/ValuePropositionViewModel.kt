/*
 * Drives the value proposition screen. When started, it reports an analytics action and builds a
 * greeting title from a localized string followed by the business owner's name. When continue is
 * pressed, it reports another action and navigates to the import-and-invite flow, flagged as part
 * of setup. The title is held in a state flow that stays empty until start runs. Back presses are
 * ignored.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.value_proposition_title
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.business.onboarding.logic.utils.datadog.RumCustomAction
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

class ValuePropositionViewModel : BaseViewModel<ValuePropositionViewModel.EntryDataObject>() {

    /**
     * Holds "" until start assigns the greeting, so observers see an empty title first.
     */
    val title = MutableStateFlow("")

    override fun renderAction(): RumCustomActionInterface = RumCustomAction.VALUE_PROPOSITION_SCREEN_RENDER

    /**
     * The empty body replaces the inherited behaviour, so the back button does nothing on this
     * screen.
     */
    override fun backPressed() {
        // overridden to prevent base implementation
    }

    override val nameForScreenOpenEvent = AnalyticsConstants.Screens.REGISTRATION_CONGRATULATIONS

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
        (resourcesResolver.getString(Res.string.value_proposition_title) + data.businessOwnerName + "!").let { title.value = it }
    }

    fun onContinueClicked() {
        reportEvent("proceed_clicked")
        // The entry data marks the destination as reached during setup, with "onboarding" as its
        // page source.
        navigateTo(
            ImportAndInviteEntryDataObject(
                duringSetup = true,
                pageSource = "onboarding",
            )
        )
    }

    /**
     * Every action on this screen is reported under the same "value_proposition" section name.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(eventAction, "value_proposition")
    }

    class EntryDataObject(val businessOwnerName: String) : CommonEntryDataObject()
    class ExitDataObject : CommonExitDataObject()
}
