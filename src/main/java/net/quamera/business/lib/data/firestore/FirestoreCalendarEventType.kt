/*
 * Lists the calendar event kinds, each constant annotated with the lowercase snake-case name used
 * for it in Firestore.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.firestore.PropertyName

enum class FirestoreCalendarEventType {
    @PropertyName("closed_hours")
    CLOSED_HOURS,

    @PropertyName("time_off")
    TIME_OFF,

    @PropertyName("break")
    BREAK,

    @PropertyName("booking")
    BOOKING,

    @PropertyName("reservation")
    RESERVATION
}
