/*
 * Wraps four ValuePickerView columns, inflated from dialog_four_values_picker, with three
 * ProximaView separators between them. Each column has its own change listener, which forwards the
 * selection int to the matching method of a single OnFourValuesPickerDialogListener if one is set.
 * Callers give each column its list of ValuePickerData, select a position in each column, and read
 * each column's current value back as an Object. Only the first and fourth columns can have their
 * visibility changed. Separators can only be made visible, and only the second separator's text
 * can be set.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public class FourValuesPicker extends LinearLayout {

	//views -----------------------------------------------------------------------------------------------------------

	private ValuePickerView mFirstValuePickerView;
	private ValuePickerView mSecondValuePickerView;
	private ValuePickerView mThirdValuePickerView;
	private ValuePickerView mFourthValuePickerView;
	private ProximaView mFirstSeparatorView;
	private ProximaView mSecondSeparatorView;
	private ProximaView mThirdSeparatorView;

	//fields ----------------------------------------------------------------------------------------------------------

	private OnFourValuesPickerDialogListener mOnFourValuesPickerDialogListener;

	/**
	 * Holds the list last passed to setFirstListValues. The same reference is handed to the first
	 * picker, and the other three list fields work the same way for their columns.
	 */
	private List<ValuePickerView.ValuePickerData> mFirstListValues;

	private List<ValuePickerView.ValuePickerData> mSecondListValues;

	private List<ValuePickerView.ValuePickerData> mThirdListValues;

	private List<ValuePickerView.ValuePickerData> mFourthListValues;

	//listeners -------------------------------------------------------------------------------------------------------

	private ValuePickerView.OnValueChangeListener mOnFirstValueChangeListener = new ValuePickerView.OnValueChangeListener() {

		// Forwards the first column's selection unchanged. The null check lets the picker run
		// before any listener is set.
		@Override
		public void onValueChanged(int selection) {
			if (mOnFourValuesPickerDialogListener != null) {
				mOnFourValuesPickerDialogListener.onFirstValueChanged(selection);
			}
		}
	};

	/**
	 * Same forwarding for the second column, calling onSecondValueChanged.
	 */
	private ValuePickerView.OnValueChangeListener mOnSecondValueChangeListener = new ValuePickerView.OnValueChangeListener() {

		@Override
		public void onValueChanged(int selection) {
			if (mOnFourValuesPickerDialogListener != null) {
				mOnFourValuesPickerDialogListener.onSecondValueChanged(selection);
			}
		}
	};

	/**
	 * Same forwarding for the third column, calling onThirdValueChanged.
	 */
	private ValuePickerView.OnValueChangeListener mOnThirdValueChangeListener = new ValuePickerView.OnValueChangeListener() {

		@Override
		public void onValueChanged(int selection) {
			if (mOnFourValuesPickerDialogListener != null) {
				mOnFourValuesPickerDialogListener.onThirdValueChanged(selection);
			}
		}
	};

	/**
	 * Same forwarding for the fourth column, calling onFourthValueChanged.
	 */
	private ValuePickerView.OnValueChangeListener mOnFourthValueChangeListener = new ValuePickerView.OnValueChangeListener() {

		@Override
		public void onValueChanged(int selection) {
			if (mOnFourValuesPickerDialogListener != null) {
				mOnFourValuesPickerDialogListener.onFourthValueChanged(selection);
			}
		}
	};

	//constructors ----------------------------------------------------------------------------------------------------

	public FourValuesPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Both constructors that take attrs pass them on. The constructor without attrs passes
		// null.
		init(attrs);
	}

	public FourValuesPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public FourValuesPicker(Context context) {
		super(context);
		init(null);
	}

	//inner classes ---------------------------------------------------------------------------------------------------

	public static interface OnFourValuesPickerDialogListener {

		/**
		 * Each method receives the selection value from one column's
		 * ValuePickerView.OnValueChangeListener. Which method is called tells the receiver which
		 * column changed.
		 */
		public void onFirstValueChanged(int selectedValue);

		public void onSecondValueChanged(int selectedValue);

		public void onThirdValueChanged(int selectedValue);

		public void onFourthValueChanged(int selectedValue);
	}

	//methods ---------------------------------------------------------------------------------------------------------

	//init

	private void init(AttributeSet attrs) {
		// The views must be found before confViews attaches listeners to them.
		findViews();
		confViews(attrs);
	}

	private void findViews() {
		// With attachToRoot true, the inflated layout's children sit under this view, so
		// findViewById below can find them.
		LayoutInflater.from(getContext()).inflate(R.layout.dialog_four_values_picker, this, true);
		mFirstValuePickerView = (ValuePickerView)findViewById(R.id.fourValuesPickerFirstView);
		mSecondValuePickerView = (ValuePickerView)findViewById(R.id.fourValuesPickerSecondView);
		mThirdValuePickerView = (ValuePickerView)findViewById(R.id.fourValuesPickerThirdView);
		mFourthValuePickerView = (ValuePickerView)findViewById(R.id.fourValuesPickerFourthView);
		// The separators are ProximaView, a text-capable view, which is what
		// setSecondSeparatorText relies on.
		mFirstSeparatorView = (ProximaView)findViewById(R.id.firstSeparator);
		mSecondSeparatorView = (ProximaView)findViewById(R.id.secondSeparator);
		mThirdSeparatorView = (ProximaView)findViewById(R.id.thirdSeparator);
	}

	private void confViews(AttributeSet attrs) {
		// One listener per column, so a single callback interface can still report which column
		// changed.
		mFirstValuePickerView.setOnValueChangeListener(mOnFirstValueChangeListener);
		mSecondValuePickerView.setOnValueChangeListener(mOnSecondValueChangeListener);
		mThirdValuePickerView.setOnValueChangeListener(mOnThirdValueChangeListener);
		mFourthValuePickerView.setOnValueChangeListener(mOnFourthValueChangeListener);
	}

	//public

	public void setOnFourValuesPickerDialogListener(OnFourValuesPickerDialogListener onFourValuesPickerDialogListener) {
		mOnFourValuesPickerDialogListener = onFourValuesPickerDialogListener;
	}

	public void setFirstListValues(List<ValuePickerView.ValuePickerData> firstListValues) {
		mFirstListValues = firstListValues;
		// Stores the reference and gives the same list to the picker. The first column then offers
		// the entries of this list.
		mFirstValuePickerView.setPickableValues(firstListValues);
	}

	public void setSecondListValues(List<ValuePickerView.ValuePickerData> secondListValues) {
		mSecondListValues = secondListValues;
		mSecondValuePickerView.setPickableValues(secondListValues);
	}

	public void setThirdListValues(List<ValuePickerView.ValuePickerData> thirdListValues) {
		mThirdListValues = thirdListValues;
		mThirdValuePickerView.setPickableValues(thirdListValues);
	}

	public void setFourthListValues(List<ValuePickerView.ValuePickerData> fourthListValues) {
		mFourthListValues = fourthListValues;
		mFourthValuePickerView.setPickableValues(fourthListValues);
	}

	public void selectFirstValue(int position) {
		// Passes the position with false as the second argument to select. The other three select
		// methods do the same for their columns.
		mFirstValuePickerView.select(position, false);
	}

	public void selectSecondValue(int position) {
		mSecondValuePickerView.select(position, false);
	}

	public void selectThirdValue(int position) {
		mThirdValuePickerView.select(position, false);
	}

	public void selectFourthValue(int position) {
		mFourthValuePickerView.select(position, false);
	}

	/**
	 * visibility is expected to be one of the View constants VISIBLE, INVISIBLE or GONE.
	 */
	public void setFirstColumnVisibility(int visibility) {
		mFirstValuePickerView.setVisibility(visibility);
	}

	public void setFourhtColumnVisibility(int visibility) {
		mFourthValuePickerView.setVisibility(visibility);
	}

	/**
	 * Returns whatever getCurrentValue gives as an Object, so callers must cast it to the type
	 * stored in the column's data.
	 */
	public Object getFirstValue() {
		return mFirstValuePickerView.getCurrentValue();
	}

	public Object getSecondValue() {
		return mSecondValuePickerView.getCurrentValue();
	}

	public Object getThirdValue() {
		return mThirdValuePickerView.getCurrentValue();
	}

	public Object getFourthValue() {
		return mFourthValuePickerView.getCurrentValue();
	}

	/**
	 * There is no matching hide method. The separators start with the visibility set in the
	 * layout.
	 */
	public void showFirstSeparator() {
		mFirstSeparatorView.setVisibility(View.VISIBLE);
	}

	public void showSecondSeparator() {
		mSecondSeparatorView.setVisibility(View.VISIBLE);
	}

	public void showThirdSeparator() {
		mThirdSeparatorView.setVisibility(View.VISIBLE);
	}

	public void setSecondSeparatorText(String text) {
		// Only the second separator's text can be changed from outside.
		mSecondSeparatorView.setText(text);
	}
}
