/*
 * Runs a trial start screen. start reports view_opened and fills durationDescription from a string
 * template and the configured trial duration. A swipe reaching Shrunk, or a button click, reports
 * proceed_clicked and posts restartMainViewEvent. Back presses are ignored.
 */
package net.quamera.business.mvvm.onboarding

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent

class TrialEntryViewModel : BaseViewModel<TrialEntryViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TRIAL_ENTRY)

    class ExitDataObject : BaseExitDataObject()

    val swipeState = MutableStateFlow(SwipeToStartTrialState.Swipeable)
    val durationDescription = MutableStateFlow("")

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
        /**
         * If the config or its trialDuration is null, the template is formatted with an empty
         * string instead.
         */
        durationDescription.value = StringUtils.formatSafe(getString(R.string.trial_entry_duration_description), cacheResolver.getConfig()?.trialDuration?.toString() ?: "")
    }

    fun updateSwipeState(newSwipeState: SwipeToStartTrialState) {
        swipeState.value = newSwipeState
        // Only Shrunk proceeds; Swipeable and Shrinking just update swipeState.
        if (newSwipeState == SwipeToStartTrialState.Shrunk) {
            proceed()
        }
    }

    fun onButtonClicked() {
        proceed()
    }

    private fun proceed() {
        reportEvent("proceed_clicked")
        restartMainViewEvent.postEvent()
    }

    override fun backPressed() {
        // no op
    }

    private fun reportEvent(eventAction: String) {
        // Every event on this screen carries the fixed label trial_started as its second argument.
        analyticsResolver.reportBusinessOnBoardingAction(eventAction, "trial_started")
    }

    enum class SwipeToStartTrialState {
        Swipeable, Shrinking, Shrunk
    }
}
