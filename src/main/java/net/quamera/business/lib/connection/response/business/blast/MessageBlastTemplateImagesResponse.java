/*
 * Holds the Gson-parsed reply listing message blast template images with a separate count.
 */
package net.quamera.business.lib.connection.response.business.blast;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.quamera.business.lib.data.business.blast.MessageBlastImage;
import net.quamera.common.base.networking.response.BaseResponse;

public class MessageBlastTemplateImagesResponse extends BaseResponse {

    @SerializedName("images")
    private ArrayList<MessageBlastImage> images;

    /**
     * Read from its own key, not derived from the list size, so both may differ.
     */
    @SerializedName("images_count")
    private int imagesCount;

    /**
     * Returns the list itself, or null if absent.
     */
    public ArrayList<MessageBlastImage> getImages() {
        return images;
    }

    public int getImagesCount() {
        return imagesCount;
    }
}
