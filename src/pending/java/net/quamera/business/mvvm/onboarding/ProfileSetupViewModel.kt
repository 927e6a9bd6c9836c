/*
 * Drives a profile setup screen that loads the cached business's setup steps, splits them into
 * pending and completed listing rows, and lets the user open a step's target, preview the profile
 * or publish it. All exposed state is derived from the single steps flow through view-model-scoped
 * mappings, so replacing steps.value refreshes the headers, visibilities and both lists together.
 * start must run first, because every analytics event reads pageSource. Returning from any child
 * screen reloads the steps. Publishing sends a visibility update, opens the live screen and then
 * closes this one.
 */
package net.quamera.business.mvvm.onboarding

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.lib.connection.request.business.ProfileSetupRequest
import net.quamera.business.lib.connection.request.business.VisibilityRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.ProfileSetupResponse
import net.quamera.business.lib.data.business.ProfileSetupStep
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.lib.data.business.VisibilityParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.mvvm.base.data.ProfileSetupFlowType
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.business.R

class ProfileSetupViewModel : BaseViewModel<ProfileSetupViewModel.EntryDataObject>() {

    class EntryDataObject(val pageSource: String) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROFILE_SETUP)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Assigned only in start; reportEvent reads it, so any event fired before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageSource: String

    private val steps = MutableStateFlow(emptyList<ProfileSetupStep>())

    /**
     * An empty list counts as all completed because all returns true on empty input, so a response
     * with no steps shows the publish header and buttons.
     */
    private val allStepsCompleted = steps.mapAsStateInViewModelScope(initialValue = false) { steps ->
        // check if all steps are completed
        steps.all { it.isCompleted }
    }

    /**
     * The lambda parameter receives the allStepsCompleted value: true selects the publish title,
     * false keeps the default title.
     */
    val headerText = allStepsCompleted.mapAsStateInViewModelScope(
        initialValue = R.string.profile_setup_title) { publishProfileExperiment ->
        if (publishProfileExperiment) R.string.profile_setup_publish_title
        else R.string.profile_setup_title
    }

    val headerDescription = allStepsCompleted.mapAsStateInViewModelScope(initialValue = null) { publishProfileExperiment ->
        if (publishProfileExperiment) R.string.profile_setup_publish_title2 else null
    }

    /**
     * This and the next two flows each mirror allStepsCompleted unchanged, so preview, publish and
     * the publish description appear and hide together.
     */
    val publishDescriptionVisibility = allStepsCompleted.stateInViewModelScope(false)

    val previewVisibility = allStepsCompleted.stateInViewModelScope(false)

    val publishVisibility = allStepsCompleted.stateInViewModelScope(false)

    /**
     * Rows are rebuilt on every steps change, and each click lambda captures its own step at that
     * moment.
     */
    val stepsToComplete = steps.mapAsStateInViewModelScope(initialValue = emptyList()) { steps ->
        steps.filter { !it.isCompleted }.map { step -> createListingBasicRadioParams(step) }
    }

    val stepsCompleted = steps.mapAsStateInViewModelScope(initialValue = emptyList()) { steps ->
        steps.filter { it.isCompleted }.map { step -> createListingBasicRadioParams(step) }
    }

    /**
     * Reloads after returning from a child screen so that newly completed steps move from the
     * pending list to the completed list.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        requestProfileSetup()
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // reload screen
        requestProfileSetup()
    }

    /**
     * Also reached after a failed first load and after publishing, so back_clicked is reported on
     * those paths as well.
     */
    override fun backPressed() {
        reportEvent("back_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        pageSource = data.pageSource
        requestProfileSetup()
    }

    fun onPreviewClicked() {
        reportEvent("preview_profile_clicked")
        utilsResolver.deepLinkUtilsOpenBusinessProfile(cacheResolver.getBusinessId())
    }

    fun onPublishClicked() {
        reportEvent("publish_profile_clicked")
        requestSetProfileVisible()
    }

    private fun requestProfileSetup() {
        // A null step list becomes empty, and analytics receives the list only after it has been
        // stored.
        val onSuccess: (response: ProfileSetupResponse) -> Unit = { response ->
            steps.value = response.steps ?: emptyList()
            reportEvent("view_opened")

            analyticsResolver.updateProfileSetupSteps(steps.value)
        }
        // Closes the screen only when nothing has loaded yet; a failed reload leaves the existing
        // list in place.
        val onError: (response: BaseResponse) -> Unit = {
            if (steps.value.isEmpty()) backPressed()
        }
        resolve(
            (getRequestEndpoint<ProfileSetupRequest>()).get(cacheResolver.getBusinessId()),
            onSuccess,
            onError = onError
        )
    }

    private fun requestSetProfileVisible() {
        // Order matters: the live screen is opened first and backPressed then finishes this screen
        // with an ExitDataObject.
        val onSuccess: (response: EmptyResponse) -> Unit = {
            analyticsResolver.reportProfilePublished()
            navigateTo(ProfileSetupLiveViewModel.EntryDataObject())
            backPressed()
        }
        resolve(
            getRequestEndpoint<VisibilityRequest>().put(cacheResolver.getBusinessId(), VisibilityParams(businessGroup = false)),
            onSuccess
        )
    }

    /**
     * Builds one row. Example: a step with no targetType and isCompleted false gets a
     * disabled-colour title, its description, an empty tick icon, selected false and a null
     * onClick.
     */
    private fun createListingBasicRadioParams(step: ProfileSetupStep): ListingBasicOptionParams {
        val titleTextParams = TextParams.Basic(
            text = step.name.orEmpty(),
            style = QuameraTextStyle.LabelL,
            color = if (step.targetType != null) QuameraColor.ContentPrimary else QuameraColor.ContentDisabled
        )
        val descriptionTextParams = TextParams.Basic(
            text = step.description.orEmpty(),
            style = QuameraTextStyle.ParagraphL,
            color = QuameraColor.ContentPrimary
        )

        val contentParams = TextsParams(
            textParams = titleTextParams,
            additionalTextParams = if (step.isCompleted) null else descriptionTextParams
        )
        // Completed steps show the filled tick in the positive colour; pending steps show the
        // empty tick in the primary colour.
        val checkBoxParams = IconParams(
            iconId = if (step.isCompleted) R.drawable.control_tick_circle_fill_on else R.drawable.control_tick_circle_empty,
            iconTint = if (step.isCompleted) QuameraColor.ContentPositive else QuameraColor.ContentPrimary
        )

        val rightSideParams = ClickableContent(content = checkBoxParams)
        // clickable is always true, but only steps with a targetType get an onClick action.
        return ListingBasicOptionParams(
            textsParams = contentParams,
            rightSideParams = rightSideParams,
            selected = step.targetType != null,
            clickable = true,
            onClick = if (step.targetType != null)
                {
                    {
                        reportEvent("target_clicked", step.targetType)
                        // The flow type tells the target screen whether this step was already
                        // completed.
                        goToNewViewByTargetTypeEvent.postEvent(
                            GoToNewViewByTargetTypeParams(
                                targetType = step.targetType,
                                profileSetupFlowType = if (step.isCompleted) ProfileSetupFlowType.STEP_COMPLETED else ProfileSetupFlowType.STEP_NOT_COMPLETED
                            )
                        )
                    }
                }
            else null)
    }

    /**
     * Every event carries pageSource and the current step list, so events sent before the first
     * successful load carry an empty list.
     */
    private fun reportEvent(eventAction: String, targetType: TargetType? = null) {
        analyticsResolver.reportProfileSetupExperimentAction(
            "profile_publication_flow",
            eventAction,
            pageSource,
            targetType,
            steps.value
        )
    }

}
