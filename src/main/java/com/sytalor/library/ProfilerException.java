package com.sytalor.library;

/**
 * Thrown by the Profiler calls; the cause tells an invalid argument from an invalid state.
 */
public class ProfilerException extends Exception {
    public ProfilerException() {
        super();
    }

    public ProfilerException(String message) {
        super(message);
    }

    public ProfilerException(Throwable cause) {
        super(cause);
    }
}
