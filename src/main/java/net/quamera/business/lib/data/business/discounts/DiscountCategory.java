/*
 * Gson-mapped discount category: a name and its list of DiscountVariant entries, read from
 * "service_category" and "service_variants".
 */
package net.quamera.business.lib.data.business.discounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DiscountCategory implements Serializable {

    @SerializedName("service_category")
    private String mCategoryName;

    @SerializedName("service_variants")
    private ArrayList<DiscountVariant> mServiceVariants;

    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object; it is
     * null if the key was absent.
     */
    public ArrayList<DiscountVariant> getServiceVariants() {
        return mServiceVariants;
    }
}
