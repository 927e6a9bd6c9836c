/*
 * Gson model for one partner integration and its state; it also extends BaseResponse and is the
 * reply type of the activate and deactivate calls.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.connection.response.BaseResponse;

public class OnlineBookingIntegration extends BaseResponse implements Serializable {

    @SerializedName("partner")
    private OnlineBookingIntegrationPartner partner;
    /**
     * Gson leaves this null when the status string matches no constant's serialized name.
     */
    @SerializedName("status")
    private OnlineBookingIntegrationStatus status;
    @SerializedName("status_description")
    private String statusDescription;
    /**
     * This stays false when the "can_be_activated" key is missing.
     */
    @SerializedName("can_be_activated")
    private boolean canBeActivated;

    public OnlineBookingIntegrationPartner getPartner() {
        return partner;
    }

    public OnlineBookingIntegrationStatus getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public boolean canBeActivated() {
        return canBeActivated;
    }
}
