/*
 * A serializable list of HoursWithoutDay entries, with no behaviour beyond what ArrayList itself
 * provides.
 */
package net.quamera.business.lib.data.calendar;

import java.util.ArrayList;

import net.quamera.business.lib.data.business.HoursWithoutDay;

public class CalendarHours extends ArrayList<HoursWithoutDay> {

    private static final long serialVersionUID = 6584674799997852236L;

}
