/*
 * Wraps an ordered list of business photo entries so that Gson writes it under the images key; the
 * list reference is kept as given.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotosOrder {

    @SerializedName("images")
    private List<BusinessPhotoOrder> mPhotosOrder;

    public PhotosOrder(List<BusinessPhotoOrder> photosOrder) {
        mPhotosOrder = photosOrder;
    }
}
