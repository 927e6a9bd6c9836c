package com.sytalor.library;

/**
 * Whether the text typed into a registered TextView may be read, or only its timing.
 */
public enum RegisterMode {
    CONTENT,
    TIMING_ONLY
}
