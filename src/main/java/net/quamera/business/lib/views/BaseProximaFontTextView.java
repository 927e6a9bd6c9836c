/*
 * AppCompat text view that draws with Proxima Nova font files picked from the text style, and adds
 * one pixel of bottom padding when the text size exceeds font_xsmall. Construction reads
 * textStyle, installs the matching font, then routes padding through the overridden setPadding,
 * which stores the unadjusted value in mOriginalPaddingBottom. Text size and appearance changes
 * restore padding from that stored value, so the extra pixel is recomputed rather than stacked.
 * confWithAttributes and setTextStyle pass NORMAL as the view style, so the weight comes from the
 * font file alone and no synthetic bold or skew is added.
 */
package net.quamera.business.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.quamera.business.lib.R;
import net.quamera.business.lib.utils.FontUtils;

public class BaseProximaFontTextView extends AppCompatTextView {

    /**
     * Contains original padding bottom value set from xml/code.
     */
    private int mOriginalPaddingBottom;

    public BaseProximaFontTextView(Context context) {
        super(context);
        initView(null);
    }

    public BaseProximaFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public BaseProximaFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        confWithAttributes(attrs);
        // Re-applies the current padding through the override so the extra-pixel check runs
        // against the configured text size.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    private void confWithAttributes(AttributeSet attrs) {

        int style = 0;

        if (this.getTypeface() != null) {
            style = this.getTypeface().getStyle();
        }

        if (attrs != null) {
            style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", style);
        }

        this.setTypeface(null, Typeface.NORMAL);
        this.setTypeface(selectTypeface(style), Typeface.NORMAL);
    }

    /**
     * ITALIC maps to the light file; BOLD_ITALIC and any unknown value use the bold file.
     */
    private Typeface selectTypeface(int style) {

        switch (style) {

            case Typeface.NORMAL:
                return FontUtils.get("fonts/proximanova_regular.ttf", getContext());

            case Typeface.BOLD:
                return FontUtils.get("fonts/proximanova_bold.ttf", getContext());

            case Typeface.ITALIC:
                return FontUtils.get("fonts/proximanova_light.ttf", getContext());

            default:
                return FontUtils.get("fonts/proximanova_bold.ttf", getContext());
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Kept before adjustment: a bottom of 10 with large text is applied as 11 but stored as
        // 10.
        mOriginalPaddingBottom = bottom;
        // text larger than font_xsmall gets one extra pixel of bottom padding
        try {
            if ((getTextSize()) > getResources().getDimensionPixelSize(R.dimen.font_xsmall)) {
                ++bottom;
            }
        } catch (Exception e) {
            // swallow any exception thrown by any Android View call here
        }
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Restores the stored bottom padding and re-runs the extra-pixel check for the new size.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), mOriginalPaddingBottom);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), mOriginalPaddingBottom);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        int[] resAttrs = new int[] { android.R.attr.textStyle };
        final TypedArray typeArray = context.obtainStyledAttributes(resId, resAttrs);
        // An appearance without textStyle yields 0, which selects the regular font.
        int fontType = typeArray.getInt(0, 0);
        // Re-selects the Proxima font after super, which may have replaced the typeface from the
        // appearance.
        setTextStyle(fontType);
        // Recycled once read, as TypedArray requires.
        typeArray.recycle();
        // The appearance can change the text size, so padding is rebuilt from the stored bottom.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), mOriginalPaddingBottom);
    }

    /**
     * Sets typeface for text.
     *
     * @param typeface Typeface style, one of Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC
     */
    public void setTextStyle(int typeface) {
        setTypeface(null, Typeface.NORMAL);
        setTypeface(selectTypeface(typeface), Typeface.NORMAL);
    }
}
