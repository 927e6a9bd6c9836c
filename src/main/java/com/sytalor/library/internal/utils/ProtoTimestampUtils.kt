/*
 * Converts epoch milliseconds to a protobuf Timestamp, so 1500 gives 1 second and 500000000 nanos.
 */
@file:JvmName("ProtoTimestampUtils")

package com.sytalor.library.internal.utils

import com.google.protobuf.Timestamp

fun toTimestamp(timestamp: Long): Timestamp {
    return Timestamp.newBuilder().setSeconds(timestamp / 1000).setNanos(((timestamp % 1000) * 1000000).toInt()).build()
}
