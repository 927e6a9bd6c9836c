/*
 * Text field that, while empty, draws an icon followed by a hint string in the middle of the view,
 * taking both from custom XML attributes, and that consumes the Enter key. Construction creates
 * the bounds rect and a paint copied from the field's own paint, then reads the attributes. onDraw
 * uses all of them after the normal text drawing.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import net.quamera.business.R;

/**
 * Special EditText with icon instead of hint (when empty field)
 */
public class CustomHintEditText extends EditText {

    /**
     * Prepended to the hint so there is a gap between the icon and the text.
     */
    private final String ICON_OFFSET = " ";
    private Bitmap mIcon;
    private String mHint;
    private Rect mBounds;
    private Paint mHintTextPaint;

    public CustomHintEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public CustomHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomHintEditText(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        initData();
        confWithAttrs(attrs);
    }

    private void initData() {
        mBounds = new Rect();
        // The copy is taken at construction, so the hint uses the field's text size as it was
        // then.
        mHintTextPaint = new TextPaint(getPaint());
    }

    private void confWithAttrs(AttributeSet attrs) {
        TypedArray a = getContext().
                obtainStyledAttributes(attrs, R.styleable.CustomHintEditText, 0, 0);

        // styleable indices: 0 hint, 1 icon
        int idIcon = a.getResourceId(1, 0);
        mIcon = BitmapFactory.decodeResource(getResources(), idIcon);

        mHint = a.getString(0);
        // Without a hint attribute mHint stays null, and onDraw then draws nothing extra.
        if (mHint != null) {
            mHint = ICON_OFFSET + mHint;
        }

        a.recycle();
    }

    /**
     * Swallows the enter key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true on both key down and key up consumes Enter, so it inserts no line break
        // and does not reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Swallows the enter key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getText().length() == 0 && mIcon != null && mHint != null && mHintTextPaint != null) {
            Rect clipBounds = canvas.getClipBounds();

            // The colour is read again on every draw, so the hint follows the hint colour for the
            // current state.
            mHintTextPaint.setColor(getCurrentHintTextColor());
            mHintTextPaint.getTextBounds(mHint, 0, mHint.length(), mBounds);

            int viewHeight = this.getHeight();
            int iconHeight = mIcon.getHeight();
            int iconWidth = mIcon.getWidth();

            int fullContentWidth = iconWidth + mBounds.width();

            float iconOffsetX = (float) mHintTextPaint.getFontMetrics().ascent / 2;
            // Centres the icon and text as one block: width 300, icon 40 and text 100 give a total
            // of 140, so iconX is left + 80 and textX is left + 120.
            int iconX = clipBounds.left + (this.getWidth() - fullContentWidth) / 2;
            int iconY = clipBounds.top + (viewHeight - iconHeight) / 2;

            int textX = iconX + iconWidth;
            // Ascent is negative, so subtracting half of it moves the baseline down: height 100
            // and ascent -20 give textY = top + 60.
            int textY = clipBounds.top + viewHeight / 2 - (int) iconOffsetX;

            canvas.drawBitmap(mIcon, iconX, iconY, null);
            canvas.drawText(mHint, textX, textY, mHintTextPaint);
        }
    }
}
