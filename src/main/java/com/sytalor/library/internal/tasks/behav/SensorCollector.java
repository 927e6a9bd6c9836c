/*
 * Throttles and caps one sensor's readings before a ConsumeStrategy keeps them; drain hands the
 * kept readings over and counts them toward sampleLimit.
 */
package com.sytalor.library.internal.tasks.behav;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Listens to one sensor: takes at most one reading per sampling period and stops taking readings
 * once sampleLimit of them were drained. Guard isReady, drain and isSatiated with lock.
 */
public class SensorCollector implements SensorEventListener {
    /**
     * Only onSensorChanged takes this lock itself; callers of isReady, drain and isSatiated must
     * hold it.
     */
    public final Object lock = new Object();

    final int sensorType;
    private final long samplingPeriodNanos;
    private final long sampleLimit;
    private final ConsumeStrategy strategy;
    /**
     * MIN_VALUE means no reading has been kept yet, so the first event passes the throttle.
     */
    private long lastTimestampNanos = Long.MIN_VALUE;
    private long drained = 0;
    private int waiting = 0;

    public SensorCollector(int sensorType, long samplingPeriodNanos, long sampleLimit, ConsumeStrategy strategy) {
        this.sensorType = sensorType;
        this.samplingPeriodNanos = samplingPeriodNanos;
        this.sampleLimit = sampleLimit;
        this.strategy = strategy;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (lock) {
            // The cap counts waiting readings too: with limit 10, 8 drained and 2 waiting, further
            // events are dropped.
            if (isSatiated() || drained + waiting >= sampleLimit) return;
            // With a 20 ms period, an event 15 ms after the last kept one is dropped and one 20 ms
            // after is kept.
            if (lastTimestampNanos != Long.MIN_VALUE && event.timestamp - lastTimestampNanos < samplingPeriodNanos) return;
            lastTimestampNanos = event.timestamp;
            waiting = strategy.consume(event.timestamp, event.values);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public boolean isReady() {
        return strategy.hasSamples();
    }

    public Object drain() {
        // Waiting readings count as drained before the strategy forgets them.
        drained += waiting;
        waiting = 0;
        return strategy.drain();
    }

    public boolean isSatiated() {
        return drained >= sampleLimit;
    }
}
