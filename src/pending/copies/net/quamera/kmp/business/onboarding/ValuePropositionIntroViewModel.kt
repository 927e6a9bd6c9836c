/*
 * Keeps the state and navigation for the value proposition intro page. `start` logs the view,
 * stores the registration goal, builds the title from a string resource plus the owner's name, and
 * picks the image from the business category. `onContinueClicked` logs the click and passes the
 * stored goal on to the values screen. If the click comes before `start`, the goal that is passed
 * on is null.
 */
package net.quamera.kmp.business.onboarding

import com.galroto.resources.stringResourcePlain
import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.value_proposition_intro_barbers
import lanlevik.business_onboarding.generated.resources.value_proposition_intro_nails
import lanlevik.business_onboarding.generated.resources.value_proposition_title
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.kmp.business.onboarding.base.BaseViewModel
import net.quamera.kmp.business.onboarding.datadog.RumCustomAction
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import org.jetbrains.compose.resources.DrawableResource

class ValuePropositionIntroViewModel : BaseViewModel<ValuePropositionIntroViewModel.EntryDataObject>() {

    companion object {
        /**
         * Matching is exact string equality. "barbers", null or any other category falls back to
         * the nails image.
         */
        private const val CATEGORY_BARBERS = "Barbers"
    }

    /**
     * This is kept only so it can be passed to the next screen.
     */
    private var registrationGoal: String? = null

    val title: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * The nails image is the default, so the page has a picture before `start` runs.
     */
    val image: MutableStateFlow<DrawableResource> = MutableStateFlow(Res.drawable.value_proposition_intro_nails)

    override fun renderAction(): RumCustomActionInterface = RumCustomAction.VALUE_PROPOSITION_INTRO_SCREEN_RENDER

    override fun start(data: EntryDataObject) {
        reportEvent(eventAction = "view_opened")
        registrationGoal = data.registrationGoal
        // No separator is added, so any space before the name must already be in the resource
        // text. For example, "Welcome, " plus "Kim" gives "Welcome, Kim!".
        title.value = stringResourcePlain(Res.string.value_proposition_title) + "${data.businessOwnerName}!"
        image.value = when (data.categoryInternalName) {
            CATEGORY_BARBERS -> Res.drawable.value_proposition_intro_barbers
            else -> Res.drawable.value_proposition_intro_nails
        }
    }

    fun onContinueClicked() {
        reportEvent(eventAction = "proceed_clicked")
        // The goal is passed along unchanged, and it may be null.
        navigateTo(dataObject = ValuePropositionValuesViewModel.EntryDataObject(registrationGoal))
    }

    private fun reportEvent(eventAction: String) =
        analyticsResolver.reportBusinessOnBoardingAction(
            action = eventAction,
            pageName = "value_proposition_intro",
        )

    /**
     * Back presses are ignored on this page.
     */
    override fun backPressed() {}

    class EntryDataObject(
        val businessOwnerName: String,
        val categoryInternalName: String?,
        val registrationGoal: String?,
    ) : CommonEntryDataObject()

    class ExitDataObject : CommonExitDataObject()
}
