/*
 * Shows a two-column picker for a service's padding: a duration on the left and a padding type on
 * the right, preselected from the arguments. createDialogView builds the view in initialize and
 * then fills it in configure; the order matters because configure uses the view that initialize
 * creates. Each picker change rewrites the title through updateTitle. The OK button returns both
 * chosen values to the dialog manager under the same "time" and "type" keys used for the
 * arguments, and Cancel closes with no result.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.PaddingType;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.dialogs.DialogView;
import net.quamera.business.views.dialogs.TwoValuesPickerDialogView;

public class ServicePaddingTimeDialogFragment extends BaseBlurDialogFragment {

	private TwoValuesPickerDialogView mTwoValuesPickerDialogView;

	/**
	 * Stores the preset duration and type under "time" and "type", where configure reads them
	 * back; if either is null, configure selects the first entry of both lists. Request code 11 is
	 * set with no target fragment.
	 */
	public static ServicePaddingTimeDialogFragment newInstance(Hour preSelectedTime, PaddingType preSelectedType) {
		ServicePaddingTimeDialogFragment dialogFragment = new ServicePaddingTimeDialogFragment();
		dialogFragment.setTargetFragment(null, 11);
		Bundle args = new Bundle();
		args.putSerializable("time", preSelectedTime);
		args.putSerializable("type", preSelectedType);
		dialogFragment.setArguments(args);
		return dialogFragment;
	}

	@Override
	protected DialogView createDialogView() {
		initialize();
		configure();
		return mTwoValuesPickerDialogView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the listener so that picker changes after detach no longer call back into this
		// fragment.
		mTwoValuesPickerDialogView.setOnTwoValuesPickerDialogListener(null);
	}

	private TwoValuesPickerDialogView.OnTwoValuesPickerDialogListener mTimePickerDialogListener = new TwoValuesPickerDialogView.OnTwoValuesPickerDialogListener() {

		@Override
		public void onLeftValueChanged(int selectedLeftValueIndex) {
			updateTitle();
		}

		@Override
		public void onRightValueChanged(int selectedRightValueIndex) {
			updateTitle();
		}

		@Override
		public void onLeftButtonClicked() {
			// The casts to Serializable rely on the picker values being the Hour and PaddingType
			// objects that configure stored in the two lists.
			Intent dummyIntent = new Intent();
			dummyIntent.putExtra("time",
					(Serializable) mTwoValuesPickerDialogView.getLeftValue());
			dummyIntent.putExtra("type",
					(Serializable) mTwoValuesPickerDialogView.getRightValue());
			getDialogManager().onDialogCloseWithResult(ServicePaddingTimeDialogFragment.this,
					Activity.RESULT_OK, dummyIntent);
		}

		@Override
		public void onRightButtonClicked() {
			// The right button is labelled cancel, so it closes the dialog without a result.
			getDialogManager().onDialogClose(ServicePaddingTimeDialogFragment.this);
		}
	};

	private void initialize() {
		mTwoValuesPickerDialogView = new TwoValuesPickerDialogView(getContextActivity()) {

			@Override
			protected void onCloseClicked() {
				getDialogManager().onDialogClose(ServicePaddingTimeDialogFragment.this);
			}
		};
		mTwoValuesPickerDialogView.setTitle(R.string.service_padding_time);
		mTwoValuesPickerDialogView.setLeftBtnText(R.string.ok);
		mTwoValuesPickerDialogView.setRightBtnText(R.string.cancel);

		mTwoValuesPickerDialogView.hideCloseTitleView();

	}

	private void configure() {
		int selectedLeftValue = 0;
		int selectedRightValue = 0;
		final PaddingType type = (PaddingType) getArguments().getSerializable("type");
		final Hour time = (Hour) getArguments().getSerializable("time");

		// Builds 13 durations: 0 to 4 min in steps of one, 5 to 15 in steps of five, 20 to 50 in
		// steps of ten, then 1 h.
		ArrayList<ValuePickerView.ValuePickerData> times = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			times.add(new ValuePickerView.ValuePickerData(String.format("%d min", i), new Hour(0, i)));
		}
		for (int i = 5; i < 20; i+=5) {
			times.add(new ValuePickerView.ValuePickerData(String.format("%d min", i), new Hour(0, i)));
		}
		for (int i = 20; i < 60; i+=10) {
			times.add(new ValuePickerView.ValuePickerData(String.format("%d min", i), new Hour(0, i)));
		}
		times.add(new ValuePickerView.ValuePickerData("1 h", new Hour(1, 0)));
		ArrayList<ValuePickerView.ValuePickerData> leftValues = new ArrayList<>();
		ArrayList<ValuePickerView.ValuePickerData> rightValues = new ArrayList<>();
		for (ValuePickerView.ValuePickerData value : times) {
			leftValues.add(value);
		}
		// Only three padding types are offered; NO_PADDING and UNDEFINED have no entry, which is
		// why the check below skips matching for them.
		rightValues.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(getContextActivity(), PaddingType.BEFORE), PaddingType.BEFORE));
		rightValues.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(getContextActivity(), PaddingType.AFTER), PaddingType.AFTER));
		rightValues.add(new ValuePickerView.ValuePickerData(TextUtils.translateEnum(getContextActivity(), PaddingType.BEFORE_AND_AFTER), PaddingType.BEFORE_AND_AFTER));

		// Matching runs only for a real preset: a non-null type other than NO_PADDING or
		// UNDEFINED, and a non-null, non-zero time. Otherwise both indexes stay 0, which selects 0
		// min and BEFORE. A time that equals no list entry, for example 25 min, also leaves the
		// left index at 0.
		if (type != null && type != PaddingType.NO_PADDING && !type.equals(PaddingType.UNDEFINED) && time != null && !time.equals(new Hour(0, 0))) {
			selectedRightValue = 0;

			for (int i = 0; i < rightValues.size(); i++) {
				if (rightValues.get(i).getValue().equals(type)) {
					selectedRightValue = i;
					break;
				}
			}

			for (int i = 0; i < leftValues.size(); i++) {
				if (leftValues.get(i).getValue().equals(time)) {
					selectedLeftValue = i;
					break;
				}
			}
		}

		// The listener is attached only after the lists and selections are in place, so the title
		// for the preset pair comes from the direct updateTitle call below.
		mTwoValuesPickerDialogView.setLeftListValues(leftValues);
		mTwoValuesPickerDialogView.setRightListValues(rightValues);
		mTwoValuesPickerDialogView.selectLeftValue(selectedLeftValue);
		mTwoValuesPickerDialogView.selectRightValue(selectedRightValue);
		mTwoValuesPickerDialogView.setOnTwoValuesPickerDialogListener(mTimePickerDialogListener);
		//update view
		updateTitle();
	}

	/**
	 * A zero-minute duration shows the not set string whatever the type. Any other duration shows
	 * its duration string, a space, then the translated type; for example, 30 min with AFTER gives
	 * the 30-minute text followed by AFTER's translation. The null checks let this run before the
	 * view or its values exist.
	 */
	public void updateTitle() {
		if (mTwoValuesPickerDialogView != null && mTwoValuesPickerDialogView.getLeftValue() != null && mTwoValuesPickerDialogView.getRightValue() != null) {
			Hour hour = (Hour) mTwoValuesPickerDialogView.getLeftValue();
			PaddingType type = (PaddingType) mTwoValuesPickerDialogView.getRightValue();
			if (hour!= null && hour.getDurationInMinutes() == 0) {
				mTwoValuesPickerDialogView.setTitle(getContextString(R.string.not_set));
			} else {
				mTwoValuesPickerDialogView.setTitle(hour.toDurationString() + " " + TextUtils.translateEnum(getContextActivity(), type));
			}
		}
	}
}
