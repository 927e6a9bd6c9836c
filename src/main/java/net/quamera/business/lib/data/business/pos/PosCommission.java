/*
 * Gson-mapped POS item with commission settings, price text, stock, color and photo, read-only
 * after parsing. Two more fields are not part of the JSON: callers fill them with
 * setCategoryHelperFields to attach a category id and name in memory.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.Hour;

public class PosCommission implements Serializable {

    /**
     * Wrapper types let a missing key stay null, while the primitive mAlert and mColor default to
     * false and 0.
     */
    @SerializedName("id")
    private Integer mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("commission_type")
    private PosCommissionType mCommissionType;

    @SerializedName("commission_rate")
    private String mCommissionRate;

    @SerializedName("formatted_price")
    private String mFormattedPrice;

    @SerializedName("alert")
    private boolean mAlert;

    @SerializedName("duration")
    private Integer mDuration;

    @SerializedName("stock_quantity")
    private Integer mStockQantity;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("color")
    private int mColor;

    @SerializedName("photo_url")
    private String mPhotoUrl;

    /**
     * Being transient, these fields are skipped by Java serialization and, under Gson's defaults,
     * by JSON. They come back null after either round trip and must be set again.
     */
    private transient Integer mHelperCategoryId;

    private transient String mHelperCategoryName;

    public Integer getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public PosCommissionType getCommissionType() {
        return mCommissionType;
    }

    public String getCommissionRate() {
        return mCommissionRate;
    }

    public String getFormattedPrice() {
        return mFormattedPrice;
    }

    public boolean isAlert() {
        return mAlert;
    }

    public Integer getDuration() {
        return mDuration;
    }

    /**
     * Wraps the duration in an Hour, or returns null when no duration was sent, so callers must
     * check for null.
     */
    public Hour getDurationAsHour() {
        if (mDuration == null) {
            return null;
        } else {
            return new Hour(mDuration);
        }
    }

    public Integer getStockQantity() {
        return mStockQantity;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getColor() {
        return mColor;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public void setCategoryHelperFields(Integer categoryId, String categoryName) {
        mHelperCategoryName = categoryName;
        mHelperCategoryId = categoryId;
    }

    public Integer getHelperCategoryId() {
        return mHelperCategoryId;
    }

    public String getHelperCategoryName() {
        return mHelperCategoryName;
    }
}
