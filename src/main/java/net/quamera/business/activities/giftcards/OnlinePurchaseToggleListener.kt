/*
 * A callback that stores each toggle state in the activity's onlinePurchaseToggleChecked.
 */
package net.quamera.business.activities.giftcards

internal class OnlinePurchaseToggleListener(
    private val activity: GiftCardTemplateActivityOld
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        activity.onlinePurchaseToggleChecked = checked
    }
}
