/*
 * Adds each reading to a VectorSamples builder and hands back the whole batch on drain, then
 * starts an empty builder.
 */
package com.sytalor.library.internal.tasks.behav;

import nth.protobuf.android.VectorSamples;

/**
 * Keeps every reading of a three-axis sensor until drained.
 */
public class BatchConsumeStrategy implements ConsumeStrategy {
    private VectorSamples.Builder samples = VectorSamples.newBuilder();
    private int count = 0;

    @Override
    public int consume(long timestampNanos, float[] values) {
        // Missing axes become 0, e.g. values {1.5} are stored as (1.5, 0, 0).
        samples.addSample(timestampNanos, values[0], values.length > 1 ? values[1] : 0f, values.length > 2 ? values[2] : 0f);
        // SensorCollector stores this count as its waiting readings.
        return ++count;
    }

    @Override
    public boolean hasSamples() {
        return count > 0;
    }

    @Override
    public Object drain() {
        VectorSamples drained = samples.build();
        samples = VectorSamples.newBuilder();
        count = 0;
        return drained;
    }
}
