/*
 * Runs a step-by-step walkthrough across screens. createWalkthroughNavigationObjectIfNeeded builds
 * a WalkthroughNavigationObject and attaches finish, skip and cancel callbacks to it. The finish
 * and skip callbacks post the completed step to the backend and then open a success screen or the
 * next step, or close the flow. The navigation object is shared, so the callbacks read its
 * currentStep and viewToReturn only when they run. The two static starters open the intro or
 * categories screen from a Walkthrough, and the finish and close helpers return to the stored view
 * or fall back to the main view.
 */
package net.quamera.business.utils

import android.app.Activity
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.lib.connection.request.business.walkthrough.WalkthroughRequest
import net.quamera.business.lib.connection.response.BaseDataResponse
import net.quamera.business.lib.data.walkthrough.Walkthrough
import net.quamera.business.lib.data.walkthrough.WalkthroughAfterStepAction
import net.quamera.business.lib.data.walkthrough.WalkthroughCompletedStepParams
import net.quamera.business.lib.data.walkthrough.WalkthroughNextStepData
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.lib.data.walkthrough.WalkthroughStepType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.WalkthroughNavigationObject
import net.quamera.business.mvvm.walkthroughs.WalkthroughCategoriesViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughCompletedViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughConfirmDialogViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughIntroViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughProfilePreviewSuccessViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughSimpleStepSuccessViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

object WalkthroughUtils {

    /**
     * Goes to the navigation object's viewToReturn when there is one. With no navigation object,
     * or one without a return view, it posts restartMainViewEvent instead.
     */
    fun finishWalkthroughProcess(
        viewModel: BaseViewModel<out BaseWalkthroughEntryDataObject>,
        walkthroughNavigationObject: WalkthroughNavigationObject?
    ) {
        if (walkthroughNavigationObject == null) {
            viewModel.restartMainViewEvent.postValue(Event(Unit))
        } else {
            if (walkthroughNavigationObject.viewToReturn != null) {
                viewModel.navigateTo(walkthroughNavigationObject.viewToReturn)
            } else {
                viewModel.restartMainViewEvent.postValue(Event(Unit))
            }
        }
    }

    /**
     * Only a BaseWalkthroughEntryDataObject carries step data and a return view, so every other
     * entry type gets null and therefore no walkthrough callbacks.
     */
    fun createWalkthroughNavigationObjectIfNeeded(
        controllerActivity: BaseControllerActivity<*>,
        entryDataObject: CommonEntryDataObject,
    ): WalkthroughNavigationObject? {
        return if (entryDataObject is BaseWalkthroughEntryDataObject) {
            createWalkthroughNavigationObjectIfNeeded(
                controllerActivity = controllerActivity,
                walkthroughStepData = entryDataObject.walkthroughStepData,
                viewToReturn = entryDataObject.viewToReturn,
            )
        } else {
            null
        }
    }

    /**
     * Returns null when walkthroughStepData is null, so a screen opened outside a walkthrough gets
     * no navigation object.
     */
    fun createWalkthroughNavigationObjectIfNeeded(
        controllerActivity: BaseControllerActivity<*>,
        walkthroughStepData: WalkthroughStepData?,
        viewToReturn: BaseEntryDataObject?,
    ): WalkthroughNavigationObject? {
        walkthroughStepData?.let {
            val walkthroughNavigationObject = WalkthroughNavigationObject(
                currentStep = walkthroughStepData,
                viewToReturn = viewToReturn
            )

            // The two lambdas differ only in skipStepSuccessScreen. Both capture the same
            // navigation object, so each uses the step that is current when it is invoked.
            val requestStepFinishedAndNavigateFurther =
                requestWalkthroughStepFinishedAndNavigateFurther(
                    skipStepSuccessScreen = false,
                    controllerActivity = controllerActivity,
                    walkthroughNavigationObject = walkthroughNavigationObject
                )
            val requestStepFinishedSkipStepSuccessAndNavigateFurther =
                requestWalkthroughStepFinishedAndNavigateFurther(
                    skipStepSuccessScreen = true,
                    controllerActivity = controllerActivity,
                    walkthroughNavigationObject = walkthroughNavigationObject
                )

            // Cancelling posts nothing to the backend. It only opens the confirm dialog for
            // closing, passing the current step and the return view.
            walkthroughNavigationObject.setUpCallbacks(
                onStepFinished = requestStepFinishedAndNavigateFurther,
                onStepCancelled = {
                    controllerActivity.navigateTo(WalkthroughConfirmDialogViewModel.EntryDataObject.createForClosingWalkthrough(
                        stepToCancel = walkthroughNavigationObject.currentStep,
                        viewToReturn = walkthroughNavigationObject.viewToReturn,
                        resourcesResolver = controllerActivity.resourcesResolver))
                },
                onStepSkipped = requestStepFinishedSkipStepSuccessAndNavigateFurther
            )
            return walkthroughNavigationObject
        }
        return null
    }


    /**
     * Starts [WalkthroughIntroViewModel] screen if there is [Walkthrough.introScreenData].
     * If [Walkthrough.introScreenData] is null, starts just [Walkthrough.categoriesScreenData].
     */
    @JvmStatic
    fun startIntroOrProcess(navigator: Navigator, walkthrough: Walkthrough?) {
        // A null walkthrough does nothing. With intro data the intro screen opens and receives the
        // whole walkthrough; otherwise the categories screen opens directly.
        walkthrough?.let {
            walkthrough.introScreenData?.let {
                navigator.navigateTo(WalkthroughIntroViewModel.EntryDataObject(walkthrough = walkthrough))
            } ?: run {
                //if there is no intro screen data, then we can start whole walkthrough
                startWalkthroughProcess(navigator, walkthrough)
            }
        }
    }

    /**
     * Starts [WalkthroughCategoriesViewModel] screen.
     */
    @JvmStatic
    fun startWalkthroughProcess(navigator: Navigator, walkthrough: Walkthrough?) {
        walkthrough?.let {
            // nextStep is passed as the step data, so the categories screen continues from the
            // step the walkthrough reports as next.
            navigator.navigateTo(
                WalkthroughCategoriesViewModel.EntryDataObject(
                    walkthroughStepData = walkthrough.nextStep,
                    categoriesScreenData = walkthrough.categoriesScreenData
                )
            )
        }
    }

    // region Walkthrough internals

    /**
     * Posts walkthrough step finished to backend, then shows success screen of current walkthrough
     * step or starts next screen from walkthrough proper.
     *
     * @param skipStepSuccessScreen If walkthrough is skipped, then we do not want to show success screen.
     */
    private fun requestWalkthroughStepFinishedAndNavigateFurther(skipStepSuccessScreen: Boolean, controllerActivity: BaseControllerActivity<*>, walkthroughNavigationObject: WalkthroughNavigationObject): () -> Unit {
        return {
            // Read when the callback fires, not when it was created, so a step change on the
            // shared object is picked up.
            val currentStep = walkthroughNavigationObject.currentStep
            // If the response has null data, nothing happens: no success screen and no navigation.
            val successCallback: (BaseDataResponse<WalkthroughNextStepData>) -> Unit = { walkthroughNextStepData ->
                walkthroughNextStepData.data?.let { nextStepData ->
                    // shows success screen of current step, unless walkthrough is skipped
                    // and current step would show its step success screen
                    if (shouldShowSuccess(skipStepSuccessScreen, currentStep)) {
                        navigateToSuccessScreen(currentStep, nextStepData, walkthroughNavigationObject.viewToReturn, controllerActivity)
                    } else {
                        navigateToNextStep(controllerActivity, nextStepData, walkthroughNavigationObject)
                    }
                }
            }
            // Any request error closes the flow and returns to viewToReturn, or to the calendar
            // when that is null.
            val errorCallback = { _: BaseResponse ->
                //if there is an error, then we simply close process
                closeWalkthroughFlow(controllerActivity, walkthroughNavigationObject.viewToReturn,)
            }

            val postStepCompletedParams: WalkthroughCompletedStepParams?
            //in some cases walkthrough is not provided - then walkthrough flow is closed
            val internalName = currentStep.internalName
            val walkthroughInternalName = currentStep.walkthroughInternalName
            // Both names are needed to build the request. If either is null the params stay null
            // and the flow closes without calling the backend.
            if (internalName != null && walkthroughInternalName != null) {
                postStepCompletedParams = WalkthroughCompletedStepParams(walkthroughInternalName, internalName,)
            } else {
                postStepCompletedParams = null
            }

            postStepCompletedParams?.let {
                // Throws ClassCastException if the controller activity is not a BaseActivity.
                val activity = controllerActivity as BaseActivity
                // Sends the postStepCompleted request for the cached business id and routes the
                // result to successCallback or errorCallback.
                activity.resolve(
                    requestCall = activity.getRequestEndpoint(WalkthroughRequest::class.java).postStepCompleted(
                        businessId = controllerActivity.cacheResolver.getBusinessId(),
                        params = postStepCompletedParams
                    ),
                    callback = successCallback,
                    errorCallback = errorCallback
                )

            } ?: run {
                closeWalkthroughFlow(controllerActivity, walkthroughNavigationObject.viewToReturn)
            }
        }
    }

    /**
     * True whenever the step is not being skipped. When it is skipped, the result is false only
     * for a step whose after-step action is SHOW_STEP_SUCCESS_SCREEN. For example, skip with
     * SHOW_STEP_SUCCESS_SCREEN gives false and goes straight to the next step, while skip with
     * FINISH_WALKTHROUGH gives true, so the completed screen can still appear.
     */
    internal fun shouldShowSuccess(skipStepSuccessScreen: Boolean, currentWalkthroughStep: WalkthroughStepData) =
        !skipStepSuccessScreen || currentWalkthroughStep.afterStep?.action != WalkthroughAfterStepAction.SHOW_STEP_SUCCESS_SCREEN

    internal fun navigateToNextStep(controllerActivity: BaseControllerActivity<*>, nextStepData: WalkthroughNextStepData, walkthroughNavigationObject: WalkthroughNavigationObject) {
        // Passes the next step's targetType, or null when the response has no next step, together
        // with the same navigation object so the next screen keeps the callbacks.
        val minimalNavigationObject = nextStepData.nextStep
        NavigationUtils.startByTargetType(
            activity = controllerActivity as BaseActivity,
            targetType = minimalNavigationObject?.targetType,
            walkthroughData = walkthroughNavigationObject
        )
    }

    /**
     * Navigates to current step's success screen.
     */
    internal fun navigateToSuccessScreen(currentWalkthroughStep: WalkthroughStepData, nextStepData: WalkthroughNextStepData, viewToReturn: BaseEntryDataObject? = null, controllerActivity: BaseControllerActivity<*>) {
        // The return view is written onto the chosen entry object so that the success screen can
        // later navigate back to it.
        val successEntryDataObject = getSuccessScreenEntryDataObject(currentWalkthroughStep, nextStepData.nextStep)
            ?.also {
                it.viewToReturn = viewToReturn
            }

        // When no success screen applies to this after-step action, the flow is closed instead.
        if (successEntryDataObject == null) {
            closeWalkthroughFlow(controllerActivity, viewToReturn)
        } else {
            // Activities that own a view model navigate through it; other activities navigate
            // directly.
            if (controllerActivity is BaseBindingViewModelActivity<*, *>) {
                controllerActivity.viewModel.navigateTo(successEntryDataObject)
            } else {
                controllerActivity.navigateTo(successEntryDataObject)
            }
        }
    }

    /**
     * Chooses the screen shown after a step from its after-step action and whether a next step
     * exists. Returns null when nothing should be shown.
     */
    private fun getSuccessScreenEntryDataObject(currentStep: WalkthroughStepData, nextStep: WalkthroughStepData?): BaseWalkthroughEntryDataObject? {
        val afterStepAction = currentStep.afterStep?.action
        return if (nextStep == null) {
            // With no next step, only FINISH_WALKTHROUGH produces a screen, the completed screen.
            // Any other action, or a missing afterStep, gives null, which closes the flow.
            if (afterStepAction == WalkthroughAfterStepAction.FINISH_WALKTHROUGH) {
                WalkthroughCompletedViewModel.EntryDataObject(currentStep)
            } else {
                null
            }
        } else {
            when (afterStepAction) {
                WalkthroughAfterStepAction.SHOW_STEP_SUCCESS_SCREEN -> {
                    // Only the cover photo and portfolio steps can use the profile preview success
                    // screen, and only when showSpecialSuccessStepScreen is explicitly true. A
                    // null flag counts as false.
                    when (currentStep.internalName) {
                        WalkthroughStepType.ADD_COVER_PHOTO,
                        WalkthroughStepType.ADD_PORTFOLIO,
                                -> {
                            //success screen may be from profile preview
                            if (currentStep.afterStep?.showSpecialSuccessStepScreen == true) {
                                WalkthroughProfilePreviewSuccessViewModel.EntryDataObject(nextStep, currentStep.afterStep)
                            } else {
                                //if showSpecialSuccessStepScreen is false, then it means we are not in profile preview
                                WalkthroughSimpleStepSuccessViewModel.EntryDataObject(nextStep, currentStep.afterStep)
                            }
                        }

                        else -> {
                            //it means success screen must be a simple success screen
                            WalkthroughSimpleStepSuccessViewModel.EntryDataObject(nextStep, currentStep.afterStep)
                        }
                    }
                }

                // Receives only the next step, so the categories screen carries on from it.
                WalkthroughAfterStepAction.SHOW_WALKTHROUGH_CATEGORIES -> {
                    //it means we should go back to categories view, after we gone though all children steps -> done with children
                    WalkthroughCategoriesViewModel.EntryDataObject(nextStep)
                }

                else -> {
                    //for other after step actions we do not show here anything
                    null
                }
            }
        }
    }

    /**
     * Closes walkthrough process.
     * Returns to received view to return, but if it is null then returns to calendar
     */
    internal fun closeWalkthroughFlow(controllerActivity: BaseControllerActivity<*>, viewToReturn: BaseEntryDataObject?) {
        // A non-null return view wins. Otherwise the main activity starts with the calendar or
        // agenda for the application's business id, which requires the controller to be an
        // Activity.
        viewToReturn?.let {
            controllerActivity.navigateTo(viewToReturn)
        } ?: run {
            NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(controllerActivity as Activity, QuameraApplication.getBusinessId(), true)
        }
    }

    /**
     * Shows the close icon while a walkthrough is running and the back icon otherwise.
     */
    fun getHeaderLeftImage(isDuringWalkthrough: Boolean): Int {
        return if (isDuringWalkthrough) R.drawable.control_close_large else R.drawable.control_back
    }

    // endregion Walkthrough internals
}
