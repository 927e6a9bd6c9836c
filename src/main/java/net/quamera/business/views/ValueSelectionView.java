/*
 * Shows a field with the current value that opens and closes an inline ValuePickerView. assign
 * loads the picker's values and an optional preselection. From then on, every picker change
 * rewrites the field's text, and opening the picker refreshes it as well. getCurrentValue reads
 * the value straight from the picker.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.views.EditTextInterface;

public class ValueSelectionView extends LinearLayout {

	private EditTextInterface mCurrent;
	private View mPickerLayout;
	private ValuePickerView mPickerView;

	/**
	 * The picker layout's visibility is the only open or closed state, and the field's activated
	 * flag is kept in step with it.
	 */
	private OnClickListener mOnCurrentClickListener = new OnClickListener() {
		@Override
		public void onClick(final View view) {
			if (mPickerLayout.getVisibility() == View.GONE) {
				mPickerLayout.setVisibility(View.VISIBLE);
				mCurrent.setActivated(true);

				// Refreshing when the picker opens fills in the label when assign was called with
				// showPicker false, which left the field without text.
				mCurrent.setText(mPickerView.getCurrentLabel());
			} else {
				mPickerLayout.setVisibility(View.GONE);
				mCurrent.setActivated(false);
			}
		}
	};

	private ValuePickerView.OnValueChangeListener mOnValueChangeListener = new ValuePickerView.OnValueChangeListener() {
		@Override
		public void onValueChanged(final int position) {
			mCurrent.setText(mPickerView.getCurrentLabel());
		}
	};

	public ValueSelectionView(final Context context) {
		super(context);

		init();
	}

	public ValueSelectionView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public ValueSelectionView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_value_selection, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mCurrent = findViewById(R.id.valueSelectionCurrent);
		mPickerLayout = findViewById(R.id.valueSelectionPickerLayout);
		mPickerView = findViewById(R.id.valueSelectionPickerView);
	}

	private void confViews() {
		mPickerView.setPickerWidthMatchParent();

		mCurrent.setOnClickListener(mOnCurrentClickListener);
	}

	public void assign(final List<ValuePickerView.ValuePickerData> pickableValues, final Integer currentValueID, final boolean showPicker) {
		mPickerView.setPickableValues(pickableValues);
		if (currentValueID != null) {
			mPickerView.select(currentValueID, false);
		}
		if (showPicker) {
			mCurrent.setText(mPickerView.getCurrentLabel());
		}

		// The change listener is registered only here, so the field's text follows picker changes
		// only after the first assign.
		mPickerView.setOnValueChangeListener(mOnValueChangeListener);
	}

	/**
	 * The value comes back as Object, so callers must check its type; SubscriptionSelectionView
	 * does this before casting.
	 */
	public Object getCurrentValue() {
		return mPickerView.getCurrentValue();
	}
}
