/*
 * Carries one integer per customer segment, each filled from its own hyphenated JSON key, and
 * exposes them only through getters, so callers can read the counts but not change them.
 */
package net.quamera.business.lib.connection.response.business.blast;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class CountCustomersResponse extends BaseResponse {

    /**
     * Any key absent from the reply leaves its field at zero, so a zero here looks the same as a
     * segment the reply omitted.
     */
    @SerializedName("all-customers")
    private int mAllCustomers;

    @SerializedName("new-customers")
    private int mNewCustomers;

    @SerializedName("customers-with-birthday")
    private int mBirthdayCustomers;

    @SerializedName("customers-by-bookings")
    private int mCustomersByBookings;

    @SerializedName("today-appointment")
    private int mTodayAppointment;

    @SerializedName("slipping-away-customers")
    private int mSlippingAwayCustomers;

    @SerializedName("most-loyal-customers")
    private int mMostLoyalCustomers;

    @SerializedName("selected-customers")
    private int mSelectedCustomers;

    /**
     * The getter for this value is getCustomersWithActiveGiftCards, so its name differs from both
     * the JSON key and the field.
     */
    @SerializedName("active-gift-cards")
    private int mActiveGiftCards;


    public int getAllCustomers() {
        return mAllCustomers;
    }

    public int getNewCustomers() {
        return mNewCustomers;
    }

    public int getBirthdayCustomers() {
        return mBirthdayCustomers;
    }

    public int getCustomersByBookings() {
        return mCustomersByBookings;
    }

    public int getTodayAppointment() {
        return mTodayAppointment;
    }

    public int getSlippingAwayCustomers() {
        return mSlippingAwayCustomers;
    }

    public int getMostLoyalCustomers() {
        return mMostLoyalCustomers;
    }

    public int getSelectedCustomers() {
        return mSelectedCustomers;
    }

    public int getCustomersWithActiveGiftCards() {
        return mActiveGiftCards;
    }
}
