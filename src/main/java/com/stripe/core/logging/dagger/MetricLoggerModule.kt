/*
 * Private metric-logging defaults: one metrics file name and a 30 000 ms dispatch interval.
 */
package com.stripe.core.logging.dagger

import java.util.concurrent.TimeUnit

private const val DEFAULT_METRICS_FILE = "metrics_wire"

/** Interval between metric dispatches. */
private val DEFAULT_DISPATCH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(30)
