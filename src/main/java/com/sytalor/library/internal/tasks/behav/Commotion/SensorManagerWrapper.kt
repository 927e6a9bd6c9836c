package com.sytalor.library.internal.tasks.behav.Commotion

import android.content.Context
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler

/**
 * Registers sensor listeners; an interface so that tasks can run without a device's sensors.
 */
interface SensorManagerWrapper {
    /** Returns false when the device has no such sensor. */
    fun register(listener: SensorEventListener, sensorType: Int, samplingPeriodUs: Int, handler: Handler?): Boolean

    fun unregister(listener: SensorEventListener)
}

class AndroidSensorManagerWrapper(context: Context?) : SensorManagerWrapper {
    private val sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    override fun register(listener: SensorEventListener, sensorType: Int, samplingPeriodUs: Int, handler: Handler?): Boolean {
        val sensor = sensorManager?.getDefaultSensor(sensorType) ?: return false
        return sensorManager.registerListener(listener, sensor, samplingPeriodUs, handler)
    }

    override fun unregister(listener: SensorEventListener) {
        sensorManager?.unregisterListener(listener)
    }
}
