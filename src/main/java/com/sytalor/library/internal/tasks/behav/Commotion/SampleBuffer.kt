/*
 * Turns each motion sensor event into an IMU sample and appends it to the SampleList. Each sample
 * is stamped with the wall-clock time in milliseconds.
 */
package com.sytalor.library.internal.tasks.behav.Commotion

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import nth.protobuf.android.CommotionTaskOuterClass

/**
 * Buffers the readings of one motion sensor as IMU samples.
 */
class SampleBuffer : SampleList(), SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // The same wall-clock value stamps both the message and the Sample, as TouchBuffer does
        // for touches.
        val now = System.currentTimeMillis()
        // The axes are copied into the message during the callback, and the event must carry at
        // least three values.
        add(
            Sample(
                CommotionTaskOuterClass.IMUSample.newBuilder()
                    .setTimestamp(now)
                    .setX(event.values[0])
                    .setY(event.values[1])
                    .setZ(event.values[2])
                    .build(),
                now
            )
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
