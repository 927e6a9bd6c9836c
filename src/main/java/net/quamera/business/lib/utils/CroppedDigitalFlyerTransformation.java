/*
 * Picasso transformation that crops the top-left 1080 by 820 pixel region of a loaded bitmap and
 * caches results under one fixed key.
 */
package net.quamera.business.lib.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class CroppedDigitalFlyerTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {

        Bitmap result = null;

        try {
            // If cropping throws, for example on a source smaller than 1080 by 820, the exception
            // is dropped and the uncropped source is returned.
            result = Bitmap.createBitmap(source, 0, 0, 1080, 820);
            source.recycle();
        } catch (Exception e) {
        }

        if (result != null) {
            return result;
        } else {
            return source;
        }
    }

    @Override
    public String key() {
        return "croppedDigitalFlyer";
    }
}
