/*
 * Adds a service name and a base price to what the superclass builds from a given DiscountBooking;
 * both are set once in the constructor and have no setters.
 */
package net.quamera.business.data;

import java.io.Serializable;

import net.quamera.business.lib.data.business.discounts.DiscountBooking;

public class DiscountedService extends DiscountBooking implements Serializable {

    private String mServiceName;
    /**
     * A boxed Double can be null, and unboxing a null to double throws.
     */
    private Double mServiceBasePrice;


    public DiscountedService(DiscountBooking discountBooking, String serviceName, Double price) {
        super(discountBooking);
        mServiceName = serviceName;
        mServiceBasePrice = price;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public Double getBasePrice() {
        return mServiceBasePrice;
    }
}
