/*
 * Has the same shape as the plain commission response but reads its rate from
 * staff_commission_rate, so the two classes cannot parse each other's replies.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosCommissionRate;

public class PosCommissionStaffResponse extends BaseResponse {

    @SerializedName("staff_commission_rate")
    private PosCommissionRate mCommissionRate;

    public PosCommissionRate getRate() {
        return mCommissionRate;
    }

}
