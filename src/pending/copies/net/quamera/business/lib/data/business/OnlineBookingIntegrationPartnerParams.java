/*
 * Request body naming the partner to activate or deactivate; Gson writes the enum under "partner"
 * using its serialized name.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnlineBookingIntegrationPartnerParams implements Serializable {

    @SerializedName("partner")
    private OnlineBookingIntegrationPartner partner;

    public OnlineBookingIntegrationPartnerParams(OnlineBookingIntegrationPartner partner) {
        this.partner = partner;
    }
}
