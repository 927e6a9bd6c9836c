/*
 * Drives the intro screen of a walkthrough. start stores the entry's walkthrough, then posts its
 * cover, title, HTML-converted description and ambassador details to LiveData and reports an
 * analytics event. Continue opens the categories screen with the walkthrough's next step. Back
 * reports cancellation and finishes, returning the walkthrough. Every analytics event carries the
 * stored walkthrough's internal name, so events sent before start have a null name.
 */
package net.quamera.business.mvvm.walkthroughs

import android.text.Spanned
import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.data.walkthrough.Walkthrough
import net.quamera.business.lib.data.walkthrough.WalkthroughAmbassador
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.WalkthroughCoverView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class WalkthroughIntroViewModel : BaseViewModel<WalkthroughIntroViewModel.EntryDataObject>() {

    /**
     * Set only in start; analytics, continue and the exit result all read it, so it stays null
     * until start runs.
     */
    var walkthrough: Walkthrough? = null

    val cover = MutableLiveData<WalkthroughCoverView.Params>()
    val ambassadorPhoto = MutableLiveData<String>()
    val ambassadorName = MutableLiveData<String>()
    val ambassadorJob = MutableLiveData<String>()
    val isAmbassadorLayoutVisible = MutableLiveData<Boolean>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<Spanned>()

    override fun start(data: EntryDataObject) {
        walkthrough = data.walkthrough
        cover.postValue(
            WalkthroughCoverView.Params.createForWalkthroughIntro(
                walkthrough?.photoUrl
            )
        )
        // Without intro data, title, description and the ambassador fields are never posted and
        // keep no value, while the cover is still posted.
        walkthrough?.introScreenData?.let {
            title.postValue(it.title)
            description.postValue(utilsResolver.contextUtilsFromHtml(it.description))
            updateAmbassador(it.ambassador)
        }
        sendEvent("view_opened")
    }

    override fun backPressed() {
        sendEvent("cancel_clicked")
        // Returns the walkthrough, which may be null, to the screen that opened this one.
        finishWithResult(ExitDataObject(walkthrough))
    }

    fun onContinueClicked() {
        // With no walkthrough there is no next step, so this falls back to the back path: a cancel
        // event and finishing.
        if (walkthrough != null) {
            sendEvent("proceed_clicked")
            navigateTo(WalkthroughCategoriesViewModel.EntryDataObject(walkthrough?.nextStep))
        } else {
            backPressed()
        }
    }

    /**
     * Each field is posted even when null, so a missing ambassador clears all three. The layout
     * shows when any one is non-empty; for example, only a job title still shows it.
     */
    private fun updateAmbassador(ambassador: WalkthroughAmbassador?) {
        val photoUrl = ambassador?.photoUrl
        val name = ambassador?.name
        val job = ambassador?.jobTitle

        ambassadorPhoto.postValue(photoUrl)
        ambassadorName.postValue(name)
        ambassadorJob.postValue(job)
        isAmbassadorLayoutVisible.postValue(
            !photoUrl.isNullOrEmpty() || !name.isNullOrEmpty() || !job.isNullOrEmpty()
        )
    }

    private fun sendEvent(action: String) {
        analyticsResolver.reportWalkthroughAction(
            eventAction = action,
            screenName = "walkthrough_welcome",
            walkthroughName = walkthrough?.internalName
        )
    }

    class EntryDataObject(
        val walkthrough: Walkthrough
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.WALKTHROUGH_INTRO
    )

    class ExitDataObject(
        val walkthrough: Walkthrough?
    ) : BaseExitDataObject()
}
