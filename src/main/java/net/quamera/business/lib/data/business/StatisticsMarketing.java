/*
 * Marketing counts that Gson reads from invited, send and opinions into ints; the field mSend maps
 * to the key send and is read through getSend.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatisticsMarketing implements Serializable {
    @SerializedName("invited")
    private int mInvited;

    @SerializedName("send")
    private int mSend;

    @SerializedName("opinions")
    private int mOpinions;

    public int getOpinions() {
        return mOpinions;
    }

    public int getInvited() {
        return mInvited;
    }

    public int getSend() {
        return mSend;
    }
}
