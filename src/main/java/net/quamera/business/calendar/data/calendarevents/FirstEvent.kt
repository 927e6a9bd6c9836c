/*
 * Empty marker interface; BookingEvent and ReservationEvent both implement it.
 */
package net.quamera.business.calendar.data.calendarevents

interface FirstEvent
