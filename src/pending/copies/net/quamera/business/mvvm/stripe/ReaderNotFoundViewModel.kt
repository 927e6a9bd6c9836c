/*
 * Shows a fixed failure status screen for a card reader that was not found. The base status flow
 * is set to success with its progress animation turned off. The colour, texts, image and two
 * button labels are posted in confStatusAfterAnimation.
 */
package net.quamera.business.mvvm.stripe

import net.quamera.business.R
import net.quamera.business.mvvm.BaseStatusViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ReaderNotFoundViewModel : BaseStatusViewModel<ReaderNotFoundViewModel.EntryDataObject, ReaderNotFoundViewModel.ExitDataObject>() {

    override fun initData(data: EntryDataObject) {
        setSuccess(true)
    }

    override fun shouldProgressAnimationStart(): Boolean = false

    override fun confStatusAfterAnimation() {
        postBackgroundColor(R.color.red_status)
        postTitle(R.string.stripe_no_card_reader_found)
        postDescription(R.string.stripe_no_card_reader_found_dsc)
        postImage(R.drawable.status_failed)
        postConfirmText(R.string.not_now)
        // The extra button is labelled try again, and the confirm button is labelled not now.
        postExtraButtonText(R.string.try_again)
    }

    override fun onConfirmButtonClicked() {
        // A plain result is returned here, the same as for a back press.
        finishWithResult(ExitDataObject())
    }

    override fun onExtraButtonClicked() {
        // Only this path marks the result OK, so a caller can tell try again apart from not now or
        // back.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    override fun getExitDataObjectForBackPressFinish() = ExitDataObject()

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.READER_NOT_FOUND)

    class ExitDataObject : BaseExitDataObject()
}
