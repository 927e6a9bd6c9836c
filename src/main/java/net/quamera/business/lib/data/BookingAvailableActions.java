/*
 * Flags read by Gson that tell which actions a booking currently allows, one boolean per JSON key,
 * each with a plain getter.
 */
package net.quamera.business.lib.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingAvailableActions implements Serializable {
    /**
     * A key absent from the JSON leaves its flag false.
     */
    @SerializedName("confirm")
    private boolean mConfirm;
    @SerializedName("decline")
    private boolean mDecline;
    @SerializedName("cancel")
    private boolean mCancel;
    @SerializedName("no_show")
    private boolean mNoShow;
    @SerializedName("cancel_no_show")
    private boolean mCancelNoShow;
    /**
     * The accept and change keys have no matching BookingAction constant, unlike the five keys
     * above.
     */
    @SerializedName("accept")
    private boolean mAccept;
    @SerializedName("change")
    private boolean mChange;

    private static final long serialVersionUID = -8863159569059482771L;

    public boolean getConfirm() {
        return mConfirm;
    }

    public boolean getDecline() {
        return mDecline;
    }

    public boolean getCancel() {
        return mCancel;
    }

    public boolean getNoShow() {
        return mNoShow;
    }

    public boolean getCancelNoShow() {
        return mCancelNoShow;
    }

    public boolean getAccept() {
        return mAccept;
    }

    public boolean getChange() {
        return mChange;
    }
}
