/*
 * Turns raw touch events on a ViewGroup into pressed and released callbacks. movedOutside is
 * shared across the events of one gesture, so a finger sliding out releases once and lifting
 * afterwards does not release again.
 */
package ai.priledex.obfs.widget

import android.view.MotionEvent
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

internal fun ViewGroup.setOnPressedStateChangeListener(action: (isPressed: Boolean) -> Unit) {
    val movedOutside = Ref.BooleanRef()

    setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                movedOutside.element = false
                action.invoke(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // The y tests compare against measuredHeight and the x tests against
                // measuredWidth; any one of the four being true means the touch point is outside
                // the view.
                val isTouchingLeftEdge = motionEvent.y <= 0
                val isTouchingRightEdge = motionEvent.y > this.measuredHeight

                val isTouchingTopEdge = motionEvent.x <= 0
                val isTouchingBottomEdge = motionEvent.x > this.measuredWidth

                if ((isTouchingLeftEdge || isTouchingRightEdge || isTouchingTopEdge || isTouchingBottomEdge) && !movedOutside.element) {
                    action.invoke(false)
                    movedOutside.element = true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!movedOutside.element) {
                    action.invoke(false)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                action.invoke(false)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        false
    }
}
