/*
 * Reports how many blast messages were sent and how many were not, read from the sent and not_sent
 * keys; a missing key reads as zero.
 */
package net.quamera.business.lib.connection.response.business.blast;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class SendBlastResponse extends BaseResponse {

    @SerializedName("not_sent")
    private int mNotSent;

    @SerializedName("sent")
    private int mSent;

    public int getNotSent() {
        return mNotSent;
    }

    public int getSent() {
        return mSent;
    }
}
