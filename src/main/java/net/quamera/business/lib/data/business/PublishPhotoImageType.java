/*
 * Names the photo set an image is published to; Gson and toString both produce user_more_photos or
 * review_photos.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum PublishPhotoImageType {

    @SerializedName("user_more_photos")
    USER_MORE_PHOTOS("user_more_photos"),
    @SerializedName("review_photos")
    REVIEW_PHOTOS("review_photos");

    private String type;

    PublishPhotoImageType(String s) {
        this.type = s;
    }

    @Override
    public String toString() {
        return type;
    }
}
