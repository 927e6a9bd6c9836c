/*
 * Holds one service variant parsed from JSON by Gson: its id, name, formatted price, duration,
 * type and no-show protection, each exposed through a getter. No-show protection is the only field
 * with a setter, so callers can attach or replace it after parsing.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.VariantType;
import net.quamera.business.lib.data.business.FormattedPrice;

/**
 * Information about service variant with no-show protection
 */
public class PosServiceVariantWithPayments implements Serializable {

    /**
     * A primitive int, so a missing id reads as 0 rather than null, unlike the boxed fields.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("price")
    private FormattedPrice mFormattedPrice;

    @SerializedName("duration")
    private Integer mDuration;

    @SerializedName("type")
    private VariantType mType;

    @SerializedName("no_show_protection")
    private PosNoShowProtection mNoShowProtection;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public FormattedPrice getFormattedPrice() {
        return mFormattedPrice;
    }

    public Integer getDuration() {
        return mDuration;
    }

    public VariantType getType() {
        return mType;
    }

    public PosNoShowProtection getNoShowProtection() {
        return mNoShowProtection;
    }

    public void setNoShowProtection(PosNoShowProtection noShowProtection) {
        this.mNoShowProtection = noShowProtection;
    }
}
