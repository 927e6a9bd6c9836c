/*
 * Holds a short business summary (name, id and thumbnail) that Gson reads and writes under the
 * keys name, id and thumbnail_photo. It can also be built from full BusinessDetails through the
 * factory method.
 */
package net.quamera.business.lib.data.business.review;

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

    public BusinessSimplified(final String name, final int id, final String thumbnailPhoto) {
        mName = name;
        mId = id;
        mThumbnailPhoto = thumbnailPhoto;
    }

    /*
     * Factory methods
     */
    public static BusinessSimplified createFromBusinessDetails(final BusinessDetails businessDetails) {
        // The cover photo of the details fills the thumbnail slot, so the summary never carries a
        // separately chosen thumbnail.
        return new BusinessSimplified(businessDetails.getName(), businessDetails.getId(), businessDetails.getCoverPhoto());
    }

    /*
     * Getters
     */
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
