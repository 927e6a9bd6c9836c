package net.quamera.business.utils

import java.util.Calendar

import kotlin.jvm.JvmStatic

object TimestampUtils {

    /**
     * Converts the calendar time to seconds; milliseconds are dropped.
     */
    @JvmStatic
    fun getTimestampForAPI(calendar: Calendar): Long {
        // Integer division truncates toward zero, so -1500 ms becomes -1, not -2.
        return calendar.timeInMillis / 1000
    }
}
