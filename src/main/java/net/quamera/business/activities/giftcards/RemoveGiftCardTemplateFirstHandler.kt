/*
 * A callback that calls requestRemoveGiftCardTemplate on its GiftCardTemplateActivityOld when
 * invoked.
 */
package net.quamera.business.activities.giftcards

internal class RemoveGiftCardTemplateFirstHandler(
    private val activity: GiftCardTemplateActivityOld
) : () -> Unit {
    override fun invoke() {
        activity.requestRemoveGiftCardTemplate()
    }
}
