/*
 * A serializable, mutable list of integers with no behaviour beyond ArrayList's own.
 */
package net.quamera.business.lib.data.calendar;

import java.util.ArrayList;

public class CalendarRefs extends ArrayList<Integer> {

	private static final long serialVersionUID = -3301036184314503674L;
}
