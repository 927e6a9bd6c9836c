/*
 * Keeps only the newest reading of a one-value sensor, overwriting any undrained one, and drains
 * it as a one-sample ScalarSamples.
 */
package com.sytalor.library.internal.tasks.behav;

import nth.protobuf.android.ScalarSamples;

/**
 * Keeps only the latest reading of a one-value sensor until drained.
 */
public class SingleConsumeStrategy implements ConsumeStrategy {
    private long timestampNanos;
    private float value;
    private boolean hasSample = false;

    @Override
    public int consume(long timestampNanos, float[] values) {
        this.timestampNanos = timestampNanos;
        this.value = values[0];
        hasSample = true;
        // Always 1, so SensorCollector never counts more than one waiting reading.
        return 1;
    }

    @Override
    public boolean hasSamples() {
        return hasSample;
    }

    @Override
    public Object drain() {
        // Only the flag is reset; the timestamp and value stay until the next consume.
        hasSample = false;
        return ScalarSamples.newBuilder().addSample(timestampNanos, value).build();
    }
}
