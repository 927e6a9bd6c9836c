/*
 * Drives the intro screen of the value-proposition flow. On start it reports an opened event,
 * keeps the registration goal, and fills two state flows with a greeting title and a
 * category-based image. The continue action reports a click and navigates to the values screen,
 * forwarding the kept goal. Start must run before continue, or the goal forwarded is still null.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition

import com.galroto.resources.stringResourcePlain

import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.value_proposition_intro_barbers
import lanlevik.business_onboarding.generated.resources.value_proposition_intro_nails
import lanlevik.business_onboarding.generated.resources.value_proposition_title

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.kmp.business.onboarding.logic.utils.datadog.RumCustomAction
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ValuePropositionIntroViewModel : BaseViewModel<ValuePropositionIntroViewModel.EntryDataObject>() {
    companion object {
        private const val CATEGORY_BARBERS = "Barbers"
    }

    private var registrationGoal: String? = null
    val title = MutableStateFlow("")
    /**
     * Shows the nails image until start picks one from the category.
     */
    val image= MutableStateFlow(Res.drawable.value_proposition_intro_nails)

    override fun renderAction(): RumCustomActionInterface = RumCustomAction.VALUE_PROPOSITION_INTRO_SCREEN_RENDER

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
        registrationGoal = data.registrationGoal
        // The owner name and "!" are appended right after the resource text, so owner "Sam" ends
        // the title with "Sam!".
        title.value = stringResourcePlain(Res.string.value_proposition_title) + data.businessOwnerName + "!"
        // Only an exact, case-sensitive "Barbers" selects the barbers image; any other value, null
        // included, falls back to nails.
        image.value = if (data.categoryInternalName == CATEGORY_BARBERS) {
            Res.drawable.value_proposition_intro_barbers
        } else {
            Res.drawable.value_proposition_intro_nails
        }
    }

    fun onContinueClicked() {
        reportEvent("proceed_clicked")
        navigateTo(ValuePropositionValuesViewModel.EntryDataObject(registrationGoal))
    }

    /**
     * Each event from this screen carries the same "value_proposition_intro" screen label.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessOnBoardingAction(eventAction, "value_proposition_intro")
    }

    override fun backPressed() {
    }

    class EntryDataObject(val businessOwnerName: String, val categoryInternalName: String?, val registrationGoal: String?) : CommonEntryDataObject()
    class ExitDataObject : CommonExitDataObject()

}
