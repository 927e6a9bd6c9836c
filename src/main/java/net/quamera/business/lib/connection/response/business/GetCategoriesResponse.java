/*
 * Gson model for the paged category reply shared by both category endpoints, holding the page's
 * categories, the total count and the page size reported by the server.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.cust.Category;

public class GetCategoriesResponse extends BaseResponse {

    @SerializedName("categories")
    private ArrayList<Category> mCategories;
    @SerializedName("categories_count")
    private int mCategoriesCount;
    /**
     * When a key is absent, Gson leaves the list null and this int and the count at zero.
     */
    @SerializedName("categories_per_page")
    private int mCategoriesPerPage;

    public ArrayList<Category> getCategories() {
        return mCategories;
    }

    public int getCategoriesCount() {
        return mCategoriesCount;
    }

    public int getCategoriesPerPage() {
        return mCategoriesPerPage;
    }
}
