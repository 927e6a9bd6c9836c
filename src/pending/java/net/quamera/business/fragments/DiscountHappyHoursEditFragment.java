/*
 * Edits one happy-hours discount entry, either one already running or one being set up, for a
 * single service variant or for a whole category. The three factory methods pack the arguments,
 * and onCreateView reads them with initData before confViews builds the screen from them. Results
 * go back through the view manager with the list index attached so the caller can match the entry:
 * 0 with no data for close, 2 for stop, and 3 for save with the picked discount. While running, a
 * time-window result with request code 4 replaces the held hours and refreshes their label.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import net.quamera.business.R;
import net.quamera.business.databinding.FragmentHappyHoursEditBinding;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.discounts.DiscountVariant;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.header.TwoTextHeaderView;

public class DiscountHappyHoursEditFragment extends BaseFragment {

	/**
	 * These keys are used both as argument keys and as result Intent extras, so INDEX, DISCOUNT,
	 * IS_PERCENTAGE and DISCOUNT_HOURS have the same names in both places.
	 */
	private final static String SERVICE_VARIANT = "service_variant";
	private final static String CATEGORY_NAME = "category_name";
	private final static String DISCOUNT = "discount";
	private final static String IS_PERCENTAGE = "is_percentage";
	private final static String SELECTED_DAYS = "selected_days";
	private final static String DISCOUNT_HOURS = "discount_hours";
	private final static String INDEX = "index";

	private FragmentHappyHoursEditBinding mBinding;

	private DiscountVariant mServiceVariant;
	private String mCategoryName;
	private double mDiscount;
	private boolean mIsDiscountPercentage;
	/**
	 * Only set in running mode, from the arguments or from a time-window result; otherwise it
	 * stays null.
	 */
	private Hours mDiscountHours;
	private int mIndex;

	/**
	 * SELECTED_DAYS set to true puts the screen in running mode. discount.first is the amount and
	 * discount.second is whether it is a percentage. discountHours supplies the day and the
	 * current time window.
	 */
	public static DiscountHappyHoursEditFragment newRunningInstance(DiscountVariant variant, Pair<Double,
			Boolean> discount, int index, Hours discountHours) {
		DiscountHappyHoursEditFragment fragment = new DiscountHappyHoursEditFragment();
		fragment.setTargetFragment(null, 319);
		Bundle arguments = new Bundle();
		arguments.putBoolean(SELECTED_DAYS, true);
		arguments.putSerializable(SERVICE_VARIANT, variant);
		arguments.putDouble(DISCOUNT, discount.first);
		arguments.putBoolean(IS_PERCENTAGE, discount.second);
		arguments.putSerializable(DISCOUNT_HOURS, discountHours);
		arguments.putInt(INDEX, index);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Set-up mode for one service variant: running is false and no hours are stored.
	 */
	public static DiscountHappyHoursEditFragment newSetupInstance(DiscountVariant variant, Pair<Double, Boolean>
			discount, int index) {
		DiscountHappyHoursEditFragment fragment = new DiscountHappyHoursEditFragment();
		fragment.setTargetFragment(null, 319);
		Bundle arguments = new Bundle();
		arguments.putBoolean(SELECTED_DAYS, false);
		arguments.putSerializable(SERVICE_VARIANT, variant);
		arguments.putDouble(DISCOUNT, discount.first);
		arguments.putBoolean(IS_PERCENTAGE, discount.second);
		arguments.putInt(INDEX, index);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * No variant is stored, so confViews takes the percentage-only branch. IS_PERCENTAGE is also
	 * not stored and reads back as false.
	 */
	public static Fragment newCategorySetupInstance(String categoryName, double discount, int index) {
		DiscountHappyHoursEditFragment fragment = new DiscountHappyHoursEditFragment();
		fragment.setTargetFragment(null, 319);
		Bundle arguments = new Bundle();
		arguments.putBoolean(SELECTED_DAYS, false);
		arguments.putSerializable(CATEGORY_NAME, categoryName);
		arguments.putDouble(DISCOUNT, discount);
		arguments.putInt(INDEX, index);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// A new Hours keeps the existing day and swaps in the chosen from and to times as
			// duration strings, so the day of a running entry never changes here.
			case 4:
				if (resultCode == Activity.RESULT_OK) {
					Hour fromHour = (Hour) data.getSerializableExtra("hour_from");
					Hour toHour = (Hour) data.getSerializableExtra("hour_to");
					mDiscountHours = new Hours(mDiscountHours.getDayOfWeek(), fromHour.toDurationStringWithoutSymbols(),
							toHour.toDurationStringWithoutSymbols());
					updateTimeSlot();
				}
				break;
		}
	}

	private void updateTimeSlot() {
		// Both ends are formatted as localized short times and joined with " - ", for example a
		// start and an end time shown as "start - end".
		String timeSlot = LocalizationHelper.formatShortTime(mDiscountHours.getFromHourAsHour().getAsDate(),
				getContext()) + " - " + LocalizationHelper.formatShortTime(mDiscountHours.getTillHourAsHour()
				.getAsDate(), getContext());
		mBinding.timeSlot.setText(timeSlot);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_happy_hours_edit, null, false);
		initData();
		confViews();
		return mBinding.getRoot();
	}

	private void initData() {
		// The running flag lives on the binding, so the layout and the later checks in confViews
		// and save all read this one value.
		mBinding.setIsRunning(getArguments().getBoolean(SELECTED_DAYS));
		mServiceVariant = (DiscountVariant) getArguments().getSerializable(SERVICE_VARIANT);
		mCategoryName = getArguments().getString(CATEGORY_NAME);
		mDiscount = getArguments().getDouble(DISCOUNT);
		mIsDiscountPercentage = getArguments().getBoolean(IS_PERCENTAGE);
		mIndex = getArguments().getInt(INDEX);
		// Hours are read only in running mode, because only newRunningInstance stores them.
		if (mBinding.getIsRunning()) {
			mDiscountHours = (Hours) getArguments().getSerializable(DISCOUNT_HOURS);
		}
	}

	private void confViews() {
		// With a variant, the picker gets the service price as its base, so the discount can be
		// shown as an amount or as a percentage of that price. Save is enabled only while the
		// picker text is non-empty.
		if (mServiceVariant != null) {
			mBinding.discountPicker.assign(mServiceVariant.getPrice().getAmount(), mDiscount, mIsDiscountPercentage,
					false);
			mBinding.discountPicker.setLowerText(String.format(getContextString(R.string.off_the_service_price_with_value),
					mServiceVariant.getPrice().getFormattedAmount()));
			mBinding.discountPicker.setValueChangeListener(new AfterTextChangedWatcher() {

				@Override
				public void afterTextChanged(Editable s) {
					mBinding.save.setEnabled(!StringUtils.isNullOrEmpty(s.toString()));
				}
			});
			mBinding.header.setTitle(mServiceVariant.getName());
		} else {
			// A category has no single price, so only a percentage can be picked.
			mBinding.discountPicker.assignPercentageOnly(mDiscount);
			mBinding.header.setTitle(mCategoryName);
		}
		// The left header button closes with code 0 and no data. The right button does nothing
		// here.
		mBinding.header.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {

			@Override
			public void onLeftObjClicked() {
				getViewManager().onCloseWithResult(DiscountHappyHoursEditFragment.this, 0,
						null);
			}

			@Override
			public void onRightObjClicked() {

			}
		});
		// Running mode adds the day name, the time-slot label, and the stop button. Tapping the
		// slot opens the hours dialog titled with the day and prefilled with the current window.
		if (mBinding.getIsRunning()) {
			mBinding.dayName.setText(TextUtils.translateEnum(getContextActivity(), mDiscountHours.getDayOfWeek()));
			updateTimeSlot();
			mBinding.timeSlot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String dialogTitle = String.format(getContextString(R.string.happy_hours_with_day),
							TextUtils.translateEnum(getContextActivity(), mDiscountHours.getDayOfWeek()));
					onOpenHoursDialogRequested(dialogTitle, 0, mDiscountHours.getFromHourAsHour(),
							mDiscountHours.getTillHourAsHour(), mDiscountHours.getDayOfWeek());
				}
			});
			mBinding.stop.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stop sends only the index with code 2, so the caller knows which entry to
					// end.
					Intent result = new Intent();
					result.putExtra(INDEX, mIndex);
					getViewManager().onCloseWithResult(DiscountHappyHoursEditFragment.this, 2,
							result);
				}
			});
		}
		mBinding.save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Save returns the picker's current number and percentage flag, not the values it
				// was opened with. Hours are attached only in running mode, and the code is 3.
				Intent result = new Intent();
				result.putExtra(INDEX, mIndex);
				result.putExtra(DISCOUNT, mBinding.discountPicker.getNumber());
				result.putExtra(IS_PERCENTAGE, mBinding.discountPicker.getIsPercentageSelected());
				if (mBinding.getIsRunning()) {
					result.putExtra(DISCOUNT_HOURS, mDiscountHours);
				}
				getViewManager().onCloseWithResult(DiscountHappyHoursEditFragment.this, 3,
						result);
			}
		});
	}
}
