/*
 * Edits a commission value plus its type, which is either a percentage of the sale or a fixed
 * amount in the configured default currency. A number input sits beside a label that toggles a
 * two-entry type picker. When the assigned value, the picked type or the picker's visibility
 * changes, updateViewState syncs the label text, its activated state, and the input's decimal mode
 * and upper bound. getNumber and getType read the current choice back for the caller.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.views.ProximaView;

public class PosCommissionChangeView extends LinearLayout {

	private NumberChangeView mNumberView;
	private ProximaView mTypeTextView;
	private ValuePickerView mTypePickerView;

	public PosCommissionChangeView(Context context) {
		super(context);
		initView();
	}

	public PosCommissionChangeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public PosCommissionChangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflateLayout();
		findViews();
		confViews();
	}

	private void inflateLayout() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_pos_commission_change, this, true);
	}

	private void findViews() {
		mNumberView = (NumberChangeView) findViewById(R.id.posCommissionChangeNumberView);
		mTypeTextView = (ProximaView) findViewById(R.id.posCommissionChangeTypeView);
		mTypePickerView = (ValuePickerView) findViewById(R.id.posCommissionChangeTypePicker);
	}

	private void confViews() {
		Config config = QuameraApplication.getConfig();

		mTypePickerView.setPickerWidthMatchParent();
		List<ValuePickerView.ValuePickerData> pickableTypes = new ArrayList<ValuePickerView.ValuePickerData>();
		// Order matters: percent is index 0 and amount is index 1, and assign selects by those
		// indexes.
		pickableTypes.add(new ValuePickerView.ValuePickerData(getContext().getString(R.string.pos_commission_change_percent), PosCommissionType.PERCENT_OF_SALE));
		// The amount label's format string receives the default currency's symbol.
		pickableTypes.add(new ValuePickerView.ValuePickerData(String.format(getContext().getString(R.string.pos_commission_change_amount), config.getDefaultCurrency().getSymbol()), PosCommissionType.AMOUNT));
		mTypePickerView.setPickableValues(pickableTypes);

		// Tapping the type label opens or closes the picker through mOnClickListener.
		mTypeTextView.setOnClickListener(mOnClickListener);

		mNumberView.setMinimumWidthOfInput((int) getResources().getDimension(R.dimen.pos_product_service_item_price_min_width));
	}

	/**
	 * Keeps the number already entered and switches only the type, going through assign so the
	 * limits for the new type are applied.
	 */
	public void setType(PosCommissionType typeValue) {
		assign(mNumberView.getNumber(), typeValue);
	}

	public String getNumber() {
		// Concatenating with the empty string turns the numeric value into its string form.
		return "" + mNumberView.getNumber();
	}

	public PosCommissionType getType() {
		return (PosCommissionType) mTypePickerView.getCurrentValue();
	}

	public void setButtonsMargin(int buttonsMarginRes) {
		mNumberView.setButtonsMargin(getResources().getDimensionPixelOffset(buttonsMarginRes));
	}

	public void assign(double percent, PosCommissionType type) {
		mNumberView.setNumber(percent);
		// The value listener is removed around the programmatic select and restored afterwards,
		// and updateViewState is then called directly, so the refresh happens exactly here.
		mTypePickerView.setOnValueChangeListener(null);
		// Any type other than PERCENT_OF_SALE, including null, selects index 1, the amount entry.
		mTypePickerView.select(PosCommissionType.PERCENT_OF_SALE.equals(type) ? 0 : 1, false);
		mTypePickerView.setOnValueChangeListener(mOnValueChangeListener);
		updateViewState();
	}

	private void updateViewState() {
		mTypeTextView.setText(mTypePickerView.getCurrentLabel());
		// The label shows as activated only while the picker is visible.
		mTypeTextView.setActivated(mTypePickerView.getVisibility() == VISIBLE);
		// Percent turns decimal format off and caps the input at 100. Amount turns decimal format
		// on and passes null as the maximum.
		if (PosCommissionType.PERCENT_OF_SALE.equals(mTypePickerView.getCurrentValue())) {
			mNumberView.setDecimalFormat(false);
			mNumberView.setMaxNumber(100d);
		} else {
			mNumberView.setDecimalFormat(true);
			mNumberView.setMaxNumber(null);
		}
	}

	public View getPicker() {
		return mTypePickerView;
	}

	/**
	 * Acts only when the picker is open, and refreshes the state so the label stops showing as
	 * activated.
	 */
	public void closePickerIfOpen() {
		if (mTypePickerView.getVisibility() == VISIBLE) {
			mTypePickerView.setVisibility(GONE);
			updateViewState();
		}
	}

	/**
	 * Builds a new list on each call that holds the number input and the type label.
	 */
	public List<View> getExludedViews() {
		List<View> excludedViews = new ArrayList<View>();
		excludedViews.add(mNumberView);
		excludedViews.add(mTypeTextView);

		return excludedViews;
	}

	private ValuePickerView.OnValueChangeListener mOnValueChangeListener = new ValuePickerView.OnValueChangeListener() {
		@Override
		public void onValueChanged(int index) {
			updateViewState();
		}
	};

	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			mTypePickerView.setVisibility(mTypePickerView.getVisibility() == VISIBLE ? GONE : VISIBLE);
			updateViewState();
		}
	};

}
