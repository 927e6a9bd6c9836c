/*
 * Image view that draws a bold, centred text label over its own drawable, black when enabled and
 * white when disabled. The label comes from the first styleable attribute, and the second names a
 * background drawable whose scaled height sets the font size. The Paint and that height are
 * static, so all instances share one paint, and the last instance to recompute them sets the text
 * size for every instance.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import net.quamera.business.R;

public class StepIndicatorView extends ImageView {

	private static final String TAG = StepIndicatorView.class.getSimpleName();

	private String mText;
	private static int mTextEnclosingHeight = 0;
	private static Paint mTextPaint;
	/**
	 * Starts true so the first instance constructed computes the paint; onSizeChanged sets it
	 * again.
	 */
	private static boolean mSizeChanged = true;

	public StepIndicatorView(Context context) {
		super(context);
		confView(null);
	}

	public StepIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		confView(attrs);
	}

	public StepIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		confView(attrs);
	}

	private void confView(AttributeSet attrs) {

		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.StepIndicatorView, 0, 0);

		int index = 0;
		mText = array.getString(index);
		++index;

		// Once a height has been computed, each later instance recomputes it. If none has been
		// computed, only a pending size change lets this block run.
		if (mTextEnclosingHeight > 0 || mSizeChanged) {
			mSizeChanged = false;

			int backgroundResourceId = array.getResourceId(index, 0);
			if (backgroundResourceId != 0) {
				Resources resources = getResources();
				DisplayMetrics metrics = resources.getDisplayMetrics();
				Bitmap backgroundBitmap = BitmapFactory.decodeResource(resources, backgroundResourceId);
				// The bitmap is decoded here only to read its height, scaled to the display
				// density.
				mTextEnclosingHeight = backgroundBitmap.getScaledHeight(metrics);

				mTextPaint = new Paint();
				mTextPaint.setTextAlign(Paint.Align.CENTER);
				mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
				// Integer division: a background 45 px high gives a 22 px text size.
				mTextPaint.setTextSize(mTextEnclosingHeight / 2);
				mTextPaint.setAntiAlias(true);
				Log.v(TAG, String.format("confView(): textEnclosingHeight[%d]", mTextEnclosingHeight));
			}
		}

		array.recycle();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mSizeChanged = true;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (mText != null && mTextPaint != null) {
			if (isEnabled()) {
				// The colour is set on every draw because another instance may have changed the
				// shared paint.
				mTextPaint.setColor(Color.BLACK);
			} else {
				mTextPaint.setColor(Color.WHITE);
			}
			float x = (float) (canvas.getWidth() / 2);
			// ascent is negative, so this centres the glyphs vertically: height 60, ascent -16,
			// descent 4 gives (60 - 4 + 16) / 2 = 36.
			float y = (float) ((canvas.getHeight() - mTextPaint.descent() - mTextPaint.ascent()) / 2);
			Log.v(TAG, String.format("draw(): text[%s]", mText));
			canvas.drawText(mText, x, y, mTextPaint);
		}

	}

}
