/*
 * Shows a birthday picker made of three value pickers, with month and day in the order the locale
 * uses and then the year, and returns the chosen date to the dialog manager. initData sets a limit
 * one year ahead of today. That limit year is shown as "-" (no year) and is saved as 1917, while
 * the year before it caps months and days at today's. createDialogView fills the year picker
 * first, then the month, then the day, because each list is built from the pickers already filled.
 * Year and month changes rebuild the lists that depend on them, and listeners are detached during
 * each programmatic select so the rebuild does not fire them again.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.dialogs.DialogView;

public class BirthdayDialogFragment extends BaseBlurDialogFragment
{
	// Consts
	private static final int LOADED_YEARS_RANGE = 30;
	/**
	 * Earliest year createYearList will offer.
	 */
	private static final int MIN_YEAR = 1900;
	// Data
	private List<ValuePickerView.ValuePickerData> mDaysList;
	private List<ValuePickerView.ValuePickerData> mMonthsList;
	private List<ValuePickerView.ValuePickerData> mYearsList;
	/**
	 * True when LocalizationHelper reports month before day: the first picker then holds months
	 * and the second holds days, otherwise the reverse. The third picker always holds the year.
	 */
	private boolean mIsUSDateStyle;
	private Calendar mInitialCalendar;
	/**
	 * Now plus one year. Its year is the "-" entry for a skipped year. That year minus one,
	 * together with its month and day, marks the latest date that can be picked.
	 */
	private Calendar mMaxCalendar;
	// Views
	private ValuePickerView mFirstPickerView;
	private ValuePickerView mSecondPickerView;
	private ValuePickerView mThirdPickerView;
	/**
	 * Overwritten from the arguments in initData.
	 */
	private boolean mAllowSkipYear = true;
	private ValuePickerView.OnValueChangeListener mOnMonthValueChangeListener = new ValuePickerView.OnValueChangeListener()
	{
		@Override
		public void onValueChanged(int index)
		{
			// Rebuilds the days when the month changes, for example moving a selected 31 into a
			// 30-day month. The bounds and null checks skip callbacks that arrive while a picker
			// has no value.
			if (index >= 0 && mFirstPickerView.getCurrentValue() != null && mSecondPickerView.getCurrentValue() != null
					&& mThirdPickerView.getCurrentValue() != null && index < mMonthsList.size())
			{
				checkForDayListChanged(getSelectedYear(), (Integer) mMonthsList.get(index).getValue(), getSelectedDay());
			}
		}
	};
	private ValuePickerView.OnValueChangeListener mOnThirdValueChangeListener = new ValuePickerView.OnValueChangeListener()
	{
		@Override
		public void onValueChanged(int index)
		{
			// On a year change the month list is clamped and rebuilt first, then the days are
			// rebuilt for the new month. Last, the year list is rebuilt so its window re-centres
			// on the chosen year.
			if (index >= 0 && index < mYearsList.size() && mFirstPickerView.getCurrentValue() != null
					&& mSecondPickerView.getCurrentValue() != null && mThirdPickerView.getCurrentValue() != null)
			{
				int year = (Integer) mYearsList.get(index).getValue();
				checkForMonthListChanged(year, getSelectedMonth());
				checkForDayListChanged(year, getSelectedMonth(), getSelectedDay());
				selectYear(year);
			}
		}
	};

	/**
	 * Opens with the "-" year allowed. The birthday may be null, and request code 224 is carried
	 * by setTargetFragment with no target.
	 */
	public static BirthdayDialogFragment newInstance(Calendar birthday)
	{
		BirthdayDialogFragment fragment = new BirthdayDialogFragment();

		fragment.setTargetFragment(null, 224);

		Bundle args = new Bundle();
		args.putSerializable("birthday", birthday);
		args.putSerializable("can_year_be_skipped", true);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Same as newInstance, but the year list gets no "-" entry after the years, so a year must be
	 * chosen.
	 */
	public static BirthdayDialogFragment newInstanceWithObligatoryYear(Calendar birthday)
	{
		BirthdayDialogFragment fragment = new BirthdayDialogFragment();

		fragment.setTargetFragment(null, 224);

		Bundle args = new Bundle();
		args.putSerializable("birthday", birthday);
		args.putSerializable("can_year_be_skipped", false);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Must run before the pickers are filled, since createYearList and the other builders read
	 * mMaxCalendar.
	 */
	private void initData()
	{
		mMaxCalendar = Calendar.getInstance();
		mMaxCalendar.add(Calendar.YEAR, 1);

		mIsUSDateStyle = LocalizationHelper.isMonthBeforeDayInDate();

		Calendar initialCalendar = (Calendar) getArguments().getSerializable("birthday");
		mAllowSkipYear = getArguments().getBoolean("can_year_be_skipped");

		if (initialCalendar != null) {
			// Cloned so the adjustments below leave the caller's Calendar as it was.
			mInitialCalendar = (Calendar) initialCalendar.clone();
		}
		// Without a birthday, the picker starts on the "-" year, or on the current year when the
		// year may not be skipped.
		if (mInitialCalendar == null)
		{
			mInitialCalendar = Calendar.getInstance();
			if (mAllowSkipYear)
			{
				mInitialCalendar.add(Calendar.YEAR, 1);
			}
		}
		else if (mInitialCalendar.get(Calendar.YEAR) == 1917)
		{
			// A stored 1917 is the saved form of a skipped year, so it is mapped back to the "-"
			// year.
			mInitialCalendar.set(Calendar.YEAR, mMaxCalendar.get(Calendar.YEAR));
		}
	}

	@Override
	protected DialogView createDialogView()
	{
		initData();

		DialogView dialogView = new DialogView(getContextActivity())
		{
			@Override
			protected void findViews()
			{
				mFirstPickerView = (ValuePickerView) findViewById(R.id.birthdayFirstPickerView);
				mSecondPickerView = (ValuePickerView) findViewById(R.id.birthdaySecondPickerView);
				mThirdPickerView = (ValuePickerView) findViewById(R.id.birthdayThirdPickerView);
			}

			@Override
			protected void inflate()
			{
				inflate(R.layout.dialog_birthday);
			}

			@Override
			protected void onLeftButtonClicked()
			{
				// Starts from the current date, so any field whose picker has no value keeps
				// today's value.
				Calendar calendar = Calendar.getInstance();

				if (mIsUSDateStyle) // month first
				{
					if (mSecondPickerView.getCurrentValue() != null)
					{
						calendar.set(Calendar.DAY_OF_MONTH, (Integer) mSecondPickerView.getCurrentValue());
					}
					if (mFirstPickerView.getCurrentValue() != null)
					{
						calendar.set(Calendar.MONTH, (Integer) mFirstPickerView.getCurrentValue());
					}
				}
				else // month second
				{
					if (mFirstPickerView.getCurrentValue() != null)
					{
						calendar.set(Calendar.DAY_OF_MONTH, (Integer) mFirstPickerView.getCurrentValue());
					}
					if (mSecondPickerView.getCurrentValue() != null)
					{
						calendar.set(Calendar.MONTH, (Integer) mSecondPickerView.getCurrentValue());
					}
				}
				if (mThirdPickerView.getCurrentValue() != null)
				{
					// Choosing "-" stores 1917, which initData maps back when the dialog is opened
					// again.
					if ((Integer) mThirdPickerView.getCurrentValue() == mMaxCalendar.get(Calendar.YEAR))
					{
						calendar.set(Calendar.YEAR, 1917);
					}
					else
					{
						calendar.set(Calendar.YEAR, (Integer) mThirdPickerView.getCurrentValue());
					}
				}

				Intent intent = new Intent();
				intent.putExtra("birthday", calendar);

				// The left button carries the OK text, so it is the one that returns a result.
				getDialogManager().onDialogCloseWithResult(BirthdayDialogFragment.this, Activity.RESULT_OK, intent);
			}

			@Override
			protected void onRightButtonClicked()
			{
				getDialogManager().onDialogClose(BirthdayDialogFragment.this);
			}

			@Override
			protected void onCloseClicked()
			{
				getDialogManager().onDialogClose(BirthdayDialogFragment.this);
			}
		};

		dialogView.hideCloseTitleView();
		dialogView.setTitle(mAllowSkipYear ? R.string.birthday : R.string.date_of_birth);
		dialogView.setLeftBtnText(R.string.ok);
		dialogView.setRightBtnText(R.string.cancel);

		mFirstPickerView.setPickerWidthMatchParentLight();
		mSecondPickerView.setPickerWidthMatchParentLight();
		mThirdPickerView.setPickerWidthMatchParentLight();

		// Year first, then month, then day: selectMonth reads the selected year, and selectDay
		// reads the selected year and month.
		selectYear(mInitialCalendar.get(Calendar.YEAR));
		selectMonth(mInitialCalendar.get(Calendar.MONTH));
		selectDay(mInitialCalendar.get(Calendar.DAY_OF_MONTH));

		return dialogView;
	}

	private void selectYear(int year)
	{
		// Rebuilds the year window around year and selects it. The listener is removed around
		// select so mOnThirdValueChangeListener, which itself calls selectYear, is not triggered.
		int selectedIndex = createYearList(year);

		mThirdPickerView.setOnValueChangeListener(null);
		mThirdPickerView.setPickableValues(mYearsList);
		mThirdPickerView.select(selectedIndex, false);
		mThirdPickerView.setOnValueChangeListener(mOnThirdValueChangeListener);
	}

	private void selectMonth(int month)
	{
		// The month value is a Calendar month (0 for January) and is used directly as the index,
		// because the list always starts at January.
		createMonthList(getSelectedYear());

		if (mIsUSDateStyle) // month first
		{
			mFirstPickerView.setOnValueChangeListener(null);
			mFirstPickerView.setPickableValues(mMonthsList);
			mFirstPickerView.select(month, false);
			mFirstPickerView.setOnValueChangeListener(mOnMonthValueChangeListener);
		}
		else // month second
		{
			mSecondPickerView.setOnValueChangeListener(null);
			mSecondPickerView.setPickableValues(mMonthsList);
			mSecondPickerView.select(month, false);
			mSecondPickerView.setOnValueChangeListener(mOnMonthValueChangeListener);
		}
	}

	private void selectDay(int day)
	{
		// day is 1-based, so day 15 selects index 14. The day picker gets no listener back, since
		// no other list depends on it.
		createDaysList(getSelectedYear(), getSelectedMonth());

		if (mIsUSDateStyle) // month first
		{
			mSecondPickerView.setOnValueChangeListener(null);
			mSecondPickerView.setPickableValues(mDaysList);
			mSecondPickerView.select(day - 1, false);
		}
		else // month second
		{
			mFirstPickerView.setOnValueChangeListener(null);
			mFirstPickerView.setPickableValues(mDaysList);
			mFirstPickerView.select(day - 1, false);
		}
	}

	public int getSelectedYear()
	{
		// Unboxing requires the picker to hold a value.
		return (Integer) mThirdPickerView.getCurrentValue();
	}

	public int getSelectedMonth()
	{
		if (mIsUSDateStyle)
		{
			return (Integer) mFirstPickerView.getCurrentValue();
		}
		else
		{
			return (Integer) mSecondPickerView.getCurrentValue();
		}
	}

	public int getSelectedDay()
	{
		if (mIsUSDateStyle)
		{
			return (Integer) mSecondPickerView.getCurrentValue();
		}
		else
		{
			return (Integer) mFirstPickerView.getCurrentValue();
		}
	}

	public int createYearList(int currentYear)
	{
		mYearsList = new ArrayList<ValuePickerView.ValuePickerData>();

		// Returns the index of currentYear. For example, with currentYear 1910 only 1900 to 1909
		// pass MIN_YEAR, so it returns 10. After currentYear the years run up to the one before
		// the limit, followed by "-" if skipping is allowed.
		int selectedYearIndex = 0;

		for (int i = LOADED_YEARS_RANGE; i > 0; i--)
		{
			int previousYear = currentYear - i;

			if (previousYear >= MIN_YEAR)
			{
				mYearsList.add(new ValuePickerView.ValuePickerData(Integer.toString(previousYear), previousYear));
				selectedYearIndex++;
			}
		}

		if (mMaxCalendar.get(Calendar.YEAR) == currentYear)
		{
			// A year equal to the limit is labelled "-" even in the selected position.
			mYearsList.add(new ValuePickerView.ValuePickerData("-", currentYear));
		}
		else
		{
			mYearsList.add(new ValuePickerView.ValuePickerData(Integer.toString(currentYear), currentYear));
		}

		for (int i = 1; i <= LOADED_YEARS_RANGE; i++)
		{
			int nextYear = currentYear + i;

			if (nextYear < mMaxCalendar.get(Calendar.YEAR))
			{
				mYearsList.add(new ValuePickerView.ValuePickerData(Integer.toString(nextYear), nextYear));
			}
			else
			{
				if (nextYear == mMaxCalendar.get(Calendar.YEAR) && mAllowSkipYear)
				{
					mYearsList.add(new ValuePickerView.ValuePickerData("-", nextYear));
				}
				break;
			}
		}

		return selectedYearIndex;
	}

	public void createMonthList(int selectedYear)
	{
		// Lists all twelve months, except in the year before the limit, where it stops after the
		// limit's month. Labels are upper-cased short locale names and values are Calendar months.
		if (mMaxCalendar == null && mMonthsList != null)
		{
			return;
		}

		mMonthsList = new ArrayList<ValuePickerView.ValuePickerData>();

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MONTH, Calendar.JANUARY);

		for (int i = 0; i < 12; i++)
		{
			if (selectedYear == mMaxCalendar.get(Calendar.YEAR) - 1 && i > mMaxCalendar.get(Calendar.MONTH))
			{
				break;
			}
			String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
			mMonthsList.add(new ValuePickerView.ValuePickerData(month.toUpperCase(), calendar.get(Calendar.MONTH)));
			calendar.add(Calendar.MONTH, 1);
		}
	}

	public void createDaysList(int year, int month)
	{
		mDaysList = new ArrayList<ValuePickerView.ValuePickerData>();

		Calendar calendar = Calendar.getInstance();
		// Uses day 1 so that getActualMaximum gives the month's length, for example 29 for
		// February in a leap year. The "-" year is saved as 1917, so it takes that year's lengths
		// and offers no February 29.
		calendar.set(year == mMaxCalendar.get(Calendar.YEAR) ? 1917 : year, month, 1);

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		for (int i = 1; i <= maxDays; i++)
		{
			if (year == mMaxCalendar.get(Calendar.YEAR) - 1 && month >= mMaxCalendar.get(Calendar.MONTH) && i > mMaxCalendar.get(Calendar.DAY_OF_MONTH))
			{
				break;
			}
			mDaysList.add(new ValuePickerView.ValuePickerData(String.valueOf(i), calendar.get(Calendar.DAY_OF_MONTH)));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	private void checkForMonthListChanged(int year, int month)
	{
		int maxMonths;

		// getActualMaximum(MONTH) is the last month index, 11 for a Gregorian calendar.
		// selectMonth is always called, so the list is rebuilt for the new year even when the
		// month is kept.
		if (year == mMaxCalendar.get(Calendar.YEAR) - 1)
		{
			maxMonths = mMaxCalendar.get(Calendar.MONTH);
		}
		else
		{
			Calendar calendar = Calendar.getInstance();
			maxMonths = calendar.getActualMaximum(Calendar.MONTH);
		}

		if (month > maxMonths)
		{
			month = maxMonths;
		}

		selectMonth(month);
	}

	private void checkForDayListChanged(int year, int month, int day)
	{
		int maxDays;

		// Rebuilds only when the length differs from the current list. Example: a selected 31 in a
		// 31-day month, moved to a 30-day month, gives sizes 31 against 30, so the day clamps to
		// 30 and selectDay picks index 29.
		if (year == mMaxCalendar.get(Calendar.YEAR) - 1 && month == mMaxCalendar.get(Calendar.MONTH))
		{
			maxDays = mMaxCalendar.get(Calendar.DAY_OF_MONTH);
		}
		else
		{
			Calendar calendar = Calendar.getInstance();
			// The "-" year follows the 1917 it is saved with, as in createDaysList.
			calendar.set(year == mMaxCalendar.get(Calendar.YEAR) ? 1917 : year, month, 1);
			maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		if (mDaysList.size() != maxDays)
		{
			if (day > maxDays)
			{
				day = maxDays;
			}
			selectDay(day);
		}
	}
}
