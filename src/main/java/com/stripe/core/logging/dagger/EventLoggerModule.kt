/*
 * Private event-logging defaults: two event file names and a 30-second (30 000 ms) dispatch
 * interval.
 */
package com.stripe.core.logging.dagger

import java.util.concurrent.TimeUnit

private const val DEFAULT_EVENTS_FILE = "events_json_wire"

private const val DEFAULT_LEGACY_EVENTS_FILE = "events_wire"

/** Interval between event dispatches. */
private val DEFAULT_DISPATCH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(30)
