/*
 * Empty interface with no methods, usable only as a type marker.
 */
package net.quamera.business.calendar.agenda.data;

public interface FirstEvent {
}
