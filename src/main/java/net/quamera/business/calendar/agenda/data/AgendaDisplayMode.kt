package net.quamera.business.calendar.agenda.data

/**
 * Enumerates the two ways an agenda day can be displayed.
 */
enum class AgendaDisplayMode {

    DAY_SCHEDULE,

    DAY_EVENTS;
}
