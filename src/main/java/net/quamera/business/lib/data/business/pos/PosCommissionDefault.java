/*
 * Read-only pair of rate and type, filled by Gson. The rate stays a string, so any numeric
 * handling of it falls to the caller.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosCommissionDefault implements Serializable {

    @SerializedName("rate")
    private String mCommissionRate;

    @SerializedName("type")
    private PosCommissionType mCommissionType;

    public String getRate() {
        return mCommissionRate;
    }

    public PosCommissionType getType() {
        return mCommissionType;
    }
}
