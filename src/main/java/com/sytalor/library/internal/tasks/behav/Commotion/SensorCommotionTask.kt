/*
 * Gathers touch, accelerometer and gyroscope samples into buffers and, on each run, emits an Event
 * with the motion samples that fall in a time window around a touch. setupWithConfig must run
 * first: it loads the per-source limits, the sampling period and the window sizes, then registers
 * the three sources. Each RunImpl works on snapshots: it filters the motion samples by touch time,
 * caps every list by its remaining limit, marks the taken samples used, and prunes the buffers. It
 * then detaches each source whose limit has reached zero. Finish detaches all of them.
 */
package com.sytalor.library.internal.tasks.behav.Commotion

import android.hardware.Sensor
import android.hardware.SensorEventListener

import com.sytalor.library.internal.EventListenerRegistry
import com.sytalor.library.internal.EventType
import com.sytalor.library.internal.Impl
import com.sytalor.library.internal.ProfilerOptionsInternal
import com.sytalor.library.internal.TaskLooper
import com.google.protobuf.MessageLite
import com.google.protobuf.MessageLiteOrBuilder

import nth.protobuf.android.CommotionTaskOuterClass
import nth.protobuf.android.EventOuterClass
import nth.protobuf.android.TouchMessage
import nth.protobuf.common.ConfigurationOuterClass

class SensorCommotionTask @JvmOverloads constructor(
    private val sensorManagerWrapper: SensorManagerWrapper = AndroidSensorManagerWrapper(Impl.getImplApplicationContext())
) : TaskLooper() {

    /**
     * Casts to Event, so any other message type throws ClassCastException.
     */
    override fun SerializeToProtoBinaryStream(task: MessageLiteOrBuilder?): ByteArray =
        (task as EventOuterClass.Event).toByteArray()

    /**
     * Set to true only when the touch limit runs out; the motion limits do not change it.
     */
    var dataLimitReached: Boolean? = false
    var dataGatheredInLastRun: Boolean? = true

    private val touchBuffer = TouchBuffer()
    private val accelerometerBuffer = SampleBuffer()
    private val gyroscopeBuffer = SampleBuffer()

    /**
     * Remaining sample budgets, reduced by prepareData and checked by handleLimits.
     */
    private var accLimitLeft = 0
    private var gyroLimitLeft = 0
    private var touchLimitLeft = 0

    private val lock = Object()

    private var timeWindowBeforeMs: Long = 0
    private var timeWindowAfterMs: Long = 0

    /**
     * 10000 µs is 10 ms.
     */
    private var samplingPeriodUs: Int = 10000 // Default sampling period in microseconds

    private var eventObserver: EventListenerRegistry? = null

    private fun setConfiguration(config: ConfigurationOuterClass.Configuration) {
        synchronized(lock) {
            touchLimitLeft = config.getCommotionConfig().getLimits().getSampleLimits().getTouchLimit()
            accLimitLeft = config.getCommotionConfig().getLimits().getSampleLimits().getImuSampleLimit()
            // Both motion sensors start from the same IMU limit but count down separately.
            gyroLimitLeft = config.getCommotionConfig().getLimits().getSampleLimits().getImuSampleLimit()

            // A period of 0 or less keeps the previous value. For example, 0.002 s gives 2000 µs,
            // which is raised to 5000 µs, while 0.02 s gives 20000 µs.
            if (config.getCommotionConfig().getSampling().getSamplingPeriodSeconds() > 0) {
                samplingPeriodUs = Math.max(
                    (config.getCommotionConfig().getSampling().getSamplingPeriodSeconds() * 1_000_000).toInt(),
                    5_000 // Minimum 5ms interval
                )
            }

            // For example, 0.5 s becomes 500 ms.
            timeWindowBeforeMs = (config.getCommotionConfig().getSampling().getTimeWindowBeforeSeconds() * 1000).toLong()
            timeWindowAfterMs = (config.getCommotionConfig().getSampling().getTimeWindowAfterSeconds() * 1000).toLong()
        }
    }

    private fun registerTouchListener(profilerOptions: ProfilerOptionsInternal) {
        eventObserver = profilerOptions.eventObserver
        eventObserver?.addListener(EventType.TOUCH, touchBuffer)
    }

    /**
     * Passes taskHandler to the wrapper along with the sampling period.
     */
    private fun registerSensorListener(listener: SensorEventListener, sensorType: Int, samplingPeriodUs: Int) {
        sensorManagerWrapper.register(listener, sensorType, samplingPeriodUs, taskHandler)
    }

    private fun removeTouchListener() = eventObserver?.removeListener(EventType.TOUCH, touchBuffer)
    private fun unregisterSensor(listener: SensorEventListener) = sensorManagerWrapper.unregister(listener)

    /**
     * Keeps a sample if it lies within the window of any touch. For example, with a touch at 1000,
     * a before-window of 200 and an after-window of 300, the range is 800..1300, so 1250 is kept
     * and 1400 is dropped. With no touches, nothing is kept.
     */
    private fun filterSensorEvents(events: List<Sample>, touches: List<Sample>): List<Sample> =
        events.filter { event ->
            val eventTime = event.timestamp
            touches.any { touch ->
                val touchTime = touch.timestamp
                val startTime = touchTime - timeWindowBeforeMs
                val endTime = touchTime + timeWindowAfterMs
                eventTime in startTime..endTime
            }
        }

    private fun prepareData(
        touches: List<Sample>,
        accelerometer: List<Sample>,
        gyroscope: List<Sample>
    ): MessageLite.Builder {
        // take(0) yields an empty list once a budget reaches 0.
        val touchesToUse = touches.take(touchLimitLeft)
        val accelerometerToUse = accelerometer.take(accLimitLeft)
        val gyroscopeToUse = gyroscope.take(gyroLimitLeft)

        // For example, a limit of 5 with 8 samples takes 5 and leaves the limit at 0.
        synchronized(lock) {
            touchLimitLeft -= touchesToUse.size
            accLimitLeft -= accelerometerToUse.size
            gyroLimitLeft -= gyroscopeToUse.size
        }

        // cleanupSamples and RunImpl's touch filter both read this flag.
        touchesToUse.forEach { it.used = true }
        accelerometerToUse.forEach { it.used = true }
        gyroscopeToUse.forEach { it.used = true }

        val anythingUsed = accelerometerToUse.isNotEmpty()
                || gyroscopeToUse.isNotEmpty()
                || touchesToUse.isNotEmpty()
        // False when every list is empty, either because no data arrived or because all the
        // budgets are spent.
        dataGatheredInLastRun = anythingUsed

        // Returned unbuilt; RunImpl builds it.
        return EventOuterClass.Event.newBuilder().setCommotionData(
            CommotionTaskOuterClass.CommotionTask.newBuilder()
                .setAccelerometerData(accelerometerToUse.map { it.value as CommotionTaskOuterClass.IMUSample })
                .setGyroscopeData(gyroscopeToUse.map { it.value as CommotionTaskOuterClass.IMUSample })
        ).addAllTouch(touchesToUse.map { it.value as TouchMessage.Touch })
    }

    /**
     * Motion samples are dropped once used or once older than the before-window plus 1 s. For
     * example, with a 500 ms window, anything older than 1500 ms is dropped. A touch is dropped
     * only when it is both used and older than the after-window plus 1 s, so later motion samples
     * can still match it.
     */
    private fun cleanupSamples() {
        accelerometerBuffer.removeIf {
            it.used || (System.currentTimeMillis() - it.timestamp > timeWindowBeforeMs + 1000)
        }
        gyroscopeBuffer.removeIf {
            it.used || (System.currentTimeMillis() - it.timestamp > timeWindowBeforeMs + 1000)
        }
        touchBuffer.removeIf {
            it.used && (System.currentTimeMillis() - it.timestamp > timeWindowAfterMs + 1000)
        }
    }

    /**
     * The touch listener and each sensor are detached independently, each when its own budget
     * reaches zero.
     */
    private fun handleLimits() {
        if (isTouchLimitReached()) {
            removeTouchListener()
            dataLimitReached = true
        }
        if (isAccLimitReached()) {
            unregisterSensor(accelerometerBuffer)
        }
        if (isGyroLimitReached()) {
            unregisterSensor(gyroscopeBuffer)
        }
    }

    fun isTouchLimitReached(): Boolean {
        return touchLimitLeft <= 0
    }

    fun isAccLimitReached(): Boolean {
        return accLimitLeft <= 0
    }

    fun isGyroLimitReached(): Boolean {
        return gyroLimitLeft <= 0
    }

    /**
     * The configuration is applied first so that samplingPeriodUs holds the configured value
     * before the sensors are registered.
     */
    override fun setupWithConfig(profilerOptions: ProfilerOptionsInternal, config: ConfigurationOuterClass.Configuration) {
        synchronized(lock) {
            setConfiguration(config)
            registerTouchListener(profilerOptions)

            registerSensorListener(accelerometerBuffer, Sensor.TYPE_ACCELEROMETER, samplingPeriodUs)
            registerSensorListener(gyroscopeBuffer, Sensor.TYPE_GYROSCOPE, samplingPeriodUs)
        }
    }

    override fun RunImpl(): MessageLiteOrBuilder {
        // Snapshot all buffers at start
        val touchesSnapshot = touchBuffer.snapshot()
        val accelerometerSnapshot = accelerometerBuffer.snapshot()
        val gyroscopeSnapshot = gyroscopeBuffer.snapshot()

        // The filter checks against every touch in the snapshot, used or not, so samples near an
        // already-sent touch still qualify.
        val filteredAccelerometer = filterSensorEvents(accelerometerSnapshot, touchesSnapshot)
        val filteredGyroscope = filterSensorEvents(gyroscopeSnapshot, touchesSnapshot)


        // Only touches whose used flag is not set go on to prepareData.
        val usedTouches = touchesSnapshot.filter { !it.used }

        val preparedData = prepareData(usedTouches, filteredAccelerometer, filteredGyroscope)

        // Runs after prepareData so the used flags set there are applied to the buffers.
        cleanupSamples()

        handleLimits()

        // Copies the prepared message into a new Event builder and builds it.
        return EventOuterClass.Event.newBuilder().mergeFrom(preparedData.build()).build()
    }

    /**
     * Detaches all three sources whether or not their limits were reached.
     */
    override fun Finish() {
        synchronized(lock) {
            removeTouchListener()
            unregisterSensor(accelerometerBuffer)
            unregisterSensor(gyroscopeBuffer)
        }
    }
}
