/*
 * Holds a digital flyer background's image URL, read by Gson from the JSON key "image_url", on top
 * of what IdWithCodenameObject holds.
 */
package net.quamera.business.lib.data.business.digitalflyers;

import com.google.gson.annotations.SerializedName;

import net.quamera.business.lib.data.business.IdWithCodenameObject;

public class DigitalFlyerBackground extends IdWithCodenameObject {

    private static final long serialVersionUID = 5648281102538924467L;

    @SerializedName("image_url")
    private String mImage;

    public String getImageUrl() {
        return mImage;
    }

}
