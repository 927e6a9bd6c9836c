/*
 * A no-argument callback that calls the activity's backPressed each time.
 */
package net.quamera.business.activities

private class MainContentSecondBackAction(
    private val activity: ShareProfileActivity,
) : () -> Unit {
    override fun invoke() {
        activity.backPressed()
    }
}
