/*
 * Shows one profile-completeness step as a question and, when the user confirms, posts that step
 * as finished and switches the screen to an answered state. start must run first, because it sets
 * the lateinit step that every click handler and shouldShowReadMoreButton read. viewState carries
 * Question and then Answered to the view. Every way out ends in closeView, which reports success
 * as the result.
 */
package net.quamera.business.mvvm.profilecompleteness

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.profilecompleteness.ProfileCompletenessStepsRequest
import net.quamera.business.lib.data.business.profilecompleteness.ProfileCompletenessStep
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ProfileCompletenessFinishStepViewModel : BaseViewModel<ProfileCompletenessFinishStepViewModel.EntryDataObject>() {

    class EntryDataObject(
        val step: ProfileCompletenessStep
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROFILE_COMPLETENESS_FINISH_STEP)

    class ExitDataObject : BaseExitDataObject()

    private lateinit var step: ProfileCompletenessStep

    val viewState: MutableLiveData<ViewState> = MutableLiveData()

    /**
     * Becomes true only inside the post's success callback, so closing before a successful post
     * reports a false result.
     */
    private var success: Boolean = false

    override fun backPressed() {
        closeView()
    }

    override fun start(data: EntryDataObject) {
        step = data.step
        viewState.postValue(
            ViewState.Question(
                title = step.offlineTitle,
                description = step.offlineDescription,
                showReadMoreButton = shouldShowReadMoreButton()
            )
        )
    }

    fun questionReadMoreClicked() {
        if (shouldShowReadMoreButton()) {
            // Guarded by the same check that hides the button, so a null or empty link is never
            // opened.
            utilsResolver.openUrlInExternalBrowser(step.offlineLink)
        }
    }

    fun questionConfirmButtonClicked() {
        requestPostFinishStep {
            success = true
            viewState.postValue(ViewState.Answered)
        }
    }

    fun questionDeclineButtonClicked() {
        closeView()
    }

    fun answeredButtonClicked() {
        closeView()
    }

    private fun requestPostFinishStep(callback: () -> Unit) {
        val stepType = step.internalName
        // When internalName is null or empty, no request is sent and the callback never runs, so
        // the screen stays on Question.
        if (!stepType.isNullOrEmpty()) {
            resolve(
                getRequestEndpoint(ProfileCompletenessStepsRequest::class.java)
                    .postFinishStep(cacheResolver.getBusinessId(), stepType),
                onSuccess = {
                    callback()
                }
            )
        }
    }

    private fun shouldShowReadMoreButton(): Boolean {
        return !step.offlineLink.isNullOrEmpty()
    }

    private fun closeView() {
        finishWithResult(
            ExitDataObject().applyResult(success)
        )
    }

    sealed class ViewState {

        data class Question(
            val title: String?,
            val description: String?,
            val showReadMoreButton: Boolean
        ) : ViewState()

        object Answered : ViewState()

    }

}
