package net.quamera.business.calendar.data.calendarevents

import java.util.Date

/**
 * Base calendar item. Marker interfaces on subclasses decide how an event behaves; the flags say
 * whether it may be opened, moved and resized. Identity rests on the class and the id alone,
 * never on the dates or the text.
 */
open class CalendarEvent(
    val id: Int,
    val description: String?,
    var startDate: Date?,
    var endDate: Date?,
    val customerName: String? = null,
) {
    var editable: Boolean = true
    var changeable: Boolean = true
    var endDateChangeable: Boolean = true
    var tag: Any? = null

    override fun equals(other: Any?): Boolean =
        this === other || (other != null && other.javaClass == javaClass && (other as CalendarEvent).id == id)

    override fun hashCode(): Int = id
}
