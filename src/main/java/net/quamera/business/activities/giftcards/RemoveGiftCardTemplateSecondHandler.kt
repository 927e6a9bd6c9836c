/*
 * A callback that, when invoked, calls requestRemoveGiftCardTemplate on its
 * GiftCardTemplateActivityOld.
 */
package net.quamera.business.activities.giftcards

internal class RemoveGiftCardTemplateSecondHandler(
    private val activity: GiftCardTemplateActivityOld
) : () -> Unit {
    override fun invoke() {
        activity.requestRemoveGiftCardTemplate()
    }
}
