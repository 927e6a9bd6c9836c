/*
 * Shows a walkthrough dialog that takes no entry data and returns only a result flag. Continuing
 * finishes with an exit object marked OK, while back finishes with an unmarked one, so the caller
 * can tell the two apart only by that flag.
 */
package net.quamera.business.mvvm.booksygiftcards

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class QuameraGiftCardsWalkthroughDialogViewModel(
    @Suppress("UNUSED_PARAMETER") data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<QuameraGiftCardsWalkthroughDialogViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_GIFT_CARDS_WALKTHROUGH_DIALOG)

    class ExitDataObject : BaseExitDataObject()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onContinueClicked() {
        finishWithResult(ExitDataObject().applyResultOk())
    }
}
