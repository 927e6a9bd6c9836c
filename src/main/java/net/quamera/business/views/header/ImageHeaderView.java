/*
 * Header whose center area shows a single image, taken from index 0 of its own styleable when that
 * value is present; clicks on either side are forwarded to an optional listener.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.quamera.business.R;

public class ImageHeaderView extends HeaderView {

    private OnHeaderStatusListener mOnHeaderStatusListener;
    /**
     * Assigned by findViews while the base constructor runs; it has no initializer, so that
     * assignment survives the subclass's field setup.
     */
    private ImageView mImageView;

    public ImageHeaderView(final Context context) {
        super(context);
        confViews(null);
    }

    public ImageHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        confViews(attrs);
    }

    public ImageHeaderView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        confViews(attrs);
    }

    /**
     * Runs after the whole base constructor, so mImageView has already been found in the inflated
     * center layout.
     */
    protected void confViews(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs,
                R.styleable.ImageHeaderView, 0, 0);
        if (arr.hasValue(0)) {
            mImageView.setImageResource(arr.getResourceId(0, 0));
        }
        arr.recycle();
    }

    @Override
    protected void findViews() {
        mImageView = (ImageView) findViewById(R.id.rllCenterContentView);
    }

    @Override
    protected void inflate() {
        inflate(R.layout.header_content_image);
    }

    @Override
    protected void onLeftButtonClicked() {
        // With no listener registered, the click is dropped.
        if (mOnHeaderStatusListener != null) {
            mOnHeaderStatusListener.onLeftObjClicked();
        }
    }

    @Override
    protected void onRightButtonClicked() {
        if (mOnHeaderStatusListener != null) {
            mOnHeaderStatusListener.onRightObjClicked();
        }
    }

    public void setOnHeaderStatusListener(OnHeaderStatusListener listener) {
        this.mOnHeaderStatusListener = listener;
    }

    /**
     * Wywolania zwrotne przyciskow menu naglowka
     */
    public interface OnHeaderStatusListener {
        public void onLeftObjClicked();
        public void onRightObjClicked();
    }
}
