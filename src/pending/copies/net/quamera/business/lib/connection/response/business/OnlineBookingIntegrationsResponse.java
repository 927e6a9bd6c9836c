/*
 * Gson model for the integration list mapped from "online_booking_integrations"; the list stays
 * null when that key is missing, so callers should not assume it is empty.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.business.lib.connection.response.BaseResponse;
import net.quamera.business.lib.data.business.OnlineBookingIntegration;

public class OnlineBookingIntegrationsResponse extends BaseResponse {

    @SerializedName("online_booking_integrations")
    private ArrayList<OnlineBookingIntegration> onlineBookingIntegrations;

    public ArrayList<OnlineBookingIntegration> getOnlineBookingIntegrations() {
        return onlineBookingIntegrations;
    }
}
