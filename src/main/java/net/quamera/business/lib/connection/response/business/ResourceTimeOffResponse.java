/*
 * Wraps one ResourceTimeOff read from the time_off key. The getter returns null if the key is
 * missing.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.ResourceTimeOff;

public class ResourceTimeOffResponse extends BaseResponse {

    @SerializedName("time_off")
    private ResourceTimeOff mTimeOff;

    public ResourceTimeOff getResourceTimeOff() {
        return mTimeOff;
    }
}
