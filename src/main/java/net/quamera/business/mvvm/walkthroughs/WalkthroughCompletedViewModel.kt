/*
 * Shows the success screen at the end of a walkthrough step. On start it posts the cover built
 * from the current step's photo, the title from that step's afterStep, and a confetti event on
 * every open. Continue and back both end the walkthrough through
 * WalkthroughUtils.finishWalkthroughProcess, but only continue reports an analytics event.
 */
package net.quamera.business.mvvm.walkthroughs

import androidx.lifecycle.MutableLiveData

import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.WalkthroughUtils
import net.quamera.business.views.WalkthroughCoverView
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

class WalkthroughCompletedViewModel : BaseViewModel<WalkthroughCompletedViewModel.EntryDataObject>() {

  val cover = MutableLiveData<WalkthroughCoverView.Params>()
  val title = MutableLiveData<String>()
  val confetti = MutableLiveData<Event<Unit>>()

  override fun start(data: EntryDataObject) {
    sendEvent("view_opened")
    cover.postValue(
      WalkthroughCoverView.Params.createForWalkthroughSimpleStepSuccess(walkthroughNavigationObject?.currentStep?.photoUrl)
    )
    // orEmpty posts an empty string instead of null when the navigation object, current step,
    // afterStep or its title is missing.
    title.postValue(walkthroughNavigationObject?.currentStep?.afterStep?.title.orEmpty())
    // Unlike the categories screen, confetti is posted here with no flag check.
    confetti.postValue(Event(Unit))
  }

  fun onContinueClicked() {
    sendEvent("proceed_clicked")
    WalkthroughUtils.finishWalkthroughProcess(this, walkthroughNavigationObject)
  }

  override fun backPressed() {
    // No analytics event is sent on back, unlike onContinueClicked.
    WalkthroughUtils.finishWalkthroughProcess(this, walkthroughNavigationObject)
  }

  /**
   * Reports only the walkthrough name, without the current step's name that the categories screen
   * also sends.
   */
  private fun sendEvent(action: String) {
    val walkthroughName = walkthroughNavigationObject?.currentStep?.walkthroughInternalName
    analyticsResolver.reportWalkthroughAction(
      eventAction = action,
      screenName = "walkthrough_completed",
      walkthroughName = walkthroughName
    )
  }

  class EntryDataObject @JvmOverloads constructor(
    override var walkthroughStepData: WalkthroughStepData?,
  ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.WALKTHROUGH_COMPLETED)

  class ExitDataObject : BaseExitDataObject()

}
