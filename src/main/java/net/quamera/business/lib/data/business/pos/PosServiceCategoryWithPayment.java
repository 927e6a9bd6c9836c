/*
 * Groups a category name with its service variants as parsed by Gson. The getter returns the list
 * field itself, so a caller that changes the list changes this object's contents.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Information about service category for POS together with its service variants
 */
public class PosServiceCategoryWithPayment implements Serializable {

    @SerializedName("category_name")
    private String mCategoryName;

    @SerializedName("service_variants")
    private ArrayList<PosServiceVariantWithPayments> mServiceVariants;

    public ArrayList<PosServiceVariantWithPayments> getServiceVariants() {
        return mServiceVariants;
    }

    public String getCategoryName() {
        return mCategoryName;
    }
}
