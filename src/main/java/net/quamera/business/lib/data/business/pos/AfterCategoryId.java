/*
 * Single-field body that Gson writes under after_category_id. The field is a primitive int, so the
 * key is written even when the value is 0.
 */
package net.quamera.business.lib.data.business.pos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AfterCategoryId implements Serializable {

    @SerializedName("after_category_id")
    private int mAfterCategoryId;

    public AfterCategoryId(int afterCategoryId) {
        mAfterCategoryId = afterCategoryId;
    }
}
