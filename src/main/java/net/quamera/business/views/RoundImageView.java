/*
 * Displays images cropped by RoundTransformation. Every load goes through GlideModule.load with
 * this view as the target, whether the source is a drawable resource, a URL with or without a
 * placeholder, or a file. Each call builds a new transformation.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

import javax.annotation.Nonnull;

import net.quamera.business.utils.GlideModule;
import net.quamera.business.utils.RoundTransformation;

public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Overrides the platform setter so resource images are also loaded through GlideModule and
     * rounded, instead of being set directly by the superclass.
     */
    @Override
    public void setImageResource(int resId) {
        GlideModule.load(getContext(), resId, new RoundTransformation(), this);
    }

    public void setImage(@Nonnull String url) {
        GlideModule.load(getContext(), url, new RoundTransformation(), this);
    }

    public void setImage(String url, int placeholderResId) {
        GlideModule.load(getContext(), url, new RoundTransformation(), placeholderResId, this);
    }

    public void setImage(String url, Drawable placeholder) {
        GlideModule.load(getContext(), url, new RoundTransformation(), placeholder, this);
    }

    public void setImage(File file) {
        GlideModule.load(getContext(), file, new RoundTransformation(), this);
    }
}
