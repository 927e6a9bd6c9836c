/*
 * Wraps a list of BusinessPhotoOrder entries so that Gson writes it as the array under "ordering".
 * The list reference is stored as given, not copied.
 */
package net.quamera.business.lib.data.business.cards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.quamera.business.lib.data.business.BusinessPhotoOrder;

public class PhotosOrdering implements Serializable {
    @SerializedName("ordering")
    private List<BusinessPhotoOrder> mPhotosOrder;

    public PhotosOrdering(List<BusinessPhotoOrder> photosOrder) {
        mPhotosOrder = photosOrder;
    }
}
