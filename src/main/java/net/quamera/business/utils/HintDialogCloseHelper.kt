/*
 * Connects three views of a hint dialog to one close callback: a click on the root, a downward
 * fling on the content while it is scrolled to the top, and a tap or downward fling on the
 * collapse view. Each touch view gets its own GestureDetectorCompat, and its listener sends flings
 * to closeIfNeeded. confCloseListeners replaces any click or touch listeners already set on those
 * views.
 */
package net.quamera.business.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import kotlin.math.abs

class HintDialogCloseHelper {
    companion object {
        /**
         * The minimum downward fling speed, in pixels per second as GestureDetector reports it.
         */
        private const val MIN_VELOCITY_Y_TO_CLOSE = 100

        @JvmStatic
        fun confCloseListeners(
            rootLayout: View,
            contentLayout: View,
            collapseView: View,
            closeCallback: Runnable,
        ) {
            val context = contentLayout.context
            // callback on click
            rootLayout.setOnClickListener { closeCallback.run() }

            // callback on swipe down
            val contentGestureDetector = GestureDetectorCompat(
                context,
                ContentGestureListener(closeCallback),
            )
            // Gestures reach the detector only while contentLayout is at scroll offset 0. When it
            // is scrolled, returning false leaves the touch to the view, so a downward swipe
            // scrolls the content back instead of closing.
            contentLayout.setOnTouchListener { view, event ->
                if (contentLayout.scrollY == 0) contentGestureDetector.onTouchEvent(event) else false
            }
            val collapseGestureDetector = GestureDetectorCompat(
                context,
                CollapseGestureListener(closeCallback),
            )
            // Always forwards to the detector and returns its result. Because
            // CollapseGestureListener claims ACTION_DOWN, the rest of the gesture also reaches
            // this listener.
            collapseView.setOnTouchListener { view, event ->
                collapseGestureDetector.onTouchEvent(event)
            }
        }

        /**
         * Overrides only onFling, so every other gesture keeps SimpleOnGestureListener's default
         * result.
         */
        private class ContentGestureListener(
            val callback: Runnable,
        ) : GestureDetector.SimpleOnGestureListener() {

            override fun onFling(
                event1: MotionEvent?,
                event2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                closeIfNeeded(velocityX, velocityY, callback)
                // Returning false reports the fling as not consumed, even when it has closed the
                // dialog.
                return false
            }
        }

        private class CollapseGestureListener(
            val callback: Runnable,
        ) : GestureDetector.SimpleOnGestureListener() {

            /**
             * Claiming the down event lets the detector go on to see the tap or fling that
             * follows.
             */
            override fun onDown(event: MotionEvent): Boolean {
                return true
            }

            /**
             * A single tap on the collapse view closes the dialog without any velocity check.
             */
            override fun onSingleTapUp(event: MotionEvent): Boolean {
                callback.run()
                return false
            }

            override fun onFling(
                event1: MotionEvent?,
                event2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                closeIfNeeded(velocityX, velocityY, callback)
                return false
            }
        }

        private fun closeIfNeeded(velocityX: Float, velocityY: Float, callback: Runnable) {
            // Downward velocityY is positive. It must exceed the sideways speed and 100: 300
            // down with 50 sideways closes, while an upward fling never does.
            if (velocityY > abs(velocityX) && velocityY > MIN_VELOCITY_Y_TO_CLOSE) {
                // close if swipe down
                callback.run()
            }
        }
    }
}
