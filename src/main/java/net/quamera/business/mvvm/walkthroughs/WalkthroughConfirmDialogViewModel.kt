/*
 * Drives a walkthrough dialog with a title, up to two description texts and two buttons, and
 * reports the user's choice back to the caller. `start` copies the entry data into state, attaches
 * click handlers to the two button params, publishes the texts and buttons through LiveData, and
 * sends a "view_opened" analytics event. The first button always finishes with a FIRST result. The
 * second button either ends the whole walkthrough or finishes with SECOND, depending on `mode`.
 * The companion factories build the "skip walkthrough?" variant of this dialog from a step or from
 * a navigation object.
 */
package net.quamera.business.mvvm.walkthroughs

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.WalkthroughNavigationObject
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.WalkthroughUtils
import net.quamera.business.views.ActionButtonWithImage
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class WalkthroughConfirmDialogViewModel : BaseViewModel<WalkthroughConfirmDialogViewModel.EntryDataObject>() {

    /**
     * Nullable by design: when it is null, analytics are sent with a null walkthrough name and a
     * null step.
     */
    var stepData: WalkthroughStepData? = null
    /**
     * `mode` and `screenName` are only set in `start`, so `backPressed` and `sendEvent` must not
     * run before it, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mode: Mode
    lateinit var screenName: String

    /**
     * Holds exactly two entries, first button then second, in the order posted by `start`.
     */
    val buttons = MutableLiveData<List<ActionButtonWithImage.Params>>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val additionalDescription = MutableLiveData<String>()

    override fun start(data: EntryDataObject) {
        mode = data.mode
        screenName = data.screenName
        stepData = data.walkthroughStepData

        // This overwrites any onClick already set on the passed Params. The result is finished
        // first and the optional analytics action is sent afterwards, so a null action means the
        // click reports nothing.
        data.firstButton.onClick = {
            onButtonClicked(ClickedButton.FIRST)
            data.firstButtonEventActionToSend?.let {
                sendEvent(it)
            }
        }
        data.secondButton.onClick = {
            // When closing, the whole walkthrough ends instead of returning a result
            when (mode) {
                // In CLOSE_WALKTHROUGH mode no SECOND result is returned to the caller; the
                // walkthrough process is ended instead. In CONFIRM mode the caller receives
                // SECOND.
                Mode.CLOSE_WALKTHROUGH -> WalkthroughUtils.finishWalkthroughProcess(this, walkthroughNavigationObject)
                else -> onButtonClicked(ClickedButton.SECOND)
            }
            data.secondButtonEventActionToSend?.let {
                sendEvent(it)
            }
        }

        // postValue hands values to the main thread asynchronously, so observers may see them only
        // after `start` returns.
        buttons.postValue(listOf(data.firstButton, data.secondButton))
        title.postValue(data.title)
        description.postValue(data.description)
        additionalDescription.postValue(data.additionalDescription)
        sendEvent("view_opened")
    }

    /**
     * Back returns no clicked button and skips applyResultOk, which lets the caller tell a cancel
     * apart from either button. It reports "cancel_clicked", the same action the factories assign
     * to the second button.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject(mode))
        sendEvent("cancel_clicked")
    }

    private fun onButtonClicked(clickedButton: ClickedButton) {
        finishWithResult(ExitDataObject(mode, clickedButton).applyResultOk())
    }

    /**
     * The current step is reported only in CLOSE_WALKTHROUGH mode. For example, a dialog built
     * with isFromIntro = true is in CONFIRM mode and sends currentStep = null.
     */
    private fun sendEvent(action: String) {
        analyticsResolver.reportWalkthroughAction(
            eventAction = action,
            screenName = screenName,
            walkthroughName = stepData?.walkthroughInternalName,
            currentStep = if (mode == Mode.CLOSE_WALKTHROUGH) stepData?.internalName else null
        )
    }

    /**
     * Inputs for the dialog. The texts may be null, and the two event actions default to null,
     * which means no event is sent for that button.
     */
    data class EntryDataObject(
        override var walkthroughStepData: WalkthroughStepData?,
        val title: String?,
        val description: String?,
        val additionalDescription: String? = null,
        val firstButton: ActionButtonWithImage.Params,
        val secondButton: ActionButtonWithImage.Params,
        val mode: Mode,
        val screenName: String,
        val firstButtonEventActionToSend: String? = null,
        val secondButtonEventActionToSend: String? = null,
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.WALKTHROUGH_CONFIRM_DIALOG) {

        companion object {
            /**
             * Title and description come from the step's cancelStepData and are null if either the
             * step or that data is null. Passing isFromIntro = true gives CONFIRM mode, so "skip"
             * returns SECOND instead of ending the walkthrough.
             */
            @JvmStatic
            fun createForClosingWalkthrough(
                stepToCancel: WalkthroughStepData?,
                isFromIntro: Boolean = false,
                viewToReturn: BaseEntryDataObject? = null,
                resourcesResolver: ResourcesResolver,
            ) = EntryDataObject(
                walkthroughStepData = stepToCancel,
                title = stepToCancel?.cancelStepData?.title,
                description = stepToCancel?.cancelStepData?.description,
                firstButton = ActionButtonWithImage.Params(
                    text = resourcesResolver.getString(R.string.walkthroughs_continue),
                    styleId = R.style.SecondActionButton
                ),
                secondButton = ActionButtonWithImage.Params(
                    text = resourcesResolver.getString(R.string.walkthroughs_skip),
                    styleId = R.style.SecondActionTransparentButton
                ),
                mode = if (isFromIntro) Mode.CONFIRM else Mode.CLOSE_WALKTHROUGH,
                screenName = "walkthrough_skip",
                firstButtonEventActionToSend = "proceed_clicked",
                secondButtonEventActionToSend = "cancel_clicked",
              ).also {
                  // `viewToReturn` is not a constructor parameter, so it is assigned on the built
                  // object.
                  it.viewToReturn = viewToReturn
              }

            /**
             * Same dialog as the step-based factory, but built from the navigation object. Here
             * `currentStep` is read without a null check, and `viewToReturn` is taken from the
             * navigation object.
             */
            @JvmStatic
            fun createForClosingWalkthrough(
                walkthroughNavigationObject: WalkthroughNavigationObject,
                isFromIntro: Boolean = false,
                resourcesResolver: ResourcesResolver,
                ) = EntryDataObject(
                walkthroughStepData = walkthroughNavigationObject.currentStep,
                title = walkthroughNavigationObject.currentStep.cancelStepData?.title,
                description = walkthroughNavigationObject.currentStep.cancelStepData?.description,
                firstButton = ActionButtonWithImage.Params(
                    text = resourcesResolver.getString(R.string.walkthroughs_continue),
                    styleId = R.style.SecondActionButton
                ),
                secondButton = ActionButtonWithImage.Params(
                    text = resourcesResolver.getString(R.string.walkthroughs_skip),
                    styleId = R.style.SecondActionTransparentButton
                ),
                mode = if (isFromIntro) Mode.CONFIRM else Mode.CLOSE_WALKTHROUGH,
                screenName = "walkthrough_skip",
                firstButtonEventActionToSend = "proceed_clicked",
                secondButtonEventActionToSend = "cancel_clicked",
              ).also {
                  it.viewToReturn = walkthroughNavigationObject.viewToReturn
              }

            /**
             * Shortcut that always yields CLOSE_WALKTHROUGH mode with no view to return.
             */
            @JvmStatic
            fun createForClosingWalkthrough(
                data: WalkthroughStepData?,
                resourcesResolver: ResourcesResolver,
                ) = createForClosingWalkthrough(
                stepToCancel = data, isFromIntro = false, viewToReturn = null, resourcesResolver = resourcesResolver)

            /**
             * Like the shortcut above, but the caller chooses between CONFIRM and
             * CLOSE_WALKTHROUGH through isFromIntro.
             */
            @JvmStatic
            fun createForClosingWalkthrough(
                data: WalkthroughStepData?,
                isFromIntro: Boolean,
                resourcesResolver: ResourcesResolver,
                ) = createForClosingWalkthrough(
                stepToCancel = data, isFromIntro = isFromIntro, viewToReturn = null, resourcesResolver = resourcesResolver)

            /**
             * Always CLOSE_WALKTHROUGH; the resolver is passed positionally as the third argument.
             */
            @JvmStatic
            fun createForClosingWalkthrough(
                walkthroughNavigationObject: WalkthroughNavigationObject,
                resourcesResolver: ResourcesResolver,
            ) = createForClosingWalkthrough(walkthroughNavigationObject = walkthroughNavigationObject,
                                            isFromIntro = false, resourcesResolver
            )
        }
    }

    /**
     * A null `clickedButton` means the dialog was left with back rather than a button.
     */
    class ExitDataObject(
        val mode: Mode,
        val clickedButton: ClickedButton? = null,
    ) : BaseExitDataObject()

    enum class ClickedButton {
        FIRST, SECOND
    }

    enum class Mode {
        CLOSE_WALKTHROUGH, CONFIRM
    }
}
