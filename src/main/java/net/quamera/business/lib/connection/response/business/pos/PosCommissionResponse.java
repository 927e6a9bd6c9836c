/*
 * Holds a single commission rate taken from the commission_rate key; getRate returns null if the
 * reply lacks that key.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionRate;

public class PosCommissionResponse extends BaseResponse {

    @SerializedName("commission_rate")
    private PosCommissionRate mCommissionRate;

    public PosCommissionRate getRate() {
        return mCommissionRate;
    }
}
