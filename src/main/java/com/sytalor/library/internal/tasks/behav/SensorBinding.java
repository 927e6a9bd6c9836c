package com.sytalor.library.internal.tasks.behav;

import java.lang.reflect.Method;

import nth.protobuf.android.VectorSamples;

/**
 * The Sensors builder setter that receives a sensor's samples, and how the sensor is sampled:
 * multi-axis sensors (VectorSamples) keep every reading, one-value sensors only the latest.
 */
public class SensorBinding {
    public final Method method;
    public final Class<? extends ConsumeStrategy> strategyClass;

    public SensorBinding(Method method) {
        this.method = method;
        this.strategyClass = method.getParameterTypes()[0] == VectorSamples.class
                ? BatchConsumeStrategy.class
                : SingleConsumeStrategy.class;
    }
}
