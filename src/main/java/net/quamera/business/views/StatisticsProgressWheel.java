/*
 * Draws a circular progress gauge made of a full rim circle and a clockwise arc that starts at
 * twelve o'clock. The arc sweeps mProgress degrees, scaled by mAnimationProgress, with a small dot
 * at its start, a marker drawable at its end, a centred percentage label and an optional second
 * line of text below the label. The constructor reads the XML attributes once. Paint colours,
 * stroke widths and the typeface are applied only in onSizeChanged, which first computes the
 * square drawing bounds. The progress setters change the sweep, while setAnimationProgress scales
 * the sweep, the label value and the alpha together, and each one triggers a redraw.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringUtils;

public class StatisticsProgressWheel extends View {

    /**
     * Both stay zero until onSizeChanged reports the real size.
     */
    private int mLayoutHeight = 0;
    private int mLayoutWidth = 0;

    private int mBarLength = 60;
    private int mBarWidth = 20;
    private int mRimWidth = 20;
    private int mTextSize = 20;
    private int mBottomTextSize = 20;

    /**
     * Initial values are overwritten in setupBounds with the view padding plus half of the extra
     * space on the longer side.
     */
    private int mPaddingTop = 5;
    private int mPaddingBottom = 5;
    private int mPaddingLeft = 5;
    private int mPaddingRight = 5;

    private int mBarColor = 0xAA000000; //semi transparent black
    private int mCircleColor = 0x00000000; //TRANSPARENT black
    private int mRimColor = 0xAADDDDDD;
    private int mTextColor = 0xFF000000;
    private int mBottomTextColor = 0xFF000000;

    private Paint mBarPaint = new Paint();
    private Paint mCirclePaint = new Paint();
    private Paint mRimPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Paint mBottomTextPaint = new Paint();
    private RectF mCircleBounds = new RectF();
    private Paint mZeroCirclePaint = new Paint();

    /**
     * The dot's radius and colour come from app resources in parseAttributes, not from XML
     * attributes.
     */
    private int mZeroCircleRadius;

    private Drawable mMarker;
    private int mMarkerWidth;

    private int mBottomTextOffset;

    /**
     * Values outside 0-360 are not clamped: 180 is shown as 50%, and 720 would draw a full circle
     * labelled 200%.
     */
    int mProgress = 0; // 0-360
    /**
     * onDraw replaces this text with the computed percentage on every frame.
     */
    private String mText = "";
    private String mBottomText = "";

    /**
     * 1 shows the gauge fully; lower values shrink the sweep, the percentage and the alpha in
     * proportion.
     */
    private float mAnimationProgress = 1.0f;

    public StatisticsProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The numeric indices used in parseAttributes are positions in this styleable array.
        TypedArray att = context.obtainStyledAttributes(attrs, R.styleable.StatisticsProgressWheel);
        parseAttributes(att);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds must be computed before drawing, because mCircleBounds is empty until this
        // runs.
        this.mLayoutWidth = w;
        this.mLayoutHeight = h;
        setupBounds();
        setupPaints();
        invalidate();
    }

    private void setupPaints() {
        mBarPaint.setColor(mBarColor);
        mBarPaint.setAntiAlias(true);
        mBarPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is centred on the arc path, so half of it lies outside mCircleBounds.
        mBarPaint.setStrokeWidth(this.mBarWidth);

        mRimPaint.setColor(mRimColor);
        mRimPaint.setAntiAlias(true);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(this.mRimWidth);

        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mTextPaint.setColor(mTextColor);
        mTextPaint.setTypeface(FontUtils.get("fonts/proximanova_regular.ttf", getContext()));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);

        mBottomTextPaint.setColor(mBottomTextColor);
        mBottomTextPaint.setTypeface(FontUtils.get("fonts/proximanova_regular.ttf", getContext()));
        mBottomTextPaint.setStyle(Paint.Style.FILL);
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setTextSize(mBottomTextSize);
    }

    /**
     * For a 300x200 view with no padding, minValue is 200 and xOffset is 100, so 50 px is added on
     * the left and right; integer division drops one pixel when the offset is odd.
     */
    private void setupBounds() {
        // Width should equal to Height, find the min value to setup the circle
        int minValue = Math.min(mLayoutWidth, mLayoutHeight);

        // Calc the Offset if needed
        int xOffset = mLayoutWidth - minValue;
        int yOffset = mLayoutHeight - minValue;

        // Add the offset
        mPaddingTop = this.getPaddingTop() + (yOffset / 2);
        mPaddingBottom = this.getPaddingBottom() + (yOffset / 2);
        mPaddingLeft = this.getPaddingLeft() + (xOffset / 2);
        mPaddingRight = this.getPaddingRight() + (xOffset / 2);

        // The circle is inset by the larger of the bar width and half the marker width, so both
        // the stroke and the marker stay inside the view. For example, a bar width of 20 and a
        // marker width of 30 give an inset of 20.
        int halfWidth = Math.max(mBarWidth, mMarkerWidth / 2);

        // Right and bottom edges come from the measured w and h.
        mCircleBounds = new RectF(mPaddingLeft + halfWidth,
                mPaddingTop + halfWidth,
                mLayoutWidth - mPaddingRight - halfWidth,
                mLayoutHeight - mPaddingBottom - halfWidth);
    }

    private void parseAttributes(TypedArray a) {
        // getDimension returns pixels as a float, truncated here by the int cast, and the current
        // field value is the fallback when the attribute is absent.
        mBarWidth = (int) a.getDimension(7, mBarWidth);

        mRimWidth = (int) a.getDimension(10, mRimWidth);

        mBarColor = a.getColor(0, mBarColor);

        mBarLength = (int) a.getDimension(6, mBarLength);

        mTextSize = (int) a.getDimension(14, mTextSize);
        mTextColor = a.getColor(13, mTextColor);

        mRimColor = a.getColor(9, mRimColor);
        mCircleColor = a.getColor(4, mCircleColor);

        if (a.hasValue(12)) {
            mText = a.getString(12);
        }

        mTextSize = (int) a.getDimension(14, mTextSize);
        mTextColor = a.getColor(13, mTextColor);

        if (a.hasValue(1)) {
            mBottomText = a.getString(1);
        }
        mBottomTextSize = (int) a.getDimension(3, mBottomTextSize);
        mBottomTextColor = a.getColor(2, mBottomTextColor);

        // The zero dot, marker and text gap always come from resources, whatever the XML says.
        mZeroCirclePaint.setColor(
                ContextCompat.getColor(getContext(), R.color.statistics_time_booked_zero_circle));
        mZeroCircleRadius =
                getResources().getDimensionPixelOffset(R.dimen.statistics_time_booked_zero_circle_radius);
        mMarker = ContextCompat.getDrawable(getContext(), R.drawable.statistics_time_booked_marker);
        mMarkerWidth = getResources().getDimensionPixelOffset(R.dimen.statistics_time_booked_marker_width);
        mBottomTextOffset = getResources().getDimensionPixelOffset(R.dimen.offset_medium);
        // Recycling comes last because the TypedArray cannot be read after this call.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A sweep of 360 draws the complete rim, whatever the start angle.
        canvas.drawArc(mCircleBounds, 360, 360, false, mRimPaint);
        // -90 puts the start at the top, and positive sweeps run clockwise.
        canvas.drawArc(mCircleBounds, -90, mProgress * mAnimationProgress, false, mBarPaint);

        mZeroCirclePaint.setAlpha((int)(mAnimationProgress * 255));
        // The dot sits at the top centre of the bounds, which is exactly where the arc starts.
        canvas.drawCircle(mCircleBounds.centerX(), mCircleBounds.top, mZeroCircleRadius, mZeroCirclePaint);
        // With θ the animated sweep in radians, x = r·sinθ and y = r·cosθ measure from the centre,
        // with y upward. For example, progress 90 at full animation gives θ = π/2, x = r and y =
        // 0, which is the right-hand middle point.
        int x = (int) (mCircleBounds.width() / 2 * Math.sin((mProgress * mAnimationProgress * 2 * Math.PI) / 360));
        int y = (int) (mCircleBounds.width() / 2 * Math.cos((mProgress * mAnimationProgress * 2 * Math.PI) / 360));

        x = (int) (x + mCircleBounds.centerX());
        // Screen y grows downward, so y is negated before adding the centre.
        y = (int) (-y + mCircleBounds.centerY());
        // The marker is a square, mMarkerWidth on each side, centred on the arc's end point.
        mMarker.setBounds(
                x - mMarkerWidth/2,
                y - mMarkerWidth/2,
                x + mMarkerWidth/2,
                y + mMarkerWidth/2);
        mMarker.setAlpha((int)(255 * mAnimationProgress));
        mMarker.draw(canvas);

        Rect bounds = new Rect();
        // For example, progress 180 at animation 0.5 gives 180/360·100·0.5 = 25, shown as "25%".
        mText = Math.round(mProgress / 360d * 100d * mAnimationProgress) + "%";
        mTextPaint.getTextBounds(mText, 0, mText.length(), bounds);
        mTextPaint.setAlpha((int)(255 * mAnimationProgress));
        if (StringUtils.isNullOrEmpty(mBottomText)) {
            // Centres the text horizontally by its measured width, and puts the baseline half the
            // text height below the centre so the glyphs sit centred vertically.
            canvas.drawText(mText, this.getWidth() / 2 - bounds.width() / 2f,
                    this.getHeight() / 2 + bounds.height() / 2f, mTextPaint);
        } else {
            
            Rect bottomBounds = new Rect();
            mBottomTextPaint.getTextBounds(mBottomText, 0, mBottomText.length(), bottomBounds);
            
            // The main line, gap and bottom line are centred as one block, and the result is the
            // main line's baseline. For example, height 200 with text heights 40 and 20 and an
            // offset of 10 gives 100 − 35 + 40 = 105, and the bottom baseline is 105 + 10 + 20 =
            // 135.
            int mainTextStartY = this.getHeight() / 2 -
                    ( bounds.height() + bottomBounds.height() + mBottomTextOffset) / 2 + bounds.height();
            int bottomTextStartY = mainTextStartY + mBottomTextOffset + bottomBounds.height();

            // The translate and scale apply only to the bottom line; restore brings back the plain
            // canvas for the main text.
            canvas.save();
            // The canvas origin becomes the bottom line's baseline, raised by the part of its
            // height still hidden, so the line unfolds as the animation advances and collapses at
            // 0.
            canvas.translate(0, bottomTextStartY - ((1f - mAnimationProgress) * bottomBounds.height()));
            canvas.scale(1f, mAnimationProgress);
            canvas.drawText(mBottomText, this.getWidth() / 2 - bottomBounds.width() / 2f,
                    0, mBottomTextPaint);
            canvas.restore();

            canvas.drawText(mText, this.getWidth() / 2 - bounds.width() / 2f,
                    mainTextStartY, mTextPaint);
        }
    }

    /*
     * Increments the length of the inner arc by one degree
     */
    public void incrementProgress() {
        // There is no upper limit, so repeated calls can pass 360.
        this.mProgress++;
        setProgress(mProgress);
    }

    public void setProgress(int progress) {
        // The value is stored unchecked, and invalidate schedules onDraw to show it.
        this.mProgress = progress;
        invalidate();
    }

    /*
     * Sets the length of the inner arc in percent
     */
    public void setProgressPercetnage(int percent) {
        // Converts percent to degrees with truncation: 50 gives 180, and 33 gives 118.8, stored as
        // 118.
        this.mProgress = (int) (360 * (percent / 100d));
        setProgress(mProgress);
    }

    public void setAnimationProgress(float progress) {
        // Also used as an alpha multiplier (times 255), so the range 0-1 gives alpha values from
        // transparent to opaque.
        mAnimationProgress = progress;
        invalidate();
    }
}
