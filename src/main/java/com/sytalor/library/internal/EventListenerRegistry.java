package com.sytalor.library.internal;

import android.view.MotionEvent;

/**
 * Lets tasks listen to the input events of one kind that the app forwards.
 */
public interface EventListenerRegistry {
    void addListener(EventType type, EventListener listener);

    void removeListener(EventType type, EventListener listener);

    interface EventListener {
        /** Called on the thread that dispatches the event; the event is only valid during the call. */
        void onEvent(MotionEvent event);
    }
}
