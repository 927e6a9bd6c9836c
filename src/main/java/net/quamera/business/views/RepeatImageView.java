/*
 * A RelativeLayout that paints its whole area with one drawable tiled through a BitmapShader.
 * confView reads the styleable attributes once during construction: the tile mode for each axis,
 * whether to size the view to the image, and the image resource. It decodes that image and sets it
 * on the shared Paint. onMeasure uses the scaled bitmap size to clamp or fill the parent's spec,
 * and onDraw floods the canvas with that paint before the children are drawn.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.common.base.utils.StringUtils;

public class RepeatImageView extends RelativeLayout {

    // *****************************************************************************************************************
    //! CONSTANTS
    // *****************************************************************************************************************

    private static final String TAG = RepeatImageView.class.getSimpleName();

    private static final String TILE_MODE_REPEAT = "repeat";
    /**
     * Only this value is compared against the attribute strings; any other value leaves an axis on
     * REPEAT.
     */
    private static final String TILE_MODE_MIRROR = "mirror";

    // *****************************************************************************************************************
    //! MEMBER VARIABLES
    // *****************************************************************************************************************

    private Shader.TileMode mTileModeX = Shader.TileMode.REPEAT;
    private Shader.TileMode mTileModeY = Shader.TileMode.REPEAT;
    /**
     * Overwritten in confView from attribute index 0, which also defaults to true.
     */
    private boolean mAdjustImageSize = true;

    /**
     * Holds the tiling shader once an image is loaded; without an image it has no shader, and
     * onDraw fills with the Paint's default colour.
     */
    private Paint mPaint = new Paint();
 
    /**
     * Image size in screen pixels; both stay 0 when no image is set, which turns off size
     * adjustment in onMeasure.
     */
    private int mImageWidth = 0;
    private int mImageHeight = 0;
 
    // *****************************************************************************************************************
    //! CONSTRUCTORS
    // *****************************************************************************************************************

    public RepeatImageView(Context context) {
        super(context);
        confView(null);
    }

    public RepeatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        confView(attrs);
    }

    public RepeatImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        confView(attrs);
    }
 
    // *****************************************************************************************************************
    //! OVERRIDDEN METHODS
    // *****************************************************************************************************************

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs the normal RelativeLayout measure first, so getMeasuredWidth and getMeasuredHeight
        // hold the child-based size that serves as a floor below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
 
        // Adjusts the size only when enabled and once a bitmap has been loaded; otherwise the parent's spec stands.
        if (mAdjustImageSize && mImageHeight > 0 && mImageWidth > 0) {
            switch (widthMode) {
                case MeasureSpec.AT_MOST:
                    // AT_MOST takes the smaller of the limit and the image, e.g. a 500-pixel limit
                    // with a 120-pixel tile gives 120; UNSPECIFIED takes the image size; EXACTLY
                    // keeps the parent's size.
                    widthSize = widthSize < mImageWidth ? widthSize : mImageWidth;
                    break;
                case MeasureSpec.EXACTLY:
                    // Nothing to do here
                    break;
                case MeasureSpec.UNSPECIFIED:
                    widthSize = mImageWidth;
                    break;
            }

            switch (heightMode) {
                case MeasureSpec.AT_MOST:
                    heightSize = heightSize < mImageHeight ? heightSize : mImageHeight;
                    break;
                case MeasureSpec.EXACTLY:
                    // Nothing to do here
                    break;
                case MeasureSpec.UNSPECIFIED:
                    heightSize = mImageHeight;
                    break;
            }
        }
 
        // Never go below the size already measured by the layout itself.
        widthSize = Math.max(widthSize, getMeasuredWidth());
        heightSize = Math.max(heightSize, getMeasuredHeight());
 
        // Example: AT_MOST 500, a 120-pixel tile and children measured at 80 give max(120, 80) =
        // 120.
        setMeasuredDimension(widthSize, heightSize);
    }
 
    @Override
    protected void onDraw(Canvas canvas) {
        if (mPaint != null) {
            // drawPaint fills the whole clip, so the tiled image covers the entire view behind its
            // children.
            canvas.drawPaint(mPaint);
        }
    }
 
    // *****************************************************************************************************************
    //! PRIVATE METHODS
    // *****************************************************************************************************************

    private void confView(AttributeSet attrs) {
        int resId;
        String tileModeName;
        Resources resources;
 
        // A ViewGroup skips onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false);
 
        // attrs is null from the one-argument constructor, so every read below then gets its
        // default; indices 0 to 3 are attribute positions in R.styleable.RepeatImageView as used
        // here.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RepeatImageView, 0, 0);
        
        // tile mode x
        tileModeName = a.getString(2);
        // The comparison is exact and case-sensitive; null or any other string keeps REPEAT.
        if (tileModeName != null && tileModeName.equals(TILE_MODE_MIRROR))
            mTileModeX = Shader.TileMode.MIRROR;
 
        // tile mode y
        tileModeName = a.getString(3);
        if (tileModeName != null && tileModeName.equals(TILE_MODE_MIRROR))
            mTileModeY = Shader.TileMode.MIRROR;
 
        // adjust image size
        mAdjustImageSize = a.getBoolean(0, true);
 
        // image
        resId = a.getResourceId(1, 0);
        // A resource id of 0 means no image was given, which leaves the paint without a shader.
        if (resId != 0) {
            resources = getResources();
 
            DisplayMetrics displaymetrics = resources.getDisplayMetrics();
 
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
 
            // getScaledWidth and getScaledHeight convert from the bitmap's density to the
            // display's, so onMeasure compares sizes in screen pixels.
            mImageWidth = bitmap.getScaledWidth(displaymetrics);
            mImageHeight = bitmap.getScaledHeight(displaymetrics);
 
            // Built only after both tile modes are read, because the shader takes them at
            // construction.
            BitmapShader bitmapShader = new BitmapShader(bitmap, mTileModeX, mTileModeY);
 
            mPaint.setShader(bitmapShader);
        }
        // Returns the TypedArray for reuse; no reads may follow this call.
        a.recycle();
 
        Log.v(TAG, StringUtils.formatSafe("confView(): width[%d], height[%d]", mImageWidth, mImageHeight));
    }
 
 }
