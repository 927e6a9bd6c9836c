package com.sytalor.library.internal.tasks.behav.Commotion

/**
 * One buffered reading (an IMU sample or a touch) with its wall-clock time in milliseconds.
 * A sample marked used has been sent.
 */
class Sample(val value: Any, val timestamp: Long) {
    @Volatile
    var used: Boolean = false
}

/**
 * Samples kept in arrival order; safe to fill from one thread while another reads a snapshot.
 */
open class SampleList {
    private val samples = ArrayList<Sample>()

    protected fun add(sample: Sample) = synchronized(samples) { samples.add(sample) }

    fun snapshot(): List<Sample> = synchronized(samples) { samples.toList() }

    fun removeIf(predicate: (Sample) -> Boolean) = synchronized(samples) { samples.removeAll(predicate) }
}
