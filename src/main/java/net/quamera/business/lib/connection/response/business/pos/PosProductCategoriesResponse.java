/*
 * Exposes the product category list from the categories key as a concrete ArrayList; the getter
 * returns the stored list itself, null when the key is absent.
 */
package net.quamera.business.lib.connection.response.business.pos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.pos.PosProductCategory;

public class PosProductCategoriesResponse extends BaseResponse {

    @SerializedName("categories")
    private ArrayList<PosProductCategory> mCategories;

    public ArrayList<PosProductCategory> getCategories() {
        return mCategories;
    }
}
