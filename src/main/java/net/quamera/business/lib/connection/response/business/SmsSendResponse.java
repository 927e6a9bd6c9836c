/*
 * Result of an SMS send request: how many were sent, whether the period was too short, the
 * invitation limit in days and an error text.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import net.quamera.common.base.networking.response.BaseResponse;

public class SmsSendResponse extends BaseResponse {

    /**
     * Uses a boxed Integer, so an absent sent count stays null rather than reading as zero.
     */
    @SerializedName("sent")
    private Integer mSent;

    @SerializedName("period_too_short")
    private boolean mPeriodTooShort;

    @SerializedName("sms_invitation_limit_days")
    private int mSmsInvitationLimitDays;

    @SerializedName("error")
    private String mError;

    public Integer getSent() {
        return mSent;
    }

    public boolean isPeriodTooShort() {
        return mPeriodTooShort;
    }

    public int getSmsInvitationLimitDays() {
        return mSmsInvitationLimitDays;
    }

    public String getError() {
        return mError;
    }

}
