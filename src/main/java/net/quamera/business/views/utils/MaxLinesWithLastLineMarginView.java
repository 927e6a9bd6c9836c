/*
 * Draws a string wrapped to the drawn width and cut to a set number of lines, ending in an
 * ellipsis. The ellipsis width is narrowed by a right margin for the last line. draw stores the
 * settings, estimates the height from the line count and invalidates. onMeasure forces that
 * height, and onDraw builds a fresh StaticLayout on each pass. When fixedLines is false, onDraw
 * replaces the height with the real laid-out height and requests layout again, so the view shrinks
 * or grows to fit the text.
 */
package net.quamera.business.views.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.utils.FontUtils;
import net.quamera.business.lib.utils.StringJavaUtils;

public class MaxLinesWithLastLineMarginView extends View {

    /**
     * Used in both the height estimate in draw and the StaticLayout spacing, so the estimate
     * matches the drawn lines.
     */
    private float LINE_SPACING_MULT = 1.5f;
    private TextPaint textPaint;
    private float lineHeight;
    private int height;
    private String text;
    private int lines;
    private boolean fixedLines;
    private int lastLineRightMargin;
    private Rect rect;

    public MaxLinesWithLastLineMarginView(Context context) {
        super(context);
        init();
    }

    public MaxLinesWithLastLineMarginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaxLinesWithLastLineMarginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontUtils.getTypefaceRegular(getContext()));
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_very_dark));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_reg_small));
        textPaint.setTextAlign(Paint.Align.LEFT);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        lineHeight = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading;
        // The line height is descent minus ascent, without leading.
        lineHeight = textPaint.descent() - textPaint.ascent();

        rect = new Rect();
    }

    public void draw(String text, int lines, boolean fixedLines, int lastLineRightMargin) {
        this.text = text;
        this.lines = lines;
        this.fixedLines = fixedLines;
        this.lastLineRightMargin = lastLineRightMargin;

        height = (int) (lineHeight + (lines - 1) * lineHeight * LINE_SPACING_MULT);

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is kept from the parent's measurement, but the height is replaced by the
        // stored height, which is 0 until draw has been called.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The width comes from the canvas clip bounds, and nothing is drawn when the text is empty
        // or that width is not positive.
        canvas.getClipBounds(rect);
        int cWidth = rect.width();

        if (StringJavaUtils.isNullOrEmpty(text) || cWidth <= 0) {
            return;
        }

        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, cWidth);
        builder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, LINE_SPACING_MULT)
                .setIncludePad(false)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setEllipsizedWidth(cWidth - lastLineRightMargin)
                .setMaxLines(lines);

        StaticLayout sl = builder.build();
        if (sl != null) {
            sl.draw(canvas);
            // When lines are not fixed, the real layout height replaces the estimate.
            // requestLayout makes onMeasure apply it, which triggers another draw pass.
            if (!fixedLines) {
                height = sl.getHeight();
                requestLayout();
            }
        }
    }
}
