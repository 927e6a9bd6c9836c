package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.databinding.ThreeValuesPickerBinding;
import net.quamera.business.views.ValuePickerView.ValuePickerData;

/**
 * Hosts three value wheels and forwards their changes to one listener. Each position refers to the
 * list last set for that wheel.
 */
public class ThreeValuesPicker extends LinearLayout {

	private ThreeValuesPickerBinding binding;

	/**
	 * May be null. Changes are dropped while it is, which lets subclasses repopulate the wheels
	 * without reacting to them.
	 */
	private OnThreeValuesPickerDialogListener mOnThreeValuesPickerDialogListener;
	private List<ValuePickerData> mFirstListValues;
	private List<ValuePickerData> mSecondListValues;
	private List<ValuePickerData> mThirdListValues;

	public ThreeValuesPicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ThreeValuesPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ThreeValuesPicker(Context context) {
		super(context);
		init();
	}

	private void init() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.three_values_picker, this, true);
		binding.firstView.setOnValueChangeListener(mOnFirstValueChangeListener);
		binding.secondView.setOnValueChangeListener(mOnSecondValueChangeListener);
		binding.thirdView.setOnValueChangeListener(mOnThirdValueChangeListener);
		// Hide dividers on items near center (center means selected element)
		binding.firstView.setRightMargin(0);
		binding.secondView.setRightMargin(0);
		binding.thirdView.setLeftMargin(0);
	}

	/**
	 * Set listeners for first, second and third picker
	 * @param onThreeValuesPickerDialogListener Listener
	 */
	public void setOnThreeValuesPickerDialogListener(OnThreeValuesPickerDialogListener onThreeValuesPickerDialogListener) {
		mOnThreeValuesPickerDialogListener = onThreeValuesPickerDialogListener;
	}

	/**
	 * Sets first wheel values.
	 * @param values list of values
	 */
	public void setFirstListValues(List<ValuePickerData> values) {
		// The list is stored by reference.
		mFirstListValues = values;
		binding.firstView.setPickableValues(mFirstListValues);
	}

	/**
	 * Sets second wheel values.
	 * @param values list of values
	 */
	public void setSecondListValues(List<ValuePickerData> values) {
		mSecondListValues = values;
		binding.secondView.setPickableValues(mSecondListValues);
	}

	/**
	 * Sets third wheel values.
	 * @param values list of values
	 */
	public void setThirdListValues(List<ValuePickerData> values) {
		mThirdListValues = values;
		binding.thirdView.setPickableValues(mThirdListValues);
	}

	/**
	 * Sets first value selected.
	 * @param position position of value in first values list
	 */
	public void selectFirstValue(int position) {
		binding.firstView.select(position, false);
	}

	/**
	 * Sets second value selected.
	 * @param position position of value in second values list
	 */
	public void selectSecondValue(int position) {
		binding.secondView.select(position, false);
	}

	/**
	 * Sets third value selected.
	 * @param position position of value in third values list
	 */
	public void selectThirdValue(int position) {
		binding.thirdView.select(position, false);
	}

	/**
	 * Sets first column visibility. When GONE, second and third columns share the remaining width.
	 * @param visibility visibility of the first column
	 */
	public void setFirstColumnVisibility(int visibility) {
		binding.firstView.setVisibility(visibility);
		// Only GONE changes the weights. Setting VISIBLE later does not restore the earlier
		// widths.
		if (visibility == GONE) {
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.secondView.getLayoutParams();
			// A width of 0 with weight 1 makes the second and third columns split the remaining
			// width equally.
			param.width = 0;
			param.weight = 1.0f;
			param = (LinearLayout.LayoutParams) binding.thirdView.getLayoutParams();
			param.width = 0;
			param.weight = 1.0f;
		}
	}

	public void setThirdColumnVisibility(int visibility) {
		binding.thirdView.setVisibility(visibility);
	}

	/**
	 * Returns selected value in first list
	 * @return value
	 */
	public Object getFirstValue() {
		// The returned object is whatever the selected entry carries, so callers cast it to the
		// type they stored.
		return binding.firstView.getCurrentValue();
	}

	/**
	 * Returns selected value in second list
	 * @return value
	 */
	public Object getSecondValue() {
		return binding.secondView.getCurrentValue();
	}

	/**
	 * Returns selected value in third list
	 * @return value
	 */
	public Object getThirdValue() {
		return binding.thirdView.getCurrentValue();
	}

	public void hideHourSeparator() {
		// INVISIBLE rather than GONE keeps the separator's space, so the columns do not shift.
		binding.hourSeparator.setVisibility(View.INVISIBLE);
	}

	/**
	 * Gives all three wheels equal thirds of the width and also forces each one into normal wheel
	 * mode.
	 */
	public void setPickersEqualSize() {
		((LinearLayout.LayoutParams) binding.firstView.getLayoutParams()).width = 0;
		((LinearLayout.LayoutParams) binding.firstView.getLayoutParams()).weight = 1;
		((LinearLayout.LayoutParams) binding.secondView.getLayoutParams()).width = 0;
		((LinearLayout.LayoutParams) binding.secondView.getLayoutParams()).weight = 1;
		((LinearLayout.LayoutParams) binding.thirdView.getLayoutParams()).width = 0;
		((LinearLayout.LayoutParams) binding.thirdView.getLayoutParams()).weight = 1;

		binding.firstView.forceNormalWheel();
		binding.secondView.forceNormalWheel();
		binding.thirdView.forceNormalWheel();
	}

	/**
	 * These are field initializers, so they already exist when the constructor's init() registers
	 * them.
	 */
	private ValuePickerView.OnValueChangeListener mOnFirstValueChangeListener = new ValuePickerView.OnValueChangeListener() {
		@Override
		public void onValueChanged(int selectedValue) {
			if (mOnThreeValuesPickerDialogListener != null) {
				mOnThreeValuesPickerDialogListener.onFirstValueChanged(selectedValue);
			}
		}
	};

	private ValuePickerView.OnValueChangeListener mOnSecondValueChangeListener = new ValuePickerView.OnValueChangeListener() {
		@Override
		public void onValueChanged(int selectedValue) {
			if (mOnThreeValuesPickerDialogListener != null) {
				mOnThreeValuesPickerDialogListener.onSecondValueChanged(selectedValue);
			}
		}
	};

	private ValuePickerView.OnValueChangeListener mOnThirdValueChangeListener = new ValuePickerView.OnValueChangeListener() {
		@Override
		public void onValueChanged(int selectedValue) {
			if (mOnThreeValuesPickerDialogListener != null) {
				mOnThreeValuesPickerDialogListener.onThirdValueChanged(selectedValue);
			}
		}
	};

	/**
	 * The argument is the selected value reported by the wheel. StartDatePicker reads the value
	 * through getFirstValue and the other getters instead.
	 */
	public interface OnThreeValuesPickerDialogListener {
		void onFirstValueChanged(int selectedValue);

		void onSecondValueChanged(int selectedValue);

		void onThirdValueChanged(int selectedValue);
	}

}
