/*
 * Shows a status screen saying that no card reader was found, with a "Not now" confirm button and
 * a "Try again" extra button. It finishes the same way for confirm and back press, with a plain
 * exit object. Only "Try again" finishes with the result marked OK, which lets the caller tell a
 * retry request apart from a dismissal.
 */
package net.quamera.business.mvvm.stripe.bcr

import net.quamera.business.R
import net.quamera.business.mvvm.BaseStatusViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ReaderNotFoundViewModel :
    BaseStatusViewModel<ReaderNotFoundViewModel.EntryDataObject, ReaderNotFoundViewModel.ExitDataObject>() {

    override fun initData(data: EntryDataObject) {
        success = true
    }

    override fun confStatusAfterAnimation() {
        postBackgroundColor(R.color.red_status)
        postTitle(R.string.stripe_no_card_reader_found)
        postDescription(R.string.stripe_no_card_reader_found_dsc)
        postImage(R.drawable.status_failed)
        postConfirmText(R.string.not_now)
        postExtraButtonText(R.string.try_again)
    }

    override fun onConfirmButtonClicked() {
        finishWithResult(ExitDataObject())
    }

    override fun onExtraButtonClicked() {
        // This is the only exit that applies result OK, which signals the caller to try again.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * Back press gives the same plain, non-OK result as the "Not now" confirm button.
     */
    override fun getExitDataObjectForBackPressFinish() = ExitDataObject()

    override fun shouldProgressAnimationStart() = false

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.READER_NOT_FOUND)
    class ExitDataObject : BaseExitDataObject()
}
