/*
 * Flyer background image built from a local file path or from an existing BusinessImage's image
 * string, and exposed through getImage for ImageWithThumbnails. The codename is set only when Gson
 * parses JSON.
 */
package net.quamera.business.lib.data.business;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

public class DigitalFlyerBackground extends IdObject implements ImageWithThumbnails {

    private static final long serialVersionUID = 5648281102538924467L;

    @SerializedName("image_url")
    private String mImage;

    @SerializedName("codename")
    private String mCodeName;

    public DigitalFlyerBackground(Context context, String imagePath) {

        mImage = "file://" + imagePath;
        Picasso.get().invalidate(mImage);
    }

    public DigitalFlyerBackground(BusinessImage businessImage) {

        // Copies only the image string; the codename and any IdObject state keep their defaults.
        mImage = businessImage.getImage();
    }

    public String getCodeName() {
        return mCodeName;
    }

    @Override
    public String getImage() {
        return mImage;
    }
}
