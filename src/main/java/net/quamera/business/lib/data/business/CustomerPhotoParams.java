/*
 * Holds a business id, a Bitmap and the settings for compressing it, which default to PNG at
 * quality 0. The quality setter clamps its input to the range 0 to 100 before storing it.
 */
package net.quamera.business.lib.data.business;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CustomerPhotoParams implements Serializable {

    /**
     * The names run opposite to the values: MAX is 0 and MIN is 100. This matches Bitmap.compress,
     * where a lower quality means stronger compression.
     */
    public static final int COMPRESION_MAX = 0;

    public static final int COMPRESION_MIN = 100;

    private int mBusinessId;

    private Bitmap mPhoto;

    private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.PNG;

    private int mQuality = COMPRESION_MAX;

    public CustomerPhotoParams(int businessId) {
        mBusinessId = businessId;
    }

    public int getBusinessId() {
        return mBusinessId;
    }

    public Bitmap getPhoto() {
        return mPhoto;
    }

    public void setPhoto(Bitmap photo) {
        mPhoto = photo;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return mCompressFormat;
    }

    public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
        mCompressFormat = compressFormat;
    }

    public int getCompresionQuality() {
        return mQuality;
    }

    public void setCompresionQuality(int quality) {
       // Clamps to 0..100, so 150 becomes min(100, 150) = 100, -5 becomes max(-5, 0) = 0, and 40
       // stays 40.
       mQuality = Math.max(Math.min(COMPRESION_MIN, quality), COMPRESION_MAX);
    }
}
