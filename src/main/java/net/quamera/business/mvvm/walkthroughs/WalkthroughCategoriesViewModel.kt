/*
 * Builds the row list for the walkthrough categories screen, with a cover row followed by one row
 * per category, and publishes it through items. start stores the step and any preloaded screen
 * data from the entry object, and can fire a one-shot confetti event. It then either uses the
 * preloaded data or fetches it for the step's walkthrough, and only after that does updateViews
 * build the list. Opening the screen, pressing back and proceeding each report an analytics event
 * tagged with the navigation object's current step. Back invokes the step-cancel callback, and
 * proceeding posts a navigation event keyed by the current step's target type.
 */
package net.quamera.business.mvvm.walkthroughs

import androidx.lifecycle.MutableLiveData

import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.lib.connection.request.business.walkthrough.WalkthroughRequest
import net.quamera.business.lib.data.walkthrough.WalkthroughCategoryScreenData
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.WalkthroughCategoryItemView
import net.quamera.business.views.WalkthroughCoverView
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.viewparams.AdapterItemViewParams

class WalkthroughCategoriesViewModel : BaseViewModel<WalkthroughCategoriesViewModel.EntryDataObject>() {

  /**
   * View type ids tell the adapter apart the cover row (0) and the category rows (1).
   */
  companion object {
    const val VIEW_TYPE_COVER = 0
    const val VIEW_TYPE_CATEGORY = 1
  }

  /**
   * Stays null until supplied in the entry data or loaded by the request; once set, the request is
   * skipped.
   */
  private var categoriesScreenData: WalkthroughCategoryScreenData? = null
  private var nextStep: WalkthroughStepData? = null

  val items = MutableLiveData<List<AdapterItemViewParams>>()
  val confetti = MutableLiveData<Event<Unit>>()

  override fun start(data: EntryDataObject) {
    sendEvent("view_opened")

    // nextStep has to be assigned before requestCategoriesScreenDataIfNeeded runs, because that
    // method reads its walkthroughInternalName.
    nextStep = data.walkthroughStepData
    categoriesScreenData = data.categoriesScreenData

    // Wrapping Unit in an Event lets the observer react to the confetti trigger once.
    if (data.confetti) confetti.postValue(Event(Unit))

    requestCategoriesScreenDataIfNeeded {
      updateViews()
    }
  }

  override fun backPressed() {
    sendEvent("cancel_clicked")
    // If there is no navigation object or no cancel callback, only the analytics event is sent.
    walkthroughNavigationObject?.onStepCancelled?.invoke()
  }

  fun onNextStepRequested() {
    sendEvent("proceed_clicked")
    // targetType is null when the navigation object or its current step is missing, and the params
    // are still posted.
    val params = GoToNewViewByTargetTypeParams(
      targetType = walkthroughNavigationObject?.currentStep?.targetType,
      walkthroughData = walkthroughNavigationObject,
    )
    goToNewViewByTargetTypeEvent.postValue(Event(params))
  }

  // Without a walkthrough to load the flow restarts from the main view.
  private fun requestCategoriesScreenDataIfNeeded(onCategoriesScreenDataObtained: () -> Unit) {
    val walkthroughInternalName = nextStep?.walkthroughInternalName
    if (walkthroughInternalName == null) {
      restartMainViewEvent.postValue(Event(Unit))
      return
    }

    // Preloaded screen data from the entry object lets the screen build without a network call.
    if (categoriesScreenData != null) {
      onCategoriesScreenDataObtained()
    } else {
      resolve(
        getRequestEndpoint(WalkthroughRequest::class.java)
          .getAvailableWalkthrough(cacheResolver.getBusinessId(), walkthroughInternalName),
        {
          // A response without walkthrough data still reaches the callback, so updateViews then
          // builds only the cover row, with a null title.
          categoriesScreenData = it.data?.walkthrough?.categoriesScreenData
          onCategoriesScreenDataObtained()
        }
      )
    }
  }

  private fun updateViews() {
    val items = mutableListOf<AdapterItemViewParams>().apply {
      add(
        WalkthroughCoverView.Params.createForWalkthroughCategories(
          viewType = VIEW_TYPE_COVER,
          title = categoriesScreenData?.title,
          photo = nextStep?.photoUrl
        )
      )

      // For example, three categories give a four-item list with the cover at index 0.
      categoriesScreenData?.categories?.let {
        addAll(it.map { category -> WalkthroughCategoryItemView.Params.create(category, VIEW_TYPE_CATEGORY) })
      }
    }

    // postValue lets this run from any thread, including the request callback.
    this.items.postValue(items)
  }

  private fun sendEvent(action: String) {
    // Tags come from the navigation object's current step, not from nextStep taken from the entry
    // data.
    val walkthroughName = walkthroughNavigationObject?.currentStep?.walkthroughInternalName
    val step = walkthroughNavigationObject?.currentStep?.internalName

    analyticsResolver.reportWalkthroughAction(
      eventAction = action,
      screenName = "walkthrough_category_screen",
      walkthroughName = walkthroughName,
      currentStep = step,
    )
  }

  class EntryDataObject @JvmOverloads constructor(
    override var walkthroughStepData: WalkthroughStepData?,
    val categoriesScreenData: WalkthroughCategoryScreenData? = null,
    val confetti: Boolean = false,
  ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.WALKTHROUGH_CATEGORIES)

  class ExitDataObject : BaseExitDataObject()
}
