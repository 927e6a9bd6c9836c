/*
 * Serializable summary of a business holding a name, an id and a thumbnail URL, which Gson maps to
 * the name, id and thumbnail_photo keys.
 */
package net.quamera.business.lib.data.cust.review;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.business.lib.data.BusinessDetails;

public class BusinessSimplified implements Serializable {

    @SerializedName("name")
    private String mName;

    @SerializedName("id")
    private Integer mId;

    @SerializedName("thumbnail_photo")
    private String mThumbnailPhoto;

    /**
     * Objects built here always get a non-null id, but the Integer field can still be null when
     * Gson fills it from input that lacks it.
     */
    public BusinessSimplified(String name, int id, String thumbnailPhoto) {
        this.mName = name;
        this.mId = id;
        this.mThumbnailPhoto = thumbnailPhoto;
    }

    public static BusinessSimplified createFromBusinessDetails(BusinessDetails businessDetails) {
        // The thumbnail field receives the business's cover photo, not a separate thumbnail.
        return new BusinessSimplified(businessDetails.getName(), businessDetails.getId(), businessDetails.getCoverPhoto());
    }

    public String getName() {
        return mName;
    }

    public Integer getId() {
        return mId;
    }

    public String getThumbnailPhoto() {
        return mThumbnailPhoto;
    }
}
