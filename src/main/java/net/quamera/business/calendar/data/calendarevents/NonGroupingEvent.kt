/*
 * Empty marker interface; BusinessClosedEvent, BusinessOpenEvent and TimeOffEvent implement it.
 */
package net.quamera.business.calendar.data.calendarevents

interface NonGroupingEvent
