/*
 * Holds the Gson-parsed reply for SMS management: usage statistics, the plan and limit choices
 * offered, the current paid and free limits and the account's messaging switches. Gson fills the
 * fields by the serialized names, and getters return them unchanged.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.lib.data.business.SmsPlan;
import net.quamera.business.lib.data.business.SmsPriorityType;
import net.quamera.business.lib.data.business.SmsSummaryItem;
import net.quamera.common.base.networking.response.BaseResponse;

public class GetSmsManagementResponse extends BaseResponse {

    @SerializedName("statistics")
    private List<SmsSummaryItem> mSmsSummaryItemsList;

    @SerializedName("sms_plan_choices")
    private ArrayList<SmsPlan> mSmsPlans;

    /**
     * Offered limits as plain integers, kept separate from the plan objects.
     */
    @SerializedName("limit_choices")
    private List<Integer> mLimitChoices;

    @SerializedName("priority")
    private SmsPriorityType mPriority;

    /**
     * The paid and free limits arrive as two separate keys; no total is computed here, so a caller
     * must add them itself.
     */
    @SerializedName("current_limit_paid")
    private int mCurrentLimitPaid;

    /**
     * Unlike the other fields this one has no m prefix; getPartPrice still reads it.
     */
    @SerializedName("part_price")
    private double partPrice;

    @SerializedName("current_limit_free")
    private int mCurrentLimitFree;

    /**
     * If this or any other boolean key is missing, Gson leaves false, so a false getter means
     * either false or absent.
     */
    @SerializedName("paid_account")
    private boolean mPaidAccount;

    @SerializedName("business_global_email_enable")
    private boolean mBusinessEmailEnabled;

    @SerializedName("business_global_sms_enable")
    private boolean mBusinessSmsEnabled;

    /**
     * Read through isSmsLimitExtendBlocked, separate from the paid account flag.
     */
    @SerializedName("sms_limit_extend_blocked")
    private boolean mSmsLimitExtendBlocked;

    /**
     * Returns the parsed list itself, or null when statistics was not sent.
     */
    public List<SmsSummaryItem> getSmsSummaryItemsList() {
        return mSmsSummaryItemsList;
    }

    public int getCurrentLimitPaid() {
        return mCurrentLimitPaid;
    }

    public boolean getPaidAccount() {
        return mPaidAccount;
    }

    public SmsPriorityType getPriority() {
        return mPriority;
    }

    public ArrayList<SmsPlan> getSmsPlans() {
        return mSmsPlans;
    }

    public List<Integer> getLimitChoices() {
        return mLimitChoices;
    }

    public int getCurrentLimitFree() {
        return mCurrentLimitFree;
    }

    public boolean isBusinessEmailEnabled() {
        return mBusinessEmailEnabled;
    }

    public boolean isBusinessSmsEnabled() {
        return mBusinessSmsEnabled;
    }

    public boolean isSmsLimitExtendBlocked() {
        return mSmsLimitExtendBlocked;
    }

    /**
     * Defaults to 0.0 when part_price is absent from the reply.
     */
    public double getPartPrice() {
        return partPrice;
    }
}
