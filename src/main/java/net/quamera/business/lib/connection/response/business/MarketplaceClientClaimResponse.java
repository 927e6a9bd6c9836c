/*
 * Reports whether the server allows a marketplace client claim and what status the client has.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.MarketplaceClientStatus;

public class MarketplaceClientClaimResponse extends BaseResponse {

    @SerializedName("claim_allowed")
    private boolean mClaimAllowed;

    /**
     * Filled from the claim_status key, so the field name and the JSON key differ.
     */
    @SerializedName("claim_status")
    private MarketplaceClientStatus mClientStatus;

    public boolean isClaimAllowed() {
        return mClaimAllowed;
    }

    public MarketplaceClientStatus getClientStatus() {
        return mClientStatus;
    }

}
