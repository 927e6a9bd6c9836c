/*
 * List view whose height can be capped by a maxHeight XML attribute, read once at construction and
 * applied in each measure pass.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import net.quamera.business.R;

public class MaxHeightListView extends ListView {

    /**
     * Cap in pixels. The value -1 means no cap and is used when no attributes are given or the
     * attribute is absent.
     */
    private int mMaxHeight;

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MaxHeightListView(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaxHeightListView, 0, 0);

            // maxHeight attribute
            mMaxHeight = a.getDimensionPixelSize(0, -1);

            a.recycle();
        } else {
            mMaxHeight = -1;
        }
    }

    /**
     * With a cap, the parent's height spec is replaced by AT_MOST the cap. With a 300 px cap, a
     * list wanting 800 px measures 300 px and scrolls, while one wanting 100 px stays 100 px. The
     * parent's own height limit is not consulted in that case.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight < 0)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST));
    }
}
