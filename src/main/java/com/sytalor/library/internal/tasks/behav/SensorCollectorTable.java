/*
 * Builds, once when the class loads, a read-only map from Android sensor type constants to
 * SensorBinding objects, each wrapping the setter of SensorsMessage.Sensors.Builder that receives
 * that sensor's samples. Accelerometer, gravity, gyroscope, linear acceleration, magnetic field
 * and rotation vector bind to setters taking VectorSamples. Ambient temperature, light, pressure,
 * proximity and relative humidity bind to setters taking ScalarSamples. Each lookup sits in its
 * own try block, so a missing setter is logged and leaves out only that sensor. SensorsEventTask
 * reads the map both to register collectors and to invoke the matching setter when packaging
 * drained samples.
 */
package com.sytalor.library.internal.tasks.behav;

import android.hardware.Sensor;

import com.sytalor.library.internal.loggers.NonProtoLoggerKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import nth.protobuf.android.ScalarSamples;
import nth.protobuf.android.SensorsMessage;
import nth.protobuf.android.VectorSamples;

/**
 * This class has only static members. collectorsByType is assigned exactly once, at the end of the
 * static block; its keys are Sensor.TYPE_* values and its values carry the reflected setter.
 */
public abstract class SensorCollectorTable {
    /// The map is unmodifiable so it is safe to share it between instances of SensorsEventTask.
    public static final Map<Integer, SensorBinding> collectorsByType;

    static {
        // Entries go into a local HashMap and are wrapped only after every lookup has run. Because
        // HashMap order is unspecified, sensors are registered and packaged in no fixed order.
        HashMap<Integer, SensorBinding> collectorsByTypeViaHash = new HashMap<>();

        // getMethod finds only a public method whose name and single parameter type match exactly.
        // If the builder lacks it, NoSuchMethodException lands in the catch below and no key is
        // added, so that sensor type is never registered or packaged.
        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_ACCELEROMETER,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesAccelerometer",
                                    VectorSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            // Logging and continuing lets the remaining sensors still be set up when one setter is
            // missing.
            logConfigError("Accelerometer", e.getMessage());
        }

        // Scalar sensors must name ScalarSamples here. Naming VectorSamples would make the lookup
        // fail and drop the sensor.
        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_AMBIENT_TEMPERATURE,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesAmbientTemperature",
                                    ScalarSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            logConfigError("AmbientTemperature", e.getMessage());
        }

        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_GRAVITY,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesGravity",
                                    VectorSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            logConfigError("Gravity", e.getMessage());
        }

        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_GYROSCOPE,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesGyroscope",
                                    VectorSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            logConfigError("Gyroscope", e.getMessage());
        }

        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_LIGHT,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesLight",
                                    ScalarSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            logConfigError("Light", e.getMessage());
        }

        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_LINEAR_ACCELERATION,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesLinearAcceleration",
                                    VectorSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            logConfigError("LinearAcceleration", e.getMessage());
        }

        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_MAGNETIC_FIELD,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesMagneticField",
                                    VectorSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            logConfigError("MagneticField", e.getMessage());
        }

        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_PRESSURE,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesPressure",
                                    ScalarSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            logConfigError("Pressure", e.getMessage());
        }

        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_PROXIMITY,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesProximity",
                                    ScalarSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            logConfigError("Proximity", e.getMessage());
        }

        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_RELATIVE_HUMIDITY,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesRelativeHumidity",
                                    ScalarSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            logConfigError("RelativeHumidity", e.getMessage());
        }

        try {
            collectorsByTypeViaHash.put(
                    Sensor.TYPE_ROTATION_VECTOR,
                    new SensorBinding(
                            SensorsMessage.Sensors.Builder.class.getMethod(
                                    "setSamplesRotationVector",
                                    VectorSamples.class
                            )
                    )
            );
        } catch (NoSuchMethodException e) {
            logConfigError("RotationVector", e.getMessage());
        }

        // The wrapper is built over the only reference to the local HashMap, so the contents
        // cannot change after class initialization.
        collectorsByType = Collections.unmodifiableMap(collectorsByTypeViaHash);
    }

    /**
     * Failures are logged under the "SensorsEventTask" logger name. For example, a missing light
     * setter logs "Failed to set up Light sensor: " followed by the exception message.
     */
    static public void logConfigError(String sensorName, String errorMessage) {
        NonProtoLoggerKt.logError("SensorsEventTask",
                "logConfigError",
                "Failed to set up " + sensorName + " sensor: " + errorMessage);
    }
}
