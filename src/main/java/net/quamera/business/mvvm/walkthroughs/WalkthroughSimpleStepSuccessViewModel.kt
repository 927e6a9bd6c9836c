/*
 * Drives the screen shown after a walkthrough step succeeds. start fills the cover and title
 * LiveData for the view. onNextStepRequested hands navigation to the base class's target-type
 * event, and backPressed cancels the step. The screen opening and each user action go through
 * sendEvent, which reports them with a fixed screen name and the current step's walkthrough name.
 * Step details such as the photo and target type come from the base class's
 * walkthroughNavigationObject, while the title comes from the entry data's afterStep.
 */
package net.quamera.business.mvvm.walkthroughs

import androidx.lifecycle.MutableLiveData
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.lib.data.walkthrough.WalkthroughAfterStepData
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.WalkthroughCoverView
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class WalkthroughSimpleStepSuccessViewModel :
    BaseViewModel<WalkthroughSimpleStepSuccessViewModel.EntryDataObject>() {

    /**
     * Set only in start. postValue delivers the value on the main thread afterwards, so observers
     * see it only after start has returned.
     */
    val cover = MutableLiveData<WalkthroughCoverView.Params>()
    val title = MutableLiveData<String>()

    override fun backPressed() {
        // The event is reported before the cancel callback runs. If walkthroughNavigationObject or
        // its onStepCancelled is null, only the event is sent.
        sendEvent("cancel_clicked")
        walkthroughNavigationObject?.onStepCancelled?.invoke()
    }

    override fun start(data: EntryDataObject) {
        sendEvent("view_opened")
        cover.postValue(
            WalkthroughCoverView.Params.createForWalkthroughSimpleStepSuccess(
                photo = walkthroughNavigationObject?.currentStep?.photoUrl
            )
        )
        // A missing afterStep or a missing title becomes an empty string, so observers never
        // receive null here.
        title.postValue(data.afterStep?.title.orEmpty())
    }

    // Callbacks

    fun onNextStepRequested() {
        sendEvent("proceed_clicked")
        // Both the target type and the navigation object are null when there is no walkthrough
        // navigation object.
        goToNewViewByTargetTypeEvent.postValue(
            Event(
                GoToNewViewByTargetTypeParams(
                    targetType = walkthroughNavigationObject?.currentStep?.targetType,
                    walkthroughData = walkthroughNavigationObject,
                )
            )
        )
    }

    // Others

    private fun sendEvent(action: String) {
        // Each action string goes out with the same fixed screen name. The walkthrough name is
        // null when there is no current step.
        analyticsResolver.reportWalkthroughAction(
            eventAction = action,
            screenName = "walkthrough_step_success",
            walkthroughName = walkthroughNavigationObject?.currentStep?.walkthroughInternalName
        )
    }

    // Entry / exit data objects

    class EntryDataObject(
        override var walkthroughStepData: WalkthroughStepData?,
        val afterStep: WalkthroughAfterStepData?
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.WALKTHROUGH_SIMPLE_STEP_SUCCESS)

    class ExitDataObject : BaseExitDataObject()
}
