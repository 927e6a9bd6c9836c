/*
 * Autocomplete text field that draws with Proxima Nova font files picked from the text style, and
 * adds one pixel of bottom padding when the text is larger than the font_xsmall dimension.
 * Construction reads textStyle, installs the matching font, then routes padding through the
 * overridden setPadding. That override keeps the unadjusted bottom in mOriginalPaddingBottom. Text
 * size and appearance changes rebuild padding from that value, so the extra pixel is recomputed
 * rather than added again.
 */
package net.quamera.business.lib.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

import net.quamera.business.lib.R;
import net.quamera.business.lib.utils.FontUtils;

public class BaseProximaEditText extends AutoCompleteTextView {

	private int mOriginalPaddingBottom;

	private KeyboardListener mKeyboardListener;

	public BaseProximaEditText(Context context) {
		super(context);
		initView(null);
	}

	public BaseProximaEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public BaseProximaEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(attrs);
	}

	/**
	 * Callers register it with setKeyboardListener to hear back presses before the input method
	 * handles them.
	 */
	public static interface KeyboardListener {

		public void onBackPressed();
	}

	private void initView(AttributeSet attrs) {
		confWithAttributes(attrs);
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning true consumes the menu key before the input method or the view can react.
		case KeyEvent.KEYCODE_MENU:
			return true;
		// With no break, back notifies the listener and then falls through to return false, so the
		// input method still handles it, for example by closing the keyboard.
		case KeyEvent.KEYCODE_BACK:
			if (mKeyboardListener != null) {
				mKeyboardListener.onBackPressed();
			}
		}
		return false;
	}

	private void confWithAttributes(AttributeSet attrs) {
		int style = 0;
		if (this.getTypeface() != null) {
			style = this.getTypeface().getStyle();
		}
		if (attrs != null) {
			// An android:textStyle set in XML overrides the style of the typeface taken from the
			// theme.
			style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", style);
		}
		this.setTypeface(null, Typeface.NORMAL);
		// The style is passed through here, so the platform may add synthetic bold or skew when
		// the chosen font file lacks it.
		this.setTypeface(selectTypeface(style), style);
	}

	/**
	 * ITALIC maps to the light file; BOLD_ITALIC and any unknown value fall to the bold file.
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
		// Stored before adjustment: a bottom of 14 with text above font_xsmall is applied as 15
		// but kept as 14.
		mOriginalPaddingBottom = bottom;
		try {
			if (getTextSize() > getResources().getDimensionPixelSize(R.dimen.font_xsmall)) {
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
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), mOriginalPaddingBottom);
	}

	public void setKeyboardListener(KeyboardListener l) {
		mKeyboardListener = l;
	}

	@Override
	public void setTypeface(Typeface tf) {
		if (tf == null) {
			super.setTypeface(tf);
		} else {
			// Only the style of the given typeface is kept; its font is replaced by the matching
			// Proxima file.
			super.setTypeface(selectTypeface(tf.getStyle()));
		}
	}

	/**
	 * Sets typeface for text.
	 *
	 * @param style Typeface style, one of Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC
	 */
	public void setTextStyle(int style) {
		setTypeface(null, Typeface.NORMAL);
		setTypeface(selectTypeface(style), style);
	}

	/**
	 * Returning true lets filtering, and so the suggestion list, run at any text length, including
	 * none.
	 */
	@Override
	public boolean enoughToFilter() {
		// make getFilter() displaying auto-complete for any number of characters
		return true;
	}

}
