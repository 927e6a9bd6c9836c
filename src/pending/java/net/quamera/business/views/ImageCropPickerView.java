/*
 * Lets the user position a loaded photo under a fixed crop frame, then returns the framed part. A
 * bitmap arrives through setBitmap, or through setFile, whose AsyncTask decodes it downsampled in
 * the background. On the first onDraw the bitmap is capped at MAX_DIMENSION, fitted to cover the
 * frame and turned into mMatrix. Drags and pinches go through onTouchEvent into setupTransation
 * and setupScale, which clamp position and scale so the bitmap keeps covering the frame, then
 * rebuild the matrix. reset clears this shared geometry whenever a new bitmap or aspect is set,
 * and getCropRect maps the frame back into bitmap pixels.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.io.InputStream;

import net.quamera.business.lib.utils.Utils;
import net.quamera.business.utils.UiUtils;

/**
 * This view shows other view for crop selection on image. Could has different
 * aspect ratios (width:height). Has option for instagram style. Could show
 * border for crop selection area. Could return crop selection RectF area.
 */
public class ImageCropPickerView extends RelativeLayout {

	private static final String TAG = ImageCropPickerView.class.getSimpleName();

	/**
	 * Longest side allowed for the bitmap, used both for the decode sample size and for the
	 * first-draw downscale.
	 */
	private static final int MAX_DIMENSION = 1170;

	private static final float ASPECT_DEF = 3f / 2f;

	/**
	 * Bounds for pinch scaling. The minimum is replaced by the fitted scale on first draw, so the
	 * image cannot shrink below the frame.
	 */
	private static final float MIN_SCALE_DEF = 0.05f;
	private static final float MAX_SCALE_DEF = 10f;

	private static final int FRAME_WIDTH = 4;

	private static final int DISABLE_AREA_COLOR = Color.argb(128, 0, 0, 0);
	private static final int FRAME_COLOR = Color.argb(128, 0, 190, 183);

	/**
	 * Fitting needs the view's size, so the frame and fitted scale are computed in the first
	 * onDraw after each reset.
	 */
	private boolean mFirstDraw = true;

	private boolean mCircleBorder = false;
	private Paint eraserPaint;

	private Bitmap mCircleBitmap;

	private Paint mPaintBitmap;
	private Paint mPaintDisableArea;
	private Paint mPaintBorder;

	private Matrix mMatrix;

	private ScaleGestureDetector mScaleDetector;

	private float mAspect;

	private float mMinScale;
	private float mMaxScale;
	private float mScale;
	/**
	 * Bitmap size after scaling, in view pixels.
	 */
	private float mCurrentWidth;
	private float mCurrentHeight;

	/**
	 * Top and bottom of the crop frame in view coordinates; the frame spans the full width and is
	 * centered vertically.
	 */
	private float mMarginTop;
	private float mMarginBottom;

	/**
	 * Touch position of the previous event, used to turn moves into deltas.
	 */
	private float mLastTouchX;
	private float mLastTouchY;
	/**
	 * Top-left corner of the scaled bitmap in view coordinates; clamping keeps X at or below zero
	 * and Y at or below mMarginTop.
	 */
	private float mLastBitmapPosX;
	private float mLastBitmapPosY;

	private Bitmap mBitmap;

	private String mPathName;
	private int mPhotoOrientation;

	private ScaleGestureDetector.OnScaleGestureListener mOnScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {

		public boolean onScale(ScaleGestureDetector detector) {

			Log.v(TAG, String.format("onScale(): factor[%f]",
					detector.getScaleFactor()));

			if (null != mBitmap) {

				// The compound assignment multiplies the stored scale and setupScale then clamps
				// it, so each pinch builds on the clamped value.
				setupScale(mScale *= detector.getScaleFactor());

				invalidate();
			}

			return true;
		}

		public boolean onScaleBegin(ScaleGestureDetector detector) {

			Log.v(TAG, String.format("onScaleBegin(): factor[%f]",
					detector.getScaleFactor()));

			return true;
		}

		public void onScaleEnd(ScaleGestureDetector detector) {

			Log.v(TAG, String.format("onScaleEnd(): factor[%f]",
					detector.getScaleFactor()));
		}
	};

	public ImageCropPickerView(Context context) {
		super(context);
		initView(null);
	}

	public ImageCropPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public ImageCropPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	private void initView(AttributeSet attrs) {
		initBase();

		mScaleDetector = new ScaleGestureDetector(getContext(),
				mOnScaleGestureListener);
	}

	private void initBase() {

		setWillNotDraw(false);
		setBackgroundColor(Color.BLACK);

		mPaintBitmap = new Paint();

		mPaintDisableArea = new Paint();
		mPaintDisableArea.setColor(DISABLE_AREA_COLOR);

		mPaintBorder = new Paint();
		mPaintBorder.setStyle(Paint.Style.STROKE);
		mPaintBorder.setColor(FRAME_COLOR);
		mPaintBorder.setStrokeWidth(FRAME_WIDTH);

		mAspect = ASPECT_DEF;

		reset();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// After cancel, AsyncTask skips onPostExecute, so no reset or redraw runs once the view
		// has left the window.
		mTask.cancel(true);
	}

	/**
	 * Returns the geometry to its unfitted state and re-arms mFirstDraw while leaving mBitmap as
	 * it is, so the next draw refits the bitmap.
	 */
	private void reset() {

		mMatrix = new Matrix();

		mScale = 1;

		mLastTouchX = -1;
		mLastTouchY = -1;
		mLastBitmapPosX = 0;
		mLastBitmapPosY = 0;

		mFirstDraw = true;

		mMinScale = MIN_SCALE_DEF;
		mMaxScale = MAX_SCALE_DEF;

		mCurrentWidth = 0;
		mCurrentHeight = 0;
	}

	public void setAspect(int w, int h) {
		// Width over height, e.g. 3 and 2 give 1.5; reset makes the next draw recompute the frame
		// for the new ratio.
		mAspect = ((float) w) / h;
		reset();
		invalidate();
	}

	public float getAspect() {
		return mAspect;
	}

	public void setCircleBorder(boolean circleBorder) {
		mCircleBorder = circleBorder;
	}

	/**
	 * Field initializers run before the constructor body, so a task exists for
	 * onDetachedFromWindow and setFile to cancel.
	 */
	private AsyncTask<Void, Void, Void> mTask = createTask();

	private AsyncTask<Void, Void, Void> createTask() {
		return new AsyncTask<Void, Void, Void>() {

		@Override
		protected Void doInBackground(Void... params) {

			try {

				// Decodes in two passes: a bounds-only pass reads the dimensions, then decodeFile
				// samples down.
				InputStream is = new FileInputStream(mPathName);

				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(is, null, bounds);
				is.close();

				int originalWidth = bounds.outWidth;
				int originalHeight = bounds.outHeight;

				BitmapFactory.Options opts = new BitmapFactory.Options();

				// Scale to max texture size
				if (originalWidth > MAX_DIMENSION
						|| originalHeight > MAX_DIMENSION) {
					// Integer division picks the sample size from the larger overshoot. For
					// example, 4000x3000 gives max(3, 2) = 3, about 1333x1000, which
					// validateBitmapSize later trims to fit MAX_DIMENSION.
					opts.inSampleSize = Math.max(originalWidth / MAX_DIMENSION,
							originalHeight / MAX_DIMENSION);
				}

				mBitmap = BitmapFactory.decodeFile(mPathName, opts);

				if (mPhotoOrientation != 0) {
					mBitmap = Utils.rotateBitmap(mBitmap, mPhotoOrientation);
				}

			} catch (Exception e) {
				// On any failure the error is only logged, and mBitmap keeps its previous value.
				Log.e(TAG, "doInBackground(): failed to load image", e);
			}

			return null;
		}

		// Runs on the UI thread after the decode; reset re-arms first-draw fitting for the new
		// bitmap.
		protected void onPostExecute(Void result) {

			reset();
			invalidate();
		}
	};
	}

	public void setFile(String path, int photoOrientation) {
		mPathName = path;
		mPhotoOrientation = photoOrientation;
		reset();
		// An AsyncTask instance runs only once, so each setFile call starts a new task.
		mTask.cancel(true);
		mTask = createTask();
		mTask.execute(null, null, null);
	}

	/**
	 * Returns whether a bitmap is now set; it is fitted on the next draw.
	 */
	public boolean setBitmap(Bitmap bitmap) {

		reset();

		mBitmap = bitmap;

		invalidate();

		return (null != mBitmap);
	}

	/**
	 * Scales down along the axis that overshoots most, keeping the aspect. For example, 1333x1000
	 * has aspect 1.33, above the square limit's 1, so scale = 1170/1333 gives about 1170x877.
	 */
	private void validateBitmapSize() {

		int bmWidth = mBitmap.getWidth();
		int bmHeight = mBitmap.getHeight();

		float bitmapAspect = (float) bmWidth / (float) bmHeight;

		Integer maxWidth = MAX_DIMENSION;
		Integer maxHeight = MAX_DIMENSION;

		float imageAspect = (float) maxWidth / (float) maxHeight;

		Log.d(TAG, String.format(
				"validateBitmapSize(): maxWidth:%d, maxHeight:%d, "
						+ "bitmapWidth:%d, bitmapHeight:%d", maxWidth,
				maxHeight, bmWidth, bmHeight));

		if (maxWidth < bmWidth || maxHeight < bmHeight) {

			Log.d(TAG,
					"validateBitmapSize(): Oversizing max texture size. Scaling down...");

			float scale = 1;

			if (bitmapAspect < imageAspect) {
				scale = (float) maxHeight / (float) bmHeight;
			} else {
				scale = (float) maxWidth / (float) bmWidth;
			}

			int newWidth = Math.min(maxWidth, (int) (bmWidth * scale));
			int newHeight = Math.min(maxHeight, (int) (bmHeight * scale));

			Log.d(TAG, String.format(
					"validateBitmapSize(): newWidth:%d, newHeight:%d",
					newWidth, newHeight));

			mBitmap = Bitmap.createScaledBitmap(mBitmap, newWidth, newHeight,
					false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Every event reaches the scale detector first; onMove then ignores moves while a pinch is
		// in progress, so panning and zooming don't fight.
		mScaleDetector.onTouchEvent(ev);

		switch (ev.getActionMasked()) {

		case MotionEvent.ACTION_DOWN:
			// Returning true on down makes the view receive the following move and up events.
			return onDown(ev.getX(), ev.getY());

		case MotionEvent.ACTION_MOVE:
			return onMove(ev.getX(), ev.getY());

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			return onUp(ev.getX(), ev.getY());

		default:
			return false;
		}
	}

	private boolean onDown(float x, float y) {

		Log.v(TAG, String.format("onDown(): x[%f], y[%f]", x, y));

		mLastTouchX = x;
		mLastTouchY = y;

		return true;
	}

	private boolean onMove(float x, float y) {

		Log.v(TAG, String.format("onMove(): x[%f], y[%f]", x, y));

		if (mScaleDetector.isInProgress() || null == mBitmap) {
			return true;
		}

		float dx = x - mLastTouchX;
		float dy = y - mLastTouchY;

		mLastTouchX = x;
		mLastTouchY = y;

		setupTransation(dx, dy);

		invalidate();

		return true;
	}

	private boolean onUp(float x, float y) {

		Log.v(TAG, String.format("onUp(): x[%f], y[%f]", x, y));

		return true;
	}

	/**
	 * Computes the frame and fits the bitmap to cover it. For example, a 1080x1500 view at aspect
	 * 1.5 has a frame 720 high, from 390 to 1110. A 1170x877 bitmap (ratio 1.33, below the frame's
	 * 1.5) gets scale 1080/1170 ≈ 0.923 and height ≈ 809.5, so y ≈ 44.8. The bitmap then sits at
	 * 345.2, overhanging the frame equally above and below.
	 */
	private void initDataDurringFirsRender() {

		if (mBitmap != null) {

			float mFrameH = (1.0f * getWidth()) / mAspect;
			mMarginTop = (getHeight() - mFrameH) / 2f;
			mMarginBottom = mMarginTop + mFrameH;

			float mBitmapWidth = mBitmap.getWidth();
			float mBitmapHeight = mBitmap.getHeight();

			float mImageRatio = mBitmapWidth / mBitmapHeight;
			float mFrameRatio = ((float) getWidth())
					/ (float) (mMarginBottom - mMarginTop);

			// A relatively wider image is fitted by height and a taller one by width, so the
			// scaled image covers the whole frame on both axes.
			if (mImageRatio > mFrameRatio) {

				mScale = (float) (mMarginBottom - mMarginTop) / mBitmapHeight;

			} else {

				mScale = ((float) getWidth()) / mBitmapWidth;
			}

			mMinScale = mScale;

			float y = (mBitmapHeight * mMinScale - (mMarginBottom - mMarginTop)) / 2f;

			setupTransation(0, mMarginTop - y);

			createMatrix(0, 0, mScale);
		}
	}

	/**
	 * Maps the full bitmap onto the rectangle at mLastBitmapPosX/Y with the current scaled size;
	 * onDraw draws with this matrix.
	 */
	private void createMatrix(float x, float y, float scale) {
		mMatrix = new Matrix();
		mMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap
				.getHeight()), new RectF(mLastBitmapPosX, mLastBitmapPosY,
				mLastBitmapPosX + mCurrentWidth, mLastBitmapPosY
						+ mCurrentHeight), Matrix.ScaleToFit.FILL);
	}

	/**
	 * Applies a drag delta and clamps it so the scaled bitmap covers the view's width and the
	 * frame's height. For example, with the frame at 390..1110 and the bitmap top at 345.2,
	 * dragging down 100 would give 445.2, past 390, so the top snaps to 390.
	 */
	private void setupTransation(float dx, float dy) {

		mCurrentWidth = mBitmap.getWidth() * mScale;
		mCurrentHeight = mBitmap.getHeight() * mScale;

		// if (left margin > left edge device screen)
		if (mLastBitmapPosX + dx > 0) {
			mLastBitmapPosX = 0;
		}

		// else if (right position bitmap	< right edge screen)
		else if (mLastBitmapPosX + dx + mCurrentWidth < getWidth()) {
			mLastBitmapPosX = getWidth() - mCurrentWidth;
		}

		else {
			mLastBitmapPosX = mLastBitmapPosX + dx;
		}

		// keep the bitmap covering the 'frame window' vertically
		if (mLastBitmapPosY + dy > mMarginTop) {
			mLastBitmapPosY = mMarginTop;
		}

		else if (mLastBitmapPosY + dy + mCurrentHeight < mMarginBottom) {
			mLastBitmapPosY = mMarginBottom - mCurrentHeight;
		}

		else {
			mLastBitmapPosY = mLastBitmapPosY + dy;
		}

		createMatrix(mLastBitmapPosX, mLastBitmapPosY, mScale);
	}

	/**
	 * Clamps the scale, then shifts by half the size change so the bitmap grows around its center.
	 * For example, a width of 1080 doubling to 2160 gives dw = -1080 and a shift of -540, so X
	 * becomes -540.
	 */
	private void setupScale(float scale) {

		mScale = scale;
		mScale = Math.max(mMinScale, Math.min(mScale, mMaxScale));

		float dw = mCurrentWidth - mBitmap.getWidth() * mScale;
		float dh = mCurrentHeight - mBitmap.getHeight() * mScale;

		mCurrentWidth = mBitmap.getWidth() * mScale;
		mCurrentHeight = mBitmap.getHeight() * mScale;

		setupTransation(dw / 2, dh / 2);
	}

	private boolean mInstagramStyle;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Instagram style makes the view square, using the width from the measure spec for both
		// sides.
		if (mInstagramStyle) {

			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);

			if (width != height) {
				setMeasuredDimension(width, width);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Log.v(TAG, "onDraw()");

		if (mBitmap == null) {
			return;
		}

		if (mFirstDraw) {
			mFirstDraw = false;
			// check, if bitmap length exceed the texture max size
			validateBitmapSize();
			initDataDurringFirsRender();
		}

		/**
		 * Draw image with performed scale(matrix transformation).
		 */

		canvas.drawBitmap(mBitmap, mMatrix, mPaintBitmap);

		/**
		 * Draw dark color areas, same size as pre-computet during computing new
		 * position of bitmap ('frame window').
		 */

		int width = getWidth();
		int height = getHeight();

		if (mCircleBorder) {

			// The offscreen mask and its clearing paint are created once, sized to the view at
			// that draw.
			if (!(mCircleBitmap != null)) {

				mCircleBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
						Bitmap.Config.ARGB_8888);

				eraserPaint = new Paint();
				eraserPaint.setColor(Color.WHITE);
				eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			}

			final Canvas circleCanvas = new Canvas(mCircleBitmap);
			mCircleBitmap.eraseColor(Color.TRANSPARENT);
			// Fills the mask with the dim color, then CLEAR punches a transparent circle centered
			// on the frame, so only the area outside the circle is darkened.
			circleCanvas.drawColor(DISABLE_AREA_COLOR);
			circleCanvas.drawCircle(width / 2, (mMarginBottom + mMarginTop) / 2,
					(width - 2) / 2, eraserPaint);

			canvas.drawBitmap(mCircleBitmap, 0, 0, null);

		} else {

			// upper band
			canvas.drawRect(0, 0, width, mMarginTop, mPaintDisableArea);

			// lower band
			canvas.drawRect(0, mMarginBottom, width, height, mPaintDisableArea);

			if (!mInstagramStyle) {
				// Offsets by half the stroke so the border line lies inside the frame band.
				int sf = FRAME_WIDTH / 2;
				canvas.drawRect(sf, mMarginTop + sf, width - sf, mMarginBottom
						- sf, mPaintBorder);
			}
		}
	}

	/**
	 * Return selected area rectangle by user on image.
	 * 
	 * @param rect
	 */
	public boolean getCropRect(RectF rect) {

		if (null != mBitmap) {

			// After clamping, X is at most zero, so its absolute value is how far the bitmap
			// extends left of the view.
			float x = Math.abs(mLastBitmapPosX);

			// Dividing view coordinates by mScale gives bitmap pixels, clipped to the bitmap. For
			// example, X = -540 at scale 1.846 gives left ≈ 292.5 and right ≈ 877.6.
			rect.left = Math.max(x / mScale, 0);
			rect.top = Math.max((mMarginTop - mLastBitmapPosY) / mScale, 0);
			rect.right = Math.min((x + getWidth()) / mScale,
					mBitmap.getWidth());
			rect.bottom = Math.min(
					(mMarginBottom + (-mLastBitmapPosY)) / mScale,
					mBitmap.getHeight());

			return true;
		}

		return false;
	}

	/**
	 * Gets image from (only on one) screenshot dosn't change current screen.
	 * 
	 * @return img
	 */

	public Bitmap getCropImageFromView() {

		Bitmap cropImg = null;

		// Crops from the rendered view through the drawing cache, so the cache holds the drawn
		// overlay as well as the image, rather than cropping the source bitmap.
		this.setDrawingCacheEnabled(true);

		if (UiUtils.isMobile(getContext())) {

			try {

				// Insets the frame crop: it starts 2*pad in and is 3*pad smaller, e.g. 8 px in and
				// 12 px narrower when the border is shown.
				final int pad = (mInstagramStyle ? 0 : FRAME_WIDTH);

				cropImg = Bitmap.createBitmap(getDrawingCache(), pad * 2,
						(int) mMarginTop + pad * 2, getWidth() - (pad * 3),
						(int) (mMarginBottom - mMarginTop) - (pad * 3));

			} catch (Exception e) {

				// If the frame crop throws, falls back to the middle half of a landscape cache or
				// the top half of a portrait one.
				if (getDrawingCache().getWidth() >= getDrawingCache()
						.getHeight()) {

					cropImg = Bitmap.createBitmap(getDrawingCache(),
							(getWidth() / 4), 0, getWidth() - (getWidth() / 2),
							getHeight());

				} else {

					cropImg = Bitmap.createBitmap(getDrawingCache(), 0, 0,
							getWidth(), getHeight() / 2);
				}
			}

		} else {

			if (getDrawingCache().getWidth() >= getDrawingCache().getHeight()) {

				cropImg = Bitmap.createBitmap(getDrawingCache(),
						(getWidth() / 4), 0, getWidth() - (getWidth() / 2),
						getHeight());

			} else {

				cropImg = Bitmap.createBitmap(getDrawingCache(), 0, 0,
						getWidth(), getHeight() / 2);
			}
		}

		this.setDrawingCacheEnabled(false);

		return cropImg;
	}

	public Bitmap getCropImageFromSourceBitmap() {

		Bitmap cropImg = null;

		if (null != mBitmap) {

			RectF area = new RectF();

			if (getCropRect(area)) {

				// Rect edges are truncated to ints, so the crop can be up to a pixel smaller than
				// the float rect.
				cropImg = Bitmap.createBitmap(mBitmap, (int) area.left,
						(int) area.top, (int) area.width(), (int) area.height());
			}

		}

		return cropImg;
	}

	public Bitmap getSourceImage() {
		return mBitmap;
	}

	public void setInstagramStyle() {
		mInstagramStyle = true;
		// Dereferences getLayoutParams, so this must be called only once the view has layout
		// params, e.g. after it is added to a parent.
		getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
