/*
 * Radio button that can change state without notifying its listener and can be made impossible to
 * uncheck by toggling.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class CustomRadioButton extends AppCompatRadioButton {

	public CustomRadioButton(Context context) {
		super(context);
	}

	public CustomRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The listener is kept so setCheckedWithoutNotify can put it back after detaching it.
	 */
	private OnCheckedChangeListener listener;
	private boolean notUncheckable;

	@Override
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
		super.setOnCheckedChangeListener(listener);
	}

	/**
	 * Detaches the listener, sets the state, then reattaches it, so this change fires no callback.
	 */
	public void setCheckedWithoutNotify(boolean checked) {
		super.setOnCheckedChangeListener(null);
		setChecked(checked);
		super.setOnCheckedChangeListener(listener);
	}

	public void setNotUncheckable(boolean notUncheckable) {
		this.notUncheckable = notUncheckable;
	}

	/**
	 * With the flag set, toggling a checked button does nothing; unchecked buttons still toggle
	 * on.
	 */
	@Override
	public void toggle() {
		if (notUncheckable && isChecked()) {
			return;
		} else {
			super.toggle();
		}
	}
}
