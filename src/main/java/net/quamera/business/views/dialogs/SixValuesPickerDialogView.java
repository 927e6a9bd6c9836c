/*
 * A dialog built on DialogView that puts six ValuePickerView pickers and two column titles into
 * the dialog's content area. Each picker gets its own change listener, and every listener forwards
 * to one optional OnSixValuesPickerDialogListener, naming the picker through the method it calls;
 * the dialog buttons are forwarded to the same listener. Callers give each picker its values with
 * the set*ListValues methods, preselect positions with select*Value and read selections back with
 * get*Value. The base constructor has already inflated dialog_six_values_picker and run
 * findViews() before confViews() attaches the listeners.
 */
package net.quamera.business.views.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.ValuePickerView.OnValueChangeListener;
import net.quamera.business.views.ValuePickerView.ValuePickerData;

public class SixValuesPickerDialogView extends DialogView {	

	private ValuePickerView mFirstValuePickerView;
	private ValuePickerView mSecondValuePickerView;
	private ValuePickerView mThirdValuePickerView;
	private ValuePickerView mFourthValuePickerView;
	private ValuePickerView mFifthValuePickerView;
	private ValuePickerView mSixthValuePickerView;
	private TextView mLeftValuesTitle;
	private TextView mRightValuesTitle;

	/**
	 * May be null; every forwarding method checks it, so events arriving before a listener is set
	 * are dropped.
	 */
	private OnSixValuesPickerDialogListener mOnSixValuesPickerDialogListener;
	/**
	 * Each list is stored as given and passed to its picker; the class does not read it again.
	 */
	private List<ValuePickerData> mFirstListValues;
	private List<ValuePickerData> mSecondListValues;
	private List<ValuePickerData> mThirdListValues;
	private List<ValuePickerData> mFourthListValues;
	private List<ValuePickerData> mFifthListValues;
	private List<ValuePickerData> mSixthListValues;

	/**
	 * Each position argument is the value passed to that picker's OnValueChangeListener.
	 */
	public interface OnSixValuesPickerDialogListener {
		void onLeftButtonClicked();

		void onRightButtonClicked();

		void onFirstValueChanged(int position);

		void onSecondValueChanged(int position);

		void onThirdValueChanged(int position);

		void onFourthValueChanged(int position);

		void onFifthValueChanged(int position);

		void onSixthValueChanged(int position);
	}

	public SixValuesPickerDialogView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Runs after super returns: the pickers were found inside the super constructor, and the
		// listener fields below are initialized only after it.
		confViews(attrs);
	}

	public SixValuesPickerDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);

		confViews(attrs);
	}

	public SixValuesPickerDialogView(Context context) {
		super(context);

		confViews(null);
	}

	public void setOnSixValuesPickerDialogListener(OnSixValuesPickerDialogListener onValuePickerDialogListener) {
		this.mOnSixValuesPickerDialogListener = onValuePickerDialogListener;
	}

	public void setFirstListValues(List<ValuePickerData> list) {
		mFirstListValues = list;
		// Replaces the values the first picker offers; the other five setters work the same way
		// for their own picker.
		mFirstValuePickerView.setPickableValues(mFirstListValues);
	}

	public void setSecondListValues(List<ValuePickerData> list) {
		mSecondListValues = list;
		mSecondValuePickerView.setPickableValues(mSecondListValues);
	}

	public void setThirdListValues(List<ValuePickerData> list) {
		mThirdListValues = list;
		mThirdValuePickerView.setPickableValues(mThirdListValues);
	}

	public void setFourthListValues(List<ValuePickerData> list) {
		mFourthListValues = list;
		mFourthValuePickerView.setPickableValues(mFourthListValues);
	}

	public void setFifthListValues(List<ValuePickerData> list) {
		mFifthListValues = list;
		mFifthValuePickerView.setPickableValues(mFifthListValues);
	}

	public void setSixthListValues(List<ValuePickerData> list) {
		mSixthListValues = list;
		mSixthValuePickerView.setPickableValues(mSixthListValues);
	}

	public void selectFirstValue(int pos) {
		// Passes false as the second argument of ValuePickerView.select, as all six select methods
		// do.
		mFirstValuePickerView.select(pos, false);
	}

	public void selectSecondValue(int pos) {
		mSecondValuePickerView.select(pos, false);
	}

	public void selectThirdValue(int pos) {
		mThirdValuePickerView.select(pos, false);
	}

	public void selectFourthValue(int pos) {
		mFourthValuePickerView.select(pos, false);
	}

	public void selectFifthValue(int pos) {
		mFifthValuePickerView.select(pos, false);
	}

	public void selectSixthValue(int pos) {
		mSixthValuePickerView.select(pos, false);
	}

	public void setThirdColumnVisibility(int visibility) {
		// View.VISIBLE lub View.GONE
		mThirdValuePickerView.setVisibility(visibility);
	}

	public void setSixthColumnVisibility(int visibility) {
		// View.VISIBLE lub View.GONE
		mSixthValuePickerView.setVisibility(visibility);
	}

	public void setLeftValuesTitle(String title) {
		mLeftValuesTitle.setText(title);
	}

	public void setLeftValuesTitle(int titleId) {
		// This overload takes a string resource id, which TextView.setText(int) resolves.
		mLeftValuesTitle.setText(titleId);
	}

	public void setRightValuesTitle(String title) {
		mRightValuesTitle.setText(title);
	}

	public void setRightValuesTitle(int titleId) {
		mRightValuesTitle.setText(titleId);
	}

	/**
	 * Listeners are attached here and not in findViews(), because findViews() runs inside the
	 * super constructor, while these listener fields are still null.
	 */
	private void confViews(AttributeSet attrs) {
		mFirstValuePickerView.setOnValueChangeListener(mOnFirstValueChangeListener);
		mSecondValuePickerView.setOnValueChangeListener(mOnSecondValueChangeListener);
		mThirdValuePickerView.setOnValueChangeListener(mOnThirdValueChangeListener);
		mFourthValuePickerView.setOnValueChangeListener(mOnFourthValueChangeListener);
		mFifthValuePickerView.setOnValueChangeListener(mOnFifthValueChangeListener);
		mSixthValuePickerView.setOnValueChangeListener(mOnSixthValueChangeListener);
	}

	/**
	 * All six listener fields follow this pattern, each calling the matching method of the dialog
	 * listener.
	 */
	private OnValueChangeListener mOnFirstValueChangeListener = new OnValueChangeListener() {

		@Override
		public void onValueChanged(int position) {
			if (mOnSixValuesPickerDialogListener != null) {
				mOnSixValuesPickerDialogListener.onFirstValueChanged(position);
			}
		}
	};

	private OnValueChangeListener mOnSecondValueChangeListener = new OnValueChangeListener() {
		
		@Override
		public void onValueChanged(int position) {
			if (mOnSixValuesPickerDialogListener != null) {
				mOnSixValuesPickerDialogListener.onSecondValueChanged(position);
			}
		}
	};

	private OnValueChangeListener mOnThirdValueChangeListener = new OnValueChangeListener() {
		
		@Override
		public void onValueChanged(int position) {
			if (mOnSixValuesPickerDialogListener != null) {
				mOnSixValuesPickerDialogListener.onThirdValueChanged(position);
			}
		}
	};

	private OnValueChangeListener mOnFourthValueChangeListener = new OnValueChangeListener() {
		
		@Override
		public void onValueChanged(int position) {
			if (mOnSixValuesPickerDialogListener != null) {
				mOnSixValuesPickerDialogListener.onFourthValueChanged(position);
			}
		}
	};

	private OnValueChangeListener mOnFifthValueChangeListener = new OnValueChangeListener() {
		
		@Override
		public void onValueChanged(int position) {
			if (mOnSixValuesPickerDialogListener != null) {
				mOnSixValuesPickerDialogListener.onFifthValueChanged(position);
			}
		}
	};

	private OnValueChangeListener mOnSixthValueChangeListener = new OnValueChangeListener() {
		
		@Override
		public void onValueChanged(int position) {
			if (mOnSixValuesPickerDialogListener != null) {
				mOnSixValuesPickerDialogListener.onSixthValueChanged(position);
			}
		}
	};

	@Override
	protected void findViews() {
		// These ids are found only because the base class inflated the content layout into the
		// stub before calling this method.
		mFirstValuePickerView = (ValuePickerView) findViewById(R.id.sixValuesPickerFirstView);
		mSecondValuePickerView = (ValuePickerView) findViewById(R.id.sixValuesPickerSecondView);
		mThirdValuePickerView = (ValuePickerView) findViewById(R.id.sixValuesPickerThirdView);
		mFourthValuePickerView = (ValuePickerView) findViewById(R.id.sixValuesPickerFourthView);
		mFifthValuePickerView = (ValuePickerView) findViewById(R.id.sixValuesPickerFifthView);
		mSixthValuePickerView = (ValuePickerView) findViewById(R.id.sixValuesPickerSixthView);
		mLeftValuesTitle = (TextView) findViewById(R.id.leftValuesTitle);
		mRightValuesTitle = (TextView) findViewById(R.id.rightValuesTitle);
	}

	@Override
	protected void inflate() {
		// Sends the picker layout to the base stub; called once from the base constructor.
		inflate(R.layout.dialog_six_values_picker);
	}
	
	@Override
	protected void onLeftButtonClicked() {
		// Left and right button clicks pass straight to the dialog listener, if one is set.
		if (mOnSixValuesPickerDialogListener != null) {
			mOnSixValuesPickerDialogListener.onLeftButtonClicked();
		}
	}

	@Override
	protected void onRightButtonClicked() {
		if (mOnSixValuesPickerDialogListener != null) {
			mOnSixValuesPickerDialogListener.onRightButtonClicked();
		}
	}

	/**
	 * Returns whatever the first picker holds as its current value, as an Object; callers cast it
	 * to the type they supplied.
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

	public Object getFifthValue() {
		return mFifthValuePickerView.getCurrentValue();
	}

	public Object getSixthValue() {
		return mSixthValuePickerView.getCurrentValue();
	}

}
