/*
 * A label and a value text inflated from view_text_with_label. When XML attributes are present,
 * init sets label text, a right-hand icon, alignment, regular typefaces, single-line ellipsizing,
 * large value text, the initial value and label caps. The public setters change the same two text
 * views afterwards.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewTextWithLabelBinding;
import net.quamera.business.lib.utils.FontUtils;

public class TextWithLabelView extends RelativeLayout {

	private ViewTextWithLabelBinding binding;

	public TextWithLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	public TextWithLabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public TextWithLabelView(Context context) {
		super(context);
		init(null);
	}

	private void init(AttributeSet attrs) {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_text_with_label, this, true);

		if (attrs != null) {
			// indices into R.styleable.TextWithLabelView
			TypedArray attributesArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextWithLabelView, 0, 0);
			if (attributesArray.hasValue(2)) {
				binding.label.setText(attributesArray.getString(2));
			}
			if (attributesArray.hasValue(1)) {
				// Icon goes in the right-hand drawable slot of the value text.
				binding.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, attributesArray.getResourceId(1, 0), 0);
			}
			if (attributesArray.hasValue(0)) {
				// Only CENTER and RIGHT change anything; LEFT, the default, and every other value
				// leave the layout as inflated.
				int gravity = attributesArray.getInt(0, Gravity.LEFT);
				switch (gravity) {
					// These casts assume both views sit in a LinearLayout parent.
					case Gravity.CENTER:
						((LinearLayout.LayoutParams) binding.text.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
						((LinearLayout.LayoutParams) binding.label.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
						binding.label.setAllCaps(false);
						binding.label.setTextAppearance(getContext(), R.style.TextSmall);
						// Color is set after setTextAppearance so the appearance cannot override
						// it.
						binding.label.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
						binding.text.setTextAppearance(getContext(), R.style.TextMediumSemiBold);
						break;
					case Gravity.RIGHT:
						((LinearLayout.LayoutParams) binding.text.getLayoutParams()).gravity = Gravity.RIGHT;
						((LinearLayout.LayoutParams) binding.label.getLayoutParams()).gravity = Gravity.RIGHT;
						break;
					default:
						break;
				}
			}
			// Index 6 switches the label, and index 8 the value text, to the regular typeface.
			if (attributesArray.getBoolean(6, false)) {
				binding.label.setTypeface(FontUtils.getTypefaceRegular(getContext()));
			}
			if (attributesArray.getBoolean(8, false)) {
				binding.text.setTypeface(FontUtils.getTypefaceRegular(getContext()));
			}
			// Index 3 forces one line with an end ellipsis on both views.
			if (attributesArray.getBoolean(3, false)) {
				binding.label.setSingleLine();
				binding.text.setSingleLine();
				binding.label.setEllipsize(TextUtils.TruncateAt.END);
				binding.text.setEllipsize(TextUtils.TruncateAt.END);
			}
			if (attributesArray.getBoolean(7, false)) {
				// Pixel unit because getDimensionPixelSize already converted the dimension, so it
				// isn't scaled twice.
				binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_xxlarge));
			}
			if (attributesArray.hasValue(4)) {
				setText(attributesArray.getString(4));
			}
			// Runs whenever attributes exist, defaulting to all caps when index 5 is absent.
			binding.label.setAllCaps(attributesArray.getBoolean(5, true));
			// Recycle is required after obtainStyledAttributes so the array can be reused.
			attributesArray.recycle();
		}
	}

	public void setText(CharSequence text) {
		binding.text.setText(text);
	}

	public CharSequence getText() {
		return binding.text.getText();
	}

	public void setLabel(String text) {
		binding.label.setText(text);
	}

	public void setLabel(@StringRes int resId) {
		binding.label.setText(resId);
	}

	/**
	 * Clears the left, top and bottom drawables, leaving only the right one.
	 */
	public void setImage(@DrawableRes int image) {
		binding.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, image, 0);
	}

}
