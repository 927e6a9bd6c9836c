/*
 * Passes a touch event to NethoneUtils first, then returns the result of the activity's
 * superDispatchTouchEvent for the same event.
 */
package net.quamera.business.activities.base

import android.view.MotionEvent
import net.quamera.business.utils.NethoneUtils

internal class BaseActivityTouchDispatcher(
    private val ev: MotionEvent,
    private val activity: BaseActivity
): () -> Boolean {

    override fun invoke(): Boolean {
        NethoneUtils.dispatchTouchEvent(ev)
        return activity.superDispatchTouchEvent(ev)
    }
}
