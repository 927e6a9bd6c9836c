/*
 * A Booking with no added state; MultiBooking lists these as extras.
 */
package net.quamera.business.lib.data.business;

import java.io.Serializable;

public class ExtraBooking extends Booking implements Serializable{

	public ExtraBooking() {
        super();
    }

}
