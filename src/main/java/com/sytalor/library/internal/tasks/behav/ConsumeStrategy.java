package com.sytalor.library.internal.tasks.behav;

/**
 * How a SensorCollector keeps readings until they are drained into a samples message.
 */
public interface ConsumeStrategy {
    /** Keeps one reading; returns how many readings are now waiting. */
    int consume(long timestampNanos, float[] values);

    boolean hasSamples();

    /** Returns the waiting readings as the message the binding's setter takes, and forgets them. */
    Object drain();
}
