/*
 * Empty marker interface with no members; BusinessClosedEvent implements it.
 */
package net.quamera.business.calendar.data.calendarevents

interface ClosedEvent
