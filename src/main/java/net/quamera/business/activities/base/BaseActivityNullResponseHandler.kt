/*
 * Runs the optional null-response callback on the activity's UI thread; a null callback makes each
 * call a no-op.
 */
package net.quamera.business.activities.base

internal class BaseActivityNullResponseHandler(
    private val nullResponseCallback: (() -> Unit)?,
    private val activity: BaseActivity
) : () -> Unit {

    override fun invoke() {
        nullResponseCallback?.also { actualNullResponseCallback ->
            activity.runOnUiThread(actualNullResponseCallback)
        }
    }
}
