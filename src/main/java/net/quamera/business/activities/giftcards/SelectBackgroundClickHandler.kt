/*
 * When the activity has a selected background, this navigates to background selection with that
 * background's id and a flag that is true when no template is set; otherwise it does nothing.
 */
package net.quamera.business.activities.giftcards

import net.quamera.business.mvvm.giftcards.GiftCardBackgroundSelectionViewModel

internal class SelectBackgroundClickHandler(
    private val activity: GiftCardTemplateActivityOld
) : () -> Unit {
    override fun invoke() {
        activity.selectedBackground?.run {
            activity.navigateTo(
                GiftCardBackgroundSelectionViewModel.EntryDataObject(
                    id,
                    activity.template == null
                )
            )
        }
    }
}
