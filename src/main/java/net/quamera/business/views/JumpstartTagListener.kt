package net.quamera.business.views

/**
 * Handles clicks on jumpstart banner tags: a tag containing "clickable"
 * triggers the jumpstart alert text click in [SubscriptionBoxView].
 */
internal class JumpstartTagListener(private val view: SubscriptionBoxView) : (String) -> Unit {

    /**
     * A substring match, so any tag containing "clickable" counts.
     */
    override fun invoke(tag: String) {
        if (tag.contains("clickable"))
            view.viewProcessor.jumpstartAlertTextClicked()
    }
}
