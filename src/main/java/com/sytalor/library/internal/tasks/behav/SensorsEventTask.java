/*
 * A periodic TaskLooper task that samples device sensors and returns their readings inside an
 * Event protobuf. setupWithConfig passes the configured sample limit to Setup, which registers a
 * SensorCollector on the looper's handler for each table entry the device supports, sampling every
 * 100 ms. Each RunImpl drains ready collectors into a Sensors builder through the reflected
 * setter, unregisters those that report satiated, and marks the data limit reached once none
 * remain. Interrupt stops the looper and unregisters everything. sensorManager and the collector
 * maps are guarded by managerCollectorsMonitor, and each collector's buffer by its own lock.
 */
package com.sytalor.library.internal.tasks.behav;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.sytalor.library.internal.Impl;
import com.sytalor.library.internal.ProfilerOptionsInternal;
import com.sytalor.library.internal.TaskLooper;
import com.sytalor.library.internal.loggers.NonProtoLoggerKt;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import nth.protobuf.android.EventBuilder;
import nth.protobuf.android.EventOuterClass;
import nth.protobuf.android.SensorsMessage;
import nth.protobuf.common.ConfigurationOuterClass;

/**
 * This class is responsible for collecting and converting sensor data.
 * It sets up sensor collectors for various sensor types, collects sensor data,
 * and converts it into a protocol buffer message
 *
 * @see TaskLooper
 * @see SensorCollector
 */
public class SensorsEventTask extends TaskLooper {
    /**
     * The value is 100 * 1000 µs = 100 ms. It is passed to registerListener as a rate in
     * microseconds, and converted to 100,000,000 ns for the collector.
     */
    static final int SAMPLING_PERIOD_US = 100 * 1000;

    /**
     * This is null before Setup and after Interrupt, and each method that uses it checks for null
     * first.
     */
    SensorManager sensorManager = null;
    long sampleLimit;

    /**
     * Holds only types the device has and that have not yet been removed. satiatedCollectors
     * queues types for removal after the current drain.
     */
    final Map<Integer, SensorCollector> collectors = new HashMap<>();
    final Set<Integer> satiatedCollectors = new HashSet<>();
    final Object managerCollectorsMonitor = new Object();

    /**
     * These flags are written inside RunImpl's locked block but read by the getters without any
     * lock.
     */
    Boolean dataLimitReached = false;
    Boolean dataGatheredInLastRun = false;

    /**
     * The flag is reset first and set again only if at least one collector actually drained, so it
     * reflects just this run.
     */
    private void addCollectedData(SensorsMessage.Sensors.Builder protoBuilder) {
        this.dataGatheredInLastRun = false;
        for (final Map.Entry<Integer, SensorBinding> collectorForType : SensorCollectorTable.collectorsByType.entrySet()) {
            addCollectedData(protoBuilder, collectorForType.getKey(), collectorForType.getValue());
        }
    }

    /**
     * The options parameter is unused. The limit comes from config.android.behavior.sensors, and
     * the context from Impl.context.
     */
    @Override
    public void setupWithConfig(ProfilerOptionsInternal options, ConfigurationOuterClass.Configuration config) {
        this.Setup(config.getAndroid().getBehavior().getSensors().getSampleLimit(), Impl.context);
    }

    /**
     * Types with no registered collector, because the device lacks the sensor or it was already
     * removed, are skipped, as are collectors that are not ready. Draining and the satiation check
     * share collector.lock, so no other holder of that lock can act between them. A reflection
     * failure is logged and only this sensor's data is missing from the message.
     */
    private void addCollectedData(SensorsMessage.Sensors.Builder protoBuilder, Integer sensorType, SensorBinding binding) {
        try {
            final SensorCollector collector = collectors.get(sensorType);
            if (collector == null) return;
            synchronized (collector.lock) {
                if (!collector.isReady()) return;

                binding.method.invoke(protoBuilder, collector.drain());
                this.dataGatheredInLastRun = true;

                if (collector.isSatiated()) {
                    this.satiatedCollectors.add(sensorType);
                }
            }
        } catch (ReflectiveOperationException e) {
            NonProtoLoggerKt.logError("SensorsEventTask",
                    "addCollectedData",
                    "Failed to package sensor data: " + e.getMessage());
        }
    }

    private void addCollector(Integer sensorType, SensorBinding binding) {
        // getDefaultSensor returns null when the device has no sensor of this type.
        final Sensor sensor = this.sensorManager != null ? this.sensorManager.getDefaultSensor(sensorType) : null;
        if (sensor == null) {
            // Device does not have the sensor: no need to log anything.
            return;
        }

        try {
            final ConsumeStrategy consumeStrategy;

            // The strategy is chosen by exact class identity, so any other class throws here, is
            // caught below and logged, and this sensor is skipped.
            if (binding.strategyClass == BatchConsumeStrategy.class) {
                consumeStrategy = new BatchConsumeStrategy();
            } else if (binding.strategyClass == SingleConsumeStrategy.class) {
                consumeStrategy = new SingleConsumeStrategy();
            } else {
                throw new IllegalArgumentException(
                        "Unsupported consume strategy class: " + binding.strategyClass.getName());
            }

            SensorCollector collector = new SensorCollector(sensorType,
                    TimeUnit.MICROSECONDS.toNanos(SAMPLING_PERIOD_US),
                    sampleLimit,
                    consumeStrategy);

            // Registration happens under the looper monitor and is skipped once the looper thread
            // is stopped. The collector is stored only if registerListener returned normally.
            synchronized (this.getTaskLooperMonitor()) {
                if (this.isThreadLooperStopped()) return;
                this.sensorManager.registerListener(collector, sensor, SAMPLING_PERIOD_US, this.getTaskHandler());
                this.collectors.put(sensorType, collector);
            }
        } catch (Exception e) {
            NonProtoLoggerKt.logError("SensorsEventTask",
                    "addCollector",
                    "Failed to register sensor listener: " + e.getMessage());
        }
    }

    private void removeSatiatedCollectors() {
        if (this.sensorManager == null) return;
        for (Integer sensorType : this.satiatedCollectors) {
            // remove hands back the stored collector, so one call both unregisters and forgets it.
            this.sensorManager.unregisterListener(this.collectors.remove(sensorType));
        }
        this.satiatedCollectors.clear();
    }

    private void unregisterCollectors() {
        if (this.sensorManager != null) {
            for (final SensorCollector collector : this.collectors.values()) {
                this.sensorManager.unregisterListener(collector);
            }
        }
    }

    private void updateDataLimitReached() {
        // All sensors are defined once in the static table, and only registered during Setup:
        // after that, they may only be unregistered and removed.
        // Therefore, whenever we run out of sensors, it means all of them have been exhausted.
        this.dataLimitReached = this.collectors.isEmpty();
    }

    /**
     * The looper is stopped first. Nulling sensorManager makes later addCollector calls skip
     * registration and turns the unregister helpers into no-ops.
     */
    @Override
    public void Interrupt() {
        super.Interrupt();
        // unregister collectors
        synchronized (this.managerCollectorsMonitor) {
            unregisterCollectors();
            removeSatiatedCollectors();
            this.collectors.clear();
            // prevent new collectors from being added
            this.sensorManager = null;
        }
    }

    /**
     * Draining, removal and the limit update share one locked block, so Interrupt cannot clear
     * collectors part way through. An Event is returned even when nothing was drained;
     * wasDataGatheredInLastRun tells the two cases apart.
     */
    @Override
    public MessageLiteOrBuilder RunImpl() {
        final EventBuilder eventBuilder = EventOuterClass.Event.newBuilder();
        final SensorsMessage.Sensors.Builder protoBuilder = SensorsMessage.Sensors.newBuilder();
        synchronized (this.managerCollectorsMonitor) {
            addCollectedData(protoBuilder);
            removeSatiatedCollectors();
            updateDataLimitReached();
        }
        eventBuilder.setSensors(protoBuilder);
        return eventBuilder.build();
    }

    @Override
    public byte[] SerializeToProtoBinaryStream(MessageLiteOrBuilder proto) {
        // The cast expects the Event built by RunImpl; any other message type throws
        // ClassCastException.
        return ((EventOuterClass.Event) proto).toByteArray();
    }

    /**
     * The manager and limit are set before the loop because addCollector reads both of them. The
     * whole registration pass holds the same monitor as RunImpl and Interrupt.
     */
    public void Setup(long limit, Context context) {

        synchronized (this.managerCollectorsMonitor) {
            this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            this.sampleLimit = limit;
            for (final Map.Entry<Integer, SensorBinding> collector : SensorCollectorTable.collectorsByType.entrySet()) {
                addCollector(collector.getKey(), collector.getValue());
            }
        }
    }

    public Boolean isDataLimitReached() {
        return dataLimitReached;
    }

    public Boolean wasDataGatheredInLastRun() {
        return dataGatheredInLastRun;
    }
}
