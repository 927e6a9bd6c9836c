package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.business.pos.PosCommissionType;

/**
 * There are no setters, so the values cannot change after construction.
 */
public class SmsDiscountData implements Serializable {
    @SerializedName("type")
    private PosCommissionType mType;
    @SerializedName("amount")
    private int mAmount;
    /**
     * Primitive fields are serialized even when 0 or false.
     */
    @SerializedName("skipped")
    private boolean mSkipped;

    public SmsDiscountData(PosCommissionType type, int amount, boolean skipped) {
        this.mType = type;
        this.mAmount = amount;
        this.mSkipped = skipped;
    }

    /**
     * Get type of discount
     * @return pos commission type.
     */
    public PosCommissionType getType() {
        return mType;
    }

    /**
     * Get amount of discount
     * @return discount amount.
     */
    public int getAmount() {
        return mAmount;
    }

    /**
     * Check if sms discount is skipped
     * @return true if sms discount is skipped, otherwise false
     */
    public boolean isSkipped() {
        return mSkipped;
    }
}
