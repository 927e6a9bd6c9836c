/*
 * Request body naming one photo by id and the set it goes to. photoId is a primitive and is always
 * present, and imageType serializes to its enum's string.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublishPhotoParams implements Serializable {

    @SerializedName("photo_id")
    private int photoId;

    @SerializedName("image_type")
    private PublishPhotoImageType imageType;

    public PublishPhotoParams(int photoId, PublishPhotoImageType imageType) {
        this.photoId = photoId;
        this.imageType = imageType;
    }
}
