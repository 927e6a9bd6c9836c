/*
 * Holds the details of one register, read from the register key; getRegister returns null when the
 * reply omits that key.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosRegisterDetails;

public class PosRegisterDetailsResponse extends BaseResponse {

    @SerializedName("register")
    private PosRegisterDetails mRegister;

    public PosRegisterDetails getRegister() {
        return mRegister;
    }

}
