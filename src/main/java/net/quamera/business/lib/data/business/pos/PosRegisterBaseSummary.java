/*
 * Read-only holder for a register summary's expected, counted and difference amounts, filled by
 * Gson from JSON and kept as strings with no arithmetic done here.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosRegisterBaseSummary implements Serializable {

    @SerializedName("expected")
    private String mExpected;

    @SerializedName("counted")
    private String mCounted;

    @SerializedName("diff")
    private String mDiff;

    public String getExpected() {
        return mExpected;
    }

    public String getDiff() {
        return mDiff;
    }

    public String getCounted() {
        return mCounted;
    }
}
