/*
 * Wraps one ImageCategory under the JSON key "category" as a request body; the value is set only
 * by the constructor.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class ImageCategoryParams {

    @SerializedName("category")
    private ImageCategory category;

    public ImageCategoryParams(ImageCategory category) {
        this.category = category;
    }
}
