/*
 * Flyer record that Gson fills from the id, image_url, name, description and type keys, with
 * getters only. getType returns the DigitalFlyerType parsed from type. mId is a primitive int, so
 * it reads 0 when the key is missing.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DigitalFlyer implements Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("image_url")
    private String mImageUrl;

    @SerializedName("name")
    private String mName;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("type")
    private DigitalFlyerType mDigitalFlyerType;

    public int getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public DigitalFlyerType getType() {
        return mDigitalFlyerType;
    }

}
