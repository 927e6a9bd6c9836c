/*
 * Private trace-logging defaults: one traces file name and a 30 000 ms dispatch interval.
 */
package com.stripe.core.logging.dagger

import java.util.concurrent.TimeUnit

private const val DEFAULT_TRACES_FILE = "traces_wire"

/** Interval between trace dispatches. */
private val DEFAULT_DISPATCH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(30)
