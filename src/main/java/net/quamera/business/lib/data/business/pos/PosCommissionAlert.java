/*
 * Read-only record that Gson fills from a response. It names one staff member by resource_id and
 * resource_name, together with a commission rate and type, and exposes only getters.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosCommissionAlert implements Serializable {

    /**
     * Boxed, so a missing resource_id reads as null rather than 0.
     */
    @SerializedName("resource_id")
    private Integer mStafferId;

    @SerializedName("resource_name")
    private String mStafferName;

    @SerializedName("rate")
    private String mCommissionRate;

    @SerializedName("type")
    private PosCommissionType mCommissionType;

    public Integer getStafferId() {
        return mStafferId;
    }

    public String getStafferName() {
        return mStafferName;
    }

    public String getRate() {
        return mCommissionRate;
    }

    public PosCommissionType getType() {
        return mCommissionType;
    }
}
