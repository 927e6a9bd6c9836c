/*
 * Image view whose height is always two thirds of its measured width.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CoverImageView extends AppCompatImageView {

	public CoverImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CoverImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CoverImageView(Context context) {
		super(context);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int w = getMeasuredWidth();
		// Integer division happens before rounding, so width 1000 gives 666 and Math.round has
		// nothing to round.
		int h = Math.round(w * 2 / 3);

		setMeasuredDimension(w, h);
	}
}
