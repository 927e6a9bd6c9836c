/*
 * Keeps a copy-on-write list of listeners for each EventType, and adding a listener to a type more
 * than once leaves one entry. Adding and removing hold the dispatcher's lock. dispatch fetches the
 * list under that lock, then calls the listeners outside it. A listener may therefore add or
 * remove listeners during dispatch, and the running loop keeps the snapshot it started with.
 */
package com.sytalor.library.internal;

import android.view.MotionEvent;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each dispatched event to the listeners registered for its kind, in registration order.
 */
public class EventDispatcher implements EventListenerRegistry {
    private final Map<EventType, CopyOnWriteArrayList<EventListener>> listeners = new EnumMap<>(EventType.class);

    @Override
    public synchronized void addListener(EventType type, EventListener listener) {
        CopyOnWriteArrayList<EventListener> forType = listeners.get(type);
        if (forType == null) {
            forType = new CopyOnWriteArrayList<>();
            listeners.put(type, forType);
        }
        // addIfAbsent compares with equals, so adding an equal listener twice for a type leaves
        // one entry.
        forType.addIfAbsent(listener);
    }

    @Override
    public synchronized void removeListener(EventType type, EventListener listener) {
        CopyOnWriteArrayList<EventListener> forType = listeners.get(type);
        if (forType != null) {
            // Removing an unknown listener does nothing, and the list stays in the map even when
            // empty.
            forType.remove(listener);
        }
    }

    public void dispatch(EventType type, MotionEvent event) {
        CopyOnWriteArrayList<EventListener> forType;
        synchronized (this) {
            // EnumMap is not thread-safe, so this read shares the lock with addListener and
            // removeListener.
            forType = listeners.get(type);
        }
        // No listener has ever been added for this type.
        if (forType == null) return;
        for (EventListener listener : forType) {
            listener.onEvent(event);
        }
    }
}
