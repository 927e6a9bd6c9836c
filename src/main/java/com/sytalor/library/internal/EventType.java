package com.sytalor.library.internal;

/**
 * Kinds of input events that the app forwards to the profiler.
 */
public enum EventType {
    TOUCH
}
