/*
 * View helpers for switching visibility and for running an action when a touch on an EditText ends
 * inside its bounds.
 */
package ai.priledex.obfs.widget

import ai.priledex.chat.render.TextInputTouchAction
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

internal fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Unlike setVisible, hiding here keeps the view's space in layout.
 */
internal fun View.setInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

internal fun EditText.setOnActionUpClickListener(action: TextInputTouchAction) {
    setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> {
                // The rect starts at 0,0 because MotionEvent x and y are relative to this view;
                // lifting the finger after dragging outside runs nothing.
                val bounds = Rect()
                bounds.set(0, 0, width, height)

                if (bounds.contains(motionEvent.x.toInt(), motionEvent.y.toInt())) {
                    action.invoke()
                }
            }
        }
        // Returning false keeps the touch unconsumed, so the EditText still gets its normal touch
        // handling.
        false
    }
}
