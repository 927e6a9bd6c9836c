/*
 * Wraps an int image id under the JSON key "image_id".
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public class ImageId {

    @SerializedName("image_id")
    private int mImageId;

    public ImageId(int id) {
        mImageId = id;
    }
}
