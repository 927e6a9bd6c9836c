/*
 * Pairs a day of the week with that day's happy-hours variants. It is built either by Gson from
 * JSON or by the constructor, and setServiceVariant can later swap the list.
 */
package net.quamera.business.lib.data.business.discounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.quamera.business.lib.data.Day;

public class DiscountHappyHoursPerDay implements Serializable {

    /**
     * These fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    @SerializedName("day_of_week")
    Day mDayOfWeek;

    @SerializedName("service_variants")
    List<DiscountHappyHoursVariant> mServiceVariant;

    /**
     * Keeps the caller's list reference as is, so later edits to that list show through
     * getDiscountedServiceVariant.
     */
    public DiscountHappyHoursPerDay(Day dayOfWeek, List<DiscountHappyHoursVariant> discountedServiceVariant) {
        mDayOfWeek = dayOfWeek;
        mServiceVariant = discountedServiceVariant;
    }

    public Day getDayOfWeek() {
        return mDayOfWeek;
    }

    public List<DiscountHappyHoursVariant> getDiscountedServiceVariant() {
        return mServiceVariant;
    }

    public void setServiceVariant(List<DiscountHappyHoursVariant> serviceVariant) {
        mServiceVariant = serviceVariant;
    }



}
