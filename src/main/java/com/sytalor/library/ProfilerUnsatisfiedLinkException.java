package com.sytalor.library;

/**
 * Thrown when the profiler's native library is missing or lacks a function.
 */
public class ProfilerUnsatisfiedLinkException extends ProfilerException {
    public ProfilerUnsatisfiedLinkException(UnsatisfiedLinkError cause) {
        super(cause);
    }
}
