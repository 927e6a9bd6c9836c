package net.quamera.business.calendar.agenda.data

/**
 * Enumerates the three agenda modes: day, week and single-resource week.
 */
enum class AgendaMode {

    DAY,
    WEEK,
    WEEK_SINGLE_RESOURCE
}
