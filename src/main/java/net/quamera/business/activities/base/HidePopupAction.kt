package net.quamera.business.activities.base

/**
 * Class that describes action invoked when 'hide popup' is emitted.
 */
internal class HidePopupAction(private val activity: BaseActivity) : (Unit) -> Unit {
    /**
     * The Unit value carries nothing; each emission only asks to hide.
     */
    override fun invoke(unit: Unit) {
        activity.hidePopupIfNeeded()
    }
}
