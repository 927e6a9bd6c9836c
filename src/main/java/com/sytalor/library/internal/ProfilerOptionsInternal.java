package com.sytalor.library.internal;

/**
 * The options a session runs with, made from ProfilerOptions by Impl.toInternalOptions.
 */
public class ProfilerOptionsInternal {
    private final EventListenerRegistry eventObserver;

    public ProfilerOptionsInternal(EventListenerRegistry eventObserver) {
        this.eventObserver = eventObserver;
    }

    public EventListenerRegistry getEventObserver() {
        return eventObserver;
    }
}
