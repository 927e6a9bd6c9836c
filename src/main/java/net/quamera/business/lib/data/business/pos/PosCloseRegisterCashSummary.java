/*
 * Holds the counted cash amount as a string under "counted". The text is stored as passed and is
 * never parsed here.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosCloseRegisterCashSummary implements Serializable {

    @SerializedName("counted")
    private String mCounted;

    public PosCloseRegisterCashSummary(String counted) {
        mCounted = counted;
    }
}
