/*
 * A white cover that, once startIncreasing is called, shows a transparent circle at the screen
 * centre, which an animator grows until it covers the screen. Each animator update sets the shared
 * radius and rectangle, and onDraw paints the white fill and then erases the circle with a CLEAR
 * transfer mode.
 */
package net.quamera.business.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.utils.UiUtils;

/**
 * White view with a growing transparent rounded rectangle cut out of its center.
 */

public class TransparentOvalView extends View {

	private final int DURATION = 700;

	private int halfWidth;
	private int halfHeight;
	/**
	 * Half the side of the square hole and also its corner radius, so the rounded rectangle is
	 * drawn as a circle.
	 */
	private int radius;
	private RectF rectF;

	private Paint paint;
	private Xfermode xfermode;
	private ValueAnimator radiusAnimator;
	private boolean isIncreasing;

	public TransparentOvalView(Context context) {
		super(context);
		init();
	}

	public TransparentOvalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TransparentOvalView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}


	private void init() {
		// A software layer makes CLEAR erase this view's own pixels to transparent.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// The centre and size come from the screen, not from this view's measured size.
		halfWidth = UiUtils.getScreenWidth(getContext()) / 2;
		halfHeight = UiUtils.getScreenHeight(getContext()) / 2;
		radius = getResources().getDimensionPixelSize(R.dimen.offset_12dp);

		// The sum of half width and half height is at least half the screen diagonal, so a circle
		// of that radius covers the whole screen.
		int maxRadius = halfWidth + halfHeight;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
		paint.setStyle(Paint.Style.FILL);
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
		rectF = new RectF();
		setupRect(radius);

		radiusAnimator = ValueAnimator.ofInt(radius, maxRadius);
		radiusAnimator.setDuration(DURATION);
		radiusAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				radius = (int) animation.getAnimatedValue();
				setupRect(radius);
				postInvalidate();
			}
		});
	}

	/**
	 * Starts increasing of the rectangle.
	 */

	public void startIncreasing() {
		isIncreasing = true;
		radiusAnimator.start();
	}

	private void setupRect(int mRadius) {
		rectF.set(halfWidth - mRadius, halfHeight - mRadius,
				halfWidth + mRadius, halfHeight + mRadius);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setXfermode(null);
		canvas.drawPaint(paint);
		// Until startIncreasing is called, only the white fill is drawn.
		if (isIncreasing) {
			paint.setXfermode(xfermode);
			canvas.drawRoundRect(rectF, radius, radius, paint);
		}
	}
}
