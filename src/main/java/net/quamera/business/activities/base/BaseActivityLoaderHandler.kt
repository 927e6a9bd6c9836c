/*
 * Maps a loading flag onto the activity's progress dialog, showing on true and hiding on false,
 * unless showLoader is false.
 */
package net.quamera.business.activities.base

internal class BaseActivityLoaderHandler(
    private val showLoader: Boolean,
    private val activity: BaseActivity
) : (Boolean) -> Unit {

    override fun invoke(showing: Boolean) {
        if (showLoader) {
            if (showing) {
                activity.showProgressDialog()
            } else {
                activity.hideProgressDialog()
            }
        }
    }
}
