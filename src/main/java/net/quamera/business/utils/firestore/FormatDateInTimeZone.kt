/*
 * Formats a date as text in the time zone named by a string.
 */
package net.quamera.business.utils.firestore

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

private fun formatDateInTimeZone(
    dateFormat: SimpleDateFormat,
    date: Date,
    timeZone: String,
): String {
    // Works on a clone so the caller's formatter keeps its own time zone.
    val sdf = dateFormat.clone() as SimpleDateFormat
    sdf.timeZone = TimeZone.getTimeZone(timeZone)
    return sdf.format(date)
}
