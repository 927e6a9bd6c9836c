/*
 * Wraps one marketplace client entry that Gson builds from JSON, exposing booking, customer and
 * service details through the nested booking object, alongside pricing and claim flags. The client
 * status is the only field with a setter. isDisabled and canSwipe both derive from it, and
 * canSwipe builds on isDisabled, so a status change through setClientStatus changes both answers
 * at once.
 */
package net.quamera.business.lib.data.business;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MarketplaceSummaryClient {

    @SerializedName("booking")
    private Booking booking;

    @SerializedName("amount")
    private double promotionCost;

    @SerializedName("booking_price")
    private double bookingPrice;

    @SerializedName("status")
    private MarketplaceClientStatus clientStatus;

    @SerializedName("minimal_price")
    private boolean minimalPrice;

    @SerializedName("can_claim")
    private boolean canClaim;

    @SerializedName("is_multibooking")
    private boolean isMultibooking;

    @SerializedName("marketplace_transaction_id")
    private Integer transactionId;

    /**
     * Every booking, customer and service getter reads through booking without a null check. Each
     * one therefore requires the booking object, and for the client getters its customer, to be
     * present in the parsed JSON; otherwise it throws NullPointerException.
     */
    public long getBookingId() {
        return booking.getId().intValue();
    }

    public int getAppointmentUid() {
        return booking.getAppointmentUid();
    }

    /**
     * Returns -1 as a marker when the JSON carried no transaction id, because the boxed field is
     * then null and unboxing it would throw.
     */
    public int getTransactionId() { return transactionId == null ? -1 : transactionId; }

    public double getPromotionCost() {
        return promotionCost;
    }

    public double getBookingPrice() {
        return bookingPrice;
    }

    public String getClientImageUrl() {
        return booking.getCustomer().getPhoto();
    }

    public long getClientId() {
        return booking.getCustomer().getId().intValue();
    }

    public String getClientName() {
        return booking.getCustomer().getName();
    }

    public MarketplaceClientStatus getClientStatus() {
        return clientStatus;
    }

    public void setClientStatus(MarketplaceClientStatus clientStatus) {
        this.clientStatus = clientStatus;
    }

    public boolean isMinimalPrice() {
        return minimalPrice;
    }

    public boolean canClaim() {
        return canClaim;
    }

    /**
     * Returns an empty string when the booking start is null or empty, or when it fails to parse,
     * so callers never receive null.
     */
    public String getServiceDateShort() {

        if (TextUtils.isEmpty(booking.getBookedFrom())) {
            return "";
        }

        try {
            // The pattern is parsed with Locale.US so digits read the same on every device.
            // DateFormat.parse reads only the leading text that matches, so trailing seconds or a
            // zone suffix are ignored. The time part is then dropped by the date-only short format
            // in the device locale.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(booking.getBookedFrom());
            DateFormat dateFormat = java.text.DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            return dateFormat.format(date);
        } catch (ParseException e) {
        }

        return "";
    }

    public String getServiceName() {
        return booking.getService().getName();
    }

    public boolean isMultibooking() {
        return isMultibooking;
    }

    /**
     * A null status equals none of the three checked values, so it counts as not disabled.
     */
    public boolean isDisabled() {
        return MarketplaceClientStatus.CLAIMED.equals(clientStatus) || MarketplaceClientStatus.NO_SHOW.equals(clientStatus)
                || MarketplaceClientStatus.CLAIM_OVERDUE.equals(clientStatus);
    }

    /**
     * Swiping is allowed only when the status is outside five blocked values: the three disabling
     * ones plus CLAIM_DENIED and CLAIM_PENDING. For example, CLAIM_PENDING is not disabled yet
     * cannot be swiped, while a null status can be swiped.
     */
    public boolean canSwipe() {
        return !isDisabled()
                && !MarketplaceClientStatus.CLAIM_DENIED.equals(clientStatus)
                && !MarketplaceClientStatus.CLAIM_PENDING.equals(clientStatus);
    }
}
