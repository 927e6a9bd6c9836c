/*
 * Image view that loads pictures through Picasso, passing each one through RoundTransformation
 * before display, and tells an optional listener when its size changes. Both setImageResource and
 * setImage go through Picasso, while clearImage bypasses it and shows a transparent colour.
 */
package net.quamera.business.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import net.quamera.business.lib.utils.RoundTransformation;

public class RoundImageView extends ImageView {
    /**
     * Callback fired when the view's size changes; it gets no dimensions, so a listener must read
     * the view's width and height itself.
     */
    public interface OnImageSizeChanged {
        public abstract void sizeChanged();
    }

    private OnImageSizeChanged onImageSizeChanged;
    private int defaultImageResId;

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (onImageSizeChanged != null) {
            onImageSizeChanged.sizeChanged();
        }
    }

    public void setImageResource(int resId) {
        // The resource is stored before the load starts, and Picasso finishes the load
        // asynchronously into this view.
        defaultImageResId = resId;
        Picasso.get().load(resId).transform(new RoundTransformation()).into(this);
    }

    public void setImage(String url) {
        Picasso.get().load(url).transform(new RoundTransformation()).into(this);
    }

    public void setPhotoUrl(String photoUrl) {
        setImage(photoUrl);
    }

    public void clearImage() {
        // Calls the ImageView version directly, so the transparent resource skips the Picasso
        // override above.
        super.setImageResource(android.R.color.transparent);
    }

    public void setOnImageSizeChanged(OnImageSizeChanged onImageSizeChanged) {
        this.onImageSizeChanged = onImageSizeChanged;
    }

}
