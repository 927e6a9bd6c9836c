/*
 * Reports a new start date and a new end date through separate calls.
 */
package net.quamera.business.calendar.view;

import java.util.Date;

public interface DateChangeListener {

	void changeStartDate(Date date);

	void changeEndDate(Date date);

}
