/*
 * Empty marker interface declaring no members, so it adds no behaviour itself.
 */
package net.quamera.business.calendar.data.calendarevents

interface MovableVerticallyEvent
