package net.quamera.business.calendar.data

/**
 * Various modes of calendar.
 */
enum class CalendarMode {
    /**
     * Declaration order fixes each constant's ordinal.
     */
    DAY,

    WEEK,

    WEEK_SINGLE_RESOURCE
}
