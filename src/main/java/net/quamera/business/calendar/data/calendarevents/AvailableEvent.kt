/*
 * Empty marker interface with no members; BusinessOpenEvent implements it.
 */
package net.quamera.business.calendar.data.calendarevents

interface AvailableEvent
