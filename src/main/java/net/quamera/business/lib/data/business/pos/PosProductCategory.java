/*
 * Product category with an id, name, order and product count. Gson fills it from responses, the
 * Builder makes new or edited copies, and compareTo sorts categories by order.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosProductCategory implements Serializable, Comparable<PosProductCategory> {

    /**
     * Named ids for the all, archived and uncategorised entries, so callers can test getId()
     * against a constant instead of a bare number.
     */
    public final static int ALL_CATEGORIES_ID = -2;
    public final static int ARCHIVED_ID = -1;
    public final static int UNCATEGORISED_ID = 0;

    @SerializedName("id")
    private Integer mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("order")
    private Integer mOrder;

    /**
     * Only Gson sets this. The constructor copies no count, so a category made by the Builder
     * returns null here.
     */
    @SerializedName("products__count")
    private Integer mProductsCount;

    public PosProductCategory(PosProductCategory.Builder builder) {
        mId = builder.mId;
        mName = builder.mName;
        mOrder = builder.mOrder;
    }

    public Integer getProductsCount() {
        return mProductsCount;
    }

    public Integer getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Integer getOrder() {
        return mOrder;
    }

    /**
     * Sorts by order ascending. Categories with a null order sort last.
     */
    @Override
    public int compareTo(PosProductCategory another) {
        // Example: orders 1, null and 4 sort as 1, 4, null. Unboxing only happens after both null
        // checks.
        if (getOrder() == null) {
            return another.getOrder() == null ? 0 : 1;
        } else if (another.getOrder() == null) {
            return -1;
        } else if (getOrder() > another.getOrder()) {
            return 1;
        } else if (getOrder() < another.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }

    public static class Builder {

        private Integer mId;
        private String mName;
        private Integer mOrder;

        /**
         * Copies the id, name and order of an existing category, so one field can be changed and a
         * new instance built. The product count is not carried over.
         */
        public Builder(PosProductCategory category) {
            mId = category.mId;
            mName = category.mName;
            mOrder = category.mOrder;
        }

        public Builder(String name) {
            mName = name;
        }

        /**
         * Takes a primitive int and boxes it, so id and order set through these methods can never
         * be null.
         */
        public Builder id(int id) {
            mId = id;
            return this;
        }

        public Builder order(int order) {
            mOrder = order;
            return this;
        }

        public PosProductCategory build() {
            return new PosProductCategory(this);
        }
    }
}
