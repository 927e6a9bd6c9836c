/*
 * Empty marker interface; BookingEvent, ReservationEvent and NewEvent implement it.
 */
package net.quamera.business.calendar.data.calendarevents

interface MovableEvent
