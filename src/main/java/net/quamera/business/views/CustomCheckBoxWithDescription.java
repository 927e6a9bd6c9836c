/*
 * Compound view of a check box with a label and an optional description line. The whole row
 * toggles the box when tapped. init reads text, description, checked state and button drawable
 * from the CustomCheckBox XML attributes. The public setters and getters pass straight through to
 * the inner check box and text views.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewCustomCheckboxWithDescriptionBinding;

public class CustomCheckBoxWithDescription extends LinearLayout {

	private ViewCustomCheckboxWithDescriptionBinding binding;

	public CustomCheckBoxWithDescription(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public CustomCheckBoxWithDescription(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CustomCheckBoxWithDescription(Context context) {
		super(context);
		init(null);
	}

	/**
	 * Without an attribute set, as in the code-only constructor, the layout defaults stand and
	 * only the click handler is added.
	 */
	private void init(AttributeSet attributeSet) {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_custom_checkbox_with_description, this, true);

		if (attributeSet != null) {
			// The view's style attribute is applied as the label's text appearance.
			binding.text.setTextAppearance(getContext(), attributeSet.getStyleAttribute());

			// Each attribute is applied only when present, so missing ones keep the inflated
			// layout's values.
			TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.CustomCheckBox, 0, 0);
			if (a.hasValue(R.styleable.CustomCheckBox_android_text)) {
				binding.text.setText(a.getString(R.styleable.CustomCheckBox_android_text));
			}
			if (a.hasValue(R.styleable.CustomCheckBox_description)) {
				setDescription(a.getString(R.styleable.CustomCheckBox_description));
			}
			if (a.hasValue(R.styleable.CustomCheckBox_android_checked)) {
				binding.checkBox.setChecked(a.getBoolean(R.styleable.CustomCheckBox_android_checked, false));
			}
			if (a.hasValue(R.styleable.CustomCheckBox_android_button)) {
				binding.checkBox.setButtonDrawable(a.getResourceId(R.styleable.CustomCheckBox_android_button, 0));
			}
			// The typed array is recycled only after the last read.
			a.recycle();
		}

		// Tapping anywhere on the row flips the box, which fires the box's change listener.
		setOnClickListener(v -> binding.checkBox.toggle());
	}

	/**
	 * Sets the state through the inner check box's own method of this name.
	 */
	public void setCheckedWithoutNotify(boolean checked) {
		binding.checkBox.setCheckedWithoutNotify(checked);
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		binding.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	public void setChecked(boolean checked) {
		binding.checkBox.setChecked(checked);
	}

	public boolean isChecked() {
		return binding.checkBox.isChecked();
	}

	public void setText(int resId) {
		binding.text.setText(resId);
	}

	public void setText(CharSequence text) {
		binding.text.setText(text);
	}

	/**
	 * Setting a description also makes the sub-text visible; nothing in this class hides it again.
	 */
	public void setDescription(int resId) {
		binding.subText.setVisibility(VISIBLE);
		binding.subText.setText(resId);
	}

	public void setDescription(CharSequence text) {
		binding.subText.setVisibility(VISIBLE);
		binding.subText.setText(text);
	}
}
