/*
 * Callback with one method for a new start date and one for a new end date.
 */
package net.quamera.business.calendar.agenda.view;

import java.util.Date;

public interface DateChangeListener {

    void changeStartDate(Date date);

    void changeEndDate(Date date);

}
