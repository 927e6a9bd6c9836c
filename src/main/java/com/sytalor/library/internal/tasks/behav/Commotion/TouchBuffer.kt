/*
 * Copies each forwarded touch into a Touch message stamped with wall-clock milliseconds and
 * appends it to the SampleList.
 */
package com.sytalor.library.internal.tasks.behav.Commotion

import android.view.MotionEvent
import com.sytalor.library.internal.EventListenerRegistry
import nth.protobuf.android.TouchMessage

/**
 * Buffers the touch events that the app forwards, copied while the event is valid.
 */
class TouchBuffer : SampleList(), EventListenerRegistry.EventListener {
    override fun onEvent(event: MotionEvent) {
        val now = System.currentTimeMillis()
        // Action, position and pressure are read before onEvent returns, and actionMasked strips
        // the pointer index bits from the action.
        add(
            Sample(
                TouchMessage.Touch.newBuilder()
                    .setTimestamp(now)
                    .setAction(event.actionMasked)
                    .setX(event.x)
                    .setY(event.y)
                    .setPressure(event.pressure)
                    .build(),
                now
            )
        )
    }
}
