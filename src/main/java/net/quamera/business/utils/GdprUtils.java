/*
 * Builds a fixed calendar date in the default time zone.
 */
package net.quamera.business.utils;

import java.util.Calendar;
import java.util.Date;

public class GdprUtils {
    public static Date getAnnexDate(){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 2020);
        // Calendar months are zero-based, so 9 is October
        cal.set(Calendar.MONTH, 9);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Time of day comes from the current moment, not midnight.
        return cal.getTime();
    }
}
