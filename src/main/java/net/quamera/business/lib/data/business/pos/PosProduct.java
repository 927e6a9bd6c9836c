/*
 * Product record that Gson fills from a response. It holds the price both raw and formatted, stock
 * quantity, category, tax rate, active flag, sort order and photo URL, all read through getters.
 * compareTo uses the order field, so a list of products can be sorted with Collections.sort.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosProduct implements Serializable, Comparable<PosProduct> {
    /**
     * Fixed for Java serialization. Gson skips static fields, so this value never appears in JSON.
     */
    private static final long serialVersionUID = 5296695997653776051L;

    @SerializedName("id")
    private Integer mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("quantity")
    private Integer mQuantity;

    @SerializedName("formatted_item_price")
    private String mFormattedPrice;

    @SerializedName("sku")
    private String mSku;

    @SerializedName("category")
    private PosProductCategory mProductCategory;

    @SerializedName("tax_rate")
    private String mTaxRate;

    @SerializedName("item_price")
    private String mPrice;

    /**
     * Primitive, so a response without "active" reads as false.
     */
    @SerializedName("active")
    private boolean mActive;

    @SerializedName("order")
    private Integer mOrder;

    @SerializedName("photo_url")
    private String mPhotoUrl;

    public Integer getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Integer getQuantity() {
        return mQuantity;
    }

    public String getFormattedPrice() {
        return mFormattedPrice;
    }

    public String getSku() {
        return mSku;
    }

    public PosProductCategory getProductCategory() {
        return mProductCategory;
    }

    public String getTaxRate() {
        return mTaxRate;
    }

    public String getPrice() {
        return mPrice;
    }

    public boolean isActive() {
        return mActive;
    }

    public Integer getOrder() {
        return mOrder;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    /**
     * Sorts by order ascending, e.g. order 2 before order 5. The other's null order is checked
     * first, so the result is 1 unless this order is null too, which gives 0. Otherwise a null
     * order on this side sorts first.
     */
    @Override
    public int compareTo(PosProduct another) {
        // A null another throws before any check. The > and < comparisons unbox the values, so two
        // distinct Integer objects that both hold 7 give 0, where == would compare references.
        // Unboxing only happens once both orders are known to be non-null.
        if (another.getOrder() == null) {
            return getOrder() == null ? 0 : 1;
        } else if (getOrder() == null) {
            return -1;
        } else if (getOrder() > another.getOrder()) {
            return 1;
        } else if (getOrder() < another.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }
}
