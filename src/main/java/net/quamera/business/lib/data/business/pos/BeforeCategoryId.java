/*
 * Single-field body written under before_category_id. The int is primitive, so Gson writes the key
 * even when the value is 0.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeforeCategoryId implements Serializable {

    @SerializedName("before_category_id")
    private int mBeforeCategoryId;

    public BeforeCategoryId(int beforeCategoryId) {
        mBeforeCategoryId = beforeCategoryId;
    }
}
