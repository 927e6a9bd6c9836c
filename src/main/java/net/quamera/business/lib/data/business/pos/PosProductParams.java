/*
 * Holds the fields Gson writes as the JSON body for adding or editing a POS product. The
 * constructor is private, so objects come only from the nested Builder. A Builder starts empty or
 * is seeded from an existing PosProduct. Chained setters overwrite single fields, and build copies
 * every field into a new params object. Fields never set stay null.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Set of parameters for adding or editing POS product
 */
public class PosProductParams implements Serializable {

    /**
     * Public so other code can use the same tax rate JSON key string that the field annotation
     * uses.
     */
    public static final String TAX_RATE_API_KEY = "tax_rate";
    public static final String CATEGORY_ID_API_KEY = "category_id";

    /**
     * Category id is the only field with a getter here; the other fields have no accessors in this
     * class.
     */
    @SerializedName(CATEGORY_ID_API_KEY)
    private Integer mCategoryId;

    @SerializedName("name")
    private String mName;

    @SerializedName("item_price")
    private String mItemPrice;

    @SerializedName(TAX_RATE_API_KEY)
    private String mTaxRate;

    @SerializedName("sku")
    private String mSku;

    @SerializedName("active")
    private Boolean mActive;

    @SerializedName("initial_quantity")
    private Integer mQuantity;

    /**
     * Takes each builder value as is. These values are Integer, String or Boolean, which are
     * immutable, so later builder calls leave this object unchanged.
     */
    private PosProductParams(Builder builder) {
        mCategoryId = builder.mCategoryId;
        mName = builder.mName;
        mItemPrice = builder.mItemPrice;
        mTaxRate = builder.mTaxRate;
        mSku = builder.mSku;
        mActive = builder.mActive;
        mQuantity = builder.mQuantity;
    }

    public Integer getCategoryId() {
        return mCategoryId;
    }

    /**
     * Builder to create parameters for adding or editing POS product
     */
    public static class Builder {

        private Integer mCategoryId;
        private String mName;
        private String mItemPrice;
        private String mTaxRate;
        private String mSku;
        private Boolean mActive;
        private Integer mQuantity;

        public Builder() {
        }

        /**
         * Seeds every field from the product for editing. The category id stays null when the
         * product has no category, which avoids calling getId on null.
         */
        public Builder(PosProduct product) {
            if (product.getProductCategory() != null) {
                mCategoryId = product.getProductCategory().getId();
            }
            mName = product.getName();
            mItemPrice = product.getPrice();
            mTaxRate = product.getTaxRate();
            mSku = product.getSku();
            mActive = product.isActive();
            mQuantity = product.getQuantity();
        }

        public Builder categoryId(Integer categoryId) {
            this.mCategoryId = categoryId;
            return this;
        }

        public Builder name(String name) {
            this.mName = name;
            return this;
        }

        public Builder itemPrice(String itemPrice) {
            this.mItemPrice = itemPrice;
            return this;
        }

        public Builder taxRate(String taxRate) {
            this.mTaxRate = taxRate;
            return this;
        }

        public Builder sku(String sku) {
            this.mSku = sku;
            return this;
        }

        /**
         * Takes a primitive boolean that is boxed into the Boolean field, so this method can't
         * reset active back to null once set.
         */
        public Builder active(boolean active) {
            this.mActive = active;
            return this;
        }

        public Builder quantity(Integer quantity) {
            this.mQuantity = quantity;
            return this;
        }

        public PosProductParams build() {
            return new PosProductParams(this);
        }
    }
}
