/*
 * Intro screen for the awards feature that reports an analytics event on open, on back and on the
 * button click. Only the button finishes with an OK result; back finishes without one.
 */
package net.quamera.business.mvvm.digitalflyers

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class QuameraAwardsIntroViewModel : BaseViewModel<QuameraAwardsIntroViewModel.EntryDataObject>() {

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_AWARDS_INTRO)

    class ExitDataObject : BaseExitDataObject()

    //
    // CoreViewModel methods
    //

    override fun backPressed() {
        analyticsResolver.reportQuameraAwardsIntroEvent("back_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        analyticsResolver.reportQuameraAwardsIntroEvent("view_opened")
    }

    //
    // Clicked handlers
    //

    fun buttonClicked() {
        analyticsResolver.reportQuameraAwardsIntroEvent("share_clicked")
        // The OK result is how the caller can tell a share click apart from leaving via back.
        finishWithResult(ExitDataObject().applyResultOk())
    }

}
