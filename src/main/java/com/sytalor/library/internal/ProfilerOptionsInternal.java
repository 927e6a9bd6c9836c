package com.sytalor.library.internal;

/**
 * The options a session runs with, made from ProfilerOptions by Impl.toInternalOptions.
 */
public class ProfilerOptionsInternal {
    private final EventObserver2 eventObserver;

    public ProfilerOptionsInternal(EventObserver2 eventObserver) {
        this.eventObserver = eventObserver;
    }

    public EventObserver2 getEventObserver() {
        return eventObserver;
    }
}
