/*
 * Shows and edits a business's booking settings: automatic confirmation, time-slot optimization,
 * and the minimum lead, maximum lead and modification times. onCreateView starts a load of the
 * business details. One shared listener handles that reply and every later save reply; the flags
 * mInitialUpdate, mFinish and mUpdateWithoutFinish decide whether it wires the views, reports
 * changes, shows a saved toast or closes the fragment. Tapping a time field opens a value picker
 * whose result comes back through onActivityResult, which updates the matching interval field and
 * redraws the texts. A save sends both switches and all three intervals in one update request.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.fragments.dialogs.LeadTimeWarningDialogFragment;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.TimeInterval;
import net.quamera.business.lib.data.business.BusinessBookingMode;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.InputWithLabelAndExtrasView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.SimpleHeaderStatusListener;
import net.quamera.business.views.header.TextHeaderView;

/**
 * The three interval fields and the two switches are what gets saved; the text views are only
 * redrawn from the fields by updateViewState.
 */
public class BookingSettingsFragment extends BaseFragment {

	/**
	 * Picker request codes are negative, so they differ from the positive 301 code handled in
	 * onActivityResult.
	 */
	private static final int REQUEST_PICKER_MIN_LEAD_TIME = -1;
	private static final int REQUEST_PICKER_MAX_LEAD_TIME = -2;
	private static final int REQUEST_PICKER_MODIFICATION_TIME = -3;

	private TextHeaderView mHeader;
	private View mConfirmationModeSectionView;
	private CustomSwitchView mConfirmationModeSwitch;
	private View scheduleOptimizationLabel;
	private CustomSwitchView scheduleOptimizationSwitch;
	private View mLeadSectionView;
	private InputWithLabelAndExtrasView mLeadMinTimeView;
	private InputWithLabelAndExtrasView mLeadMaxTimeView;
	private InputWithLabelAndExtrasView mLeadModificationTimeView;
	private View mSaveButton;

	/**
	 * Picker choices per field, filled by bindTimeIntervals from confViews after the first reply;
	 * each entry pairs a display label with its TimeInterval.
	 */
	private List<ValuePickerView.ValuePickerData> mMinLeadTimeChoices;
	private List<ValuePickerView.ValuePickerData> mMaxLeadTimeChoices;
	private List<ValuePickerView.ValuePickerData> mModificationTimeChoices;

	/**
	 * Null until the first reply fills them; reportChanges skips a field while it is still null.
	 */
	private TimeInterval mMinLeadTimeInterval;
	private TimeInterval mMaxLeadTimeInterval;
	private TimeInterval mModificationTimeInterval;

	/**
	 * When true, the next successful reply closes the fragment; a failed or null reply clears it
	 * so a later reply does not close it.
	 */
	private boolean mFinish;
	/**
	 * True from onCreateView until the first reply arrives; that reply wires the listeners through
	 * confViews, so the views stay unwired while loading.
	 */
	private boolean mInitialUpdate;
	/**
	 * Set by any save that does not close the fragment and never cleared here, so from then on
	 * every reply that reaches the end of the non-closing branch shows a saved toast.
	 */
	private boolean mUpdateWithoutFinish;
	/**
	 * Read from the arguments in initData; when true, the first reply turns a non-automatic
	 * business to automatic and saves at once.
	 */
	private boolean mChangeModeToAutoIfNeeded;

	/**
	 * Listener triggered when business details are returned from server.
	 */
	private RequestResultListener onBusinessDetailsRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// Views and dialogs are touched below, so the handling is posted to the UI thread.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (response != null)
					{
						// Clearing mFinish here means a failed save leaves the user on this
						// screen.
						if (response.hasException())
						{
							hideProgressDialog();
							mFinish = false;
							UiUtils.showToastFromException(getContextActivity(), response);
						}
						else
						{
							// This listener serves both the load and every save, so each
							// non-failing response is cast to GetBusinessDetailsResponse whichever
							// request produced it.
							GetBusinessDetailsResponse getDetailsResponse = (GetBusinessDetailsResponse) response;
							BusinessDetails businessDetails = getDetailsResponse.getBusinessDetails();

							// The returned details and staffer are stored in the application
							// before any branching, in every successful case.
							QuameraApplication.setBusinessDetails(businessDetails);
							QuameraApplication.setCurrentStaffer(getDetailsResponse.getCurrentStaffer());

							if (mFinish)
							{
								// In the closing branch the fields are never overwritten, so
								// changes are reported against the values that were sent, then the
								// fragment closes with RESULT_OK.
								reportChanges(businessDetails);

								hideProgressDialog();
								UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
								getViewManager().onCloseWithResult(BookingSettingsFragment.this, Activity.RESULT_OK, null);
							}
							else
							{
								if (mInitialUpdate)
								{
									mInitialUpdate = false;
									// Listeners and picker choices are set up only here, once per
									// view, so the choice lists are filled once and no picker
									// opens before the fields hold values.
									confViews();

									// Example: with the flag set and a SEMI_AUTOMATIC business,
									// the fields are copied, the confirmation switch is turned on
									// and a save starts; the return skips hideProgressDialog, so
									// the dialog stays up until that save's reply, which takes the
									// else branch below because mInitialUpdate is now false.
									if (mChangeModeToAutoIfNeeded && !BusinessBookingMode.AUTOMATIC.equals(businessDetails.getBookingMode()))
									{
										mMinLeadTimeInterval = businessDetails.getBookingMinLeadTime();
										mMaxLeadTimeInterval = businessDetails.getBookingMaxLeadTime();
										mModificationTimeInterval = businessDetails.getBookingMaxModifificationTime();
										scheduleOptimizationSwitch.setChecked(businessDetails.isTimeSlotsOptimization());
										// The save reads isChecked, so this makes the request
										// carry AUTOMATIC.
										mConfirmationModeSwitch.setCheckedWithoutNotification(true);
										updateBookingSettings(false);

										return;
									}

									hideProgressDialog();
								}
								else
								{
									// Reply to a non-closing save: changes are reported against
									// the previous field values before they are replaced below.
									reportChanges(businessDetails);

									hideProgressDialog();
								}
								// Both the first load and non-closing saves refresh the fields and
								// switches from the returned details, so the screen shows what the
								// server holds.
								mMinLeadTimeInterval = businessDetails.getBookingMinLeadTime();
								mMaxLeadTimeInterval = businessDetails.getBookingMaxLeadTime();
								mModificationTimeInterval = businessDetails.getBookingMaxModifificationTime();
								mConfirmationModeSwitch.setCheckedWithoutNotification(
										BusinessBookingMode.AUTOMATIC.equals(businessDetails.getBookingMode()));
								scheduleOptimizationSwitch.setChecked(
										businessDetails.isTimeSlotsOptimization());

								// Redraws the three texts from the new fields and clears any
								// selected highlight.
								updateViewState();

								if (mUpdateWithoutFinish)
								{
									UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
								}
							}
						}
					}
					else
					{
						// A missing response is handled like a failure, but without a toast.
						hideProgressDialog();
						mFinish = false;
					}
				}
			});
		}
	};

	/**
	 * Puts the auto-mode flag in the arguments; the key must match the one read in initData.
	 */
	public static BookingSettingsFragment newInstance(boolean changeModeToAutoIfNeeded)
	{
		BookingSettingsFragment fragment = new BookingSettingsFragment();
		fragment.setTargetFragment(null, 139);

		Bundle args = new Bundle();
		args.putBoolean("change_modfe_to_auto_if_needed", changeModeToAutoIfNeeded);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// For each picker code the chosen TimeInterval arrives as the "selected_object" extra on
		// RESULT_OK. On cancel the field keeps its value, but updateViewState still runs to clear
		// the highlight set when the picker opened.
		if (requestCode == REQUEST_PICKER_MIN_LEAD_TIME)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				mMinLeadTimeInterval = (TimeInterval)data.getSerializableExtra("selected_object");
			}

			updateViewState();
		}
		else if (requestCode == REQUEST_PICKER_MAX_LEAD_TIME)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				mMaxLeadTimeInterval = (TimeInterval)data.getSerializableExtra("selected_object");

				// A max lead time shorter than the suggested one requests a warning dialog; for
				// example, picking 7 days, the smallest choice, warns whenever the suggested value
				// is longer than 7 days.
				if (mMaxLeadTimeInterval.compareTo(LeadTimeWarningDialogFragment.SUGGESTED_MAX_LEAD_TIME) < 0)
				{
					onMaxLeadTimeWarningDialogRequested(mMaxLeadTimeInterval, false);
				}
			}

			updateViewState();
		}
		else if (requestCode == REQUEST_PICKER_MODIFICATION_TIME)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				mModificationTimeInterval = (TimeInterval)data.getSerializableExtra("selected_object");
			}

			updateViewState();
		}
		else if (requestCode == 301)
		{
			// On RESULT_OK for code 301 the max lead time is replaced by the suggested value and
			// saved at once without closing; any other result leaves the picked value in the
			// field, not yet saved.
			if (resultCode == Activity.RESULT_OK)
			{
				mMaxLeadTimeInterval = LeadTimeWarningDialogFragment.SUGGESTED_MAX_LEAD_TIME;
				updateBookingSettings(false);
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_booking_settings, container, false);

		// Each new view starts a fresh initial load, so the first reply wires this view's
		// listeners.
		mInitialUpdate = true;

		// initData runs before the load so the choice lists exist when the reply calls confViews,
		// and findViews runs before any reply touches the views.
		initData();
		findViews(view);
		getBusinessDetails();

		return view;
	}

	private void initData()
	{
		// Fresh empty lists per view, so bindTimeIntervals appends to empty lists.
		mMinLeadTimeChoices = new ArrayList<ValuePickerView.ValuePickerData>();
		mMaxLeadTimeChoices = new ArrayList<ValuePickerView.ValuePickerData>();
		mModificationTimeChoices = new ArrayList<ValuePickerView.ValuePickerData>();
		mChangeModeToAutoIfNeeded = getArguments().getBoolean("change_modfe_to_auto_if_needed");
	}

	@Override
	public boolean onBackRequested()
	{
		// Back behaves like a tap on the header's left item.
		mSimpleHeaderStatusListener.onLeftObjClicked();
		return false;
	}

	private void findViews(View view)
	{
		mHeader = (TextHeaderView) view.findViewById(R.id.bookingSettingsHeader);
		mConfirmationModeSectionView = view.findViewById(R.id.bookingSettingsConfirmationSectionView);
		mConfirmationModeSwitch = (CustomSwitchView) view.findViewById(R.id.bookingSettingsConfirmationSwitch);
		scheduleOptimizationLabel = view.findViewById(R.id.scheduleOptimizationLabel);
		scheduleOptimizationSwitch = (CustomSwitchView) view.findViewById(R.id.scheduleOptimizationSwitch);
		mLeadSectionView = view.findViewById(R.id.bookingSettingsLeadTimeSectionView);
		mLeadMinTimeView = (InputWithLabelAndExtrasView) view.findViewById(R.id.bookingSettingsLeadMinTimeView);
		mLeadMaxTimeView = (InputWithLabelAndExtrasView) view.findViewById(R.id.bookingSettingsLeadMaxTimeView);
		mLeadModificationTimeView = (InputWithLabelAndExtrasView) view.findViewById(R.id.bookingSettingsLeadModificationTimeView);
		mSaveButton = view.findViewById(R.id.saveButton);
	}

	private void confViews()
	{
		mHeader.setOnHeaderStatusListener(mSimpleHeaderStatusListener);
		// The two section views and the schedule label share one hint listener, which tells them
		// apart by view id.
		mConfirmationModeSectionView.setOnClickListener(mOnHintsClickListener);
		mConfirmationModeSwitch.setOnCheckedChangeListener(mConfirmationModeOnCheckedChangeListener);
		scheduleOptimizationLabel.setOnClickListener(mOnHintsClickListener);
		mLeadSectionView.setOnClickListener(mOnHintsClickListener);
		// Tapping a time field and tapping its extra image both open the same picker.
		mLeadMinTimeView.setOnClickListener(mOnMinInputClickListener);
		mLeadMaxTimeView.setOnClickListener(mOnMaxInputClickListener);
		mLeadModificationTimeView.setOnClickListener(mOnModificationInputClickListener);
		mLeadMinTimeView.setOnEditTextWithExtrasListener(mOnMinEditTextWithExtrasListener);
		mLeadMaxTimeView.setOnEditTextWithExtrasListener(mOnMaxEditTextWithExtrasListener);
		mLeadModificationTimeView.setOnEditTextWithExtrasListener(mOnModificationEditTextWithExtrasListener);
		// Choice labels use the same format strings as the field texts in updateViewState, so each
		// choice reads like the field it sets.
		bindTimeIntervals(mMinLeadTimeChoices, generateTimeIntervalsForMinLead(), getContextString(R.string.booking_lead_time_and_cancellation_before_time_start));
		bindTimeIntervals(mMaxLeadTimeChoices, generateTimeIntervalsForMaxLead(), getContextString(R.string.booking_lead_time_and_cancellation_in_the_future));
		bindTimeIntervals(mModificationTimeChoices, generateTimeIntervalsForModification(), getContextString(R.string.booking_lead_time_and_cancellation_cancelling));

		mSaveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				// Save and close: flags mFinish, so the reply takes the closing branch.
				updateBookingSettings(true);
			}
		});
	}

	/**
	 * Appends one entry per interval, keeping the given order; the format receives the translated
	 * interval and the interval itself, and String.format ignores any argument the pattern does
	 * not reference.
	 */
	private void bindTimeIntervals(List<ValuePickerView.ValuePickerData> list, List<TimeInterval> times, String prefix)
	{
		for (int i = 0 ; i < times.size() ; i++)
		{
			list.add(new ValuePickerView.ValuePickerData(String.format(prefix, TextUtils.translateTimeInterval(getContextActivity(), times.get(i)),
					times.get(i)), times.get(i)));
		}
	}

	/**
	 * Twelve minimum lead choices in ascending order, from 15 minutes to 7 days.
	 */
	private List<TimeInterval> generateTimeIntervalsForMinLead()
	{
		List<TimeInterval> list = new ArrayList<TimeInterval>();
		list.add(new TimeInterval().setMinutes(15));
		list.add(new TimeInterval().setMinutes(30));
		list.add(new TimeInterval().setHours(1));
		list.add(new TimeInterval().setHours(2));
		list.add(new TimeInterval().setHours(3));
		list.add(new TimeInterval().setHours(6));
		list.add(new TimeInterval().setHours(12));
		list.add(new TimeInterval().setDays(1));
		list.add(new TimeInterval().setDays(2));
		list.add(new TimeInterval().setDays(3));
		list.add(new TimeInterval().setDays(5));
		list.add(new TimeInterval().setDays(7));
		return list;
	}

	/**
	 * Eight maximum lead choices from 7 days to 24 months; the smallest equals the largest minimum
	 * lead choice.
	 */
	private List<TimeInterval> generateTimeIntervalsForMaxLead()
	{
		List<TimeInterval> list = new ArrayList<TimeInterval>();
		list.add(new TimeInterval().setDays(7));
		list.add(new TimeInterval().setDays(14));
		list.add(new TimeInterval().setMonths(1));
		list.add(new TimeInterval().setMonths(2));
		list.add(new TimeInterval().setMonths(3));
		list.add(new TimeInterval().setMonths(6));
		list.add(new TimeInterval().setMonths(12));
		list.add(new TimeInterval().setMonths(24));
		return list;
	}

	/**
	 * Ten modification choices from 1 hour to 7 days, the minimum lead list without its two
	 * sub-hour entries.
	 */
	private List<TimeInterval> generateTimeIntervalsForModification()
	{
		List<TimeInterval> list = new ArrayList<TimeInterval>();
		list.add(new TimeInterval().setHours(1));
		list.add(new TimeInterval().setHours(2));
		list.add(new TimeInterval().setHours(3));
		list.add(new TimeInterval().setHours(6));
		list.add(new TimeInterval().setHours(12));
		list.add(new TimeInterval().setDays(1));
		list.add(new TimeInterval().setDays(2));
		list.add(new TimeInterval().setDays(3));
		list.add(new TimeInterval().setDays(5));
		list.add(new TimeInterval().setDays(7));
		return list;
	}

	/**
	 * Gets business details from server.
	 */
	private void getBusinessDetails()
	{
		// The dialog stays up until one of the shared listener's branches hides it.
		showProgressDialog();

		GetBusinessDetailsRequest request = QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);

		// Asynchronous; the reply reaches onBusinessDetailsRequestResult while mInitialUpdate is
		// still true.
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.get(QuameraApplication.getBusinessId()), onBusinessDetailsRequestResult);
	}

	private void updateViewState()
	{
		// Clears the highlight the click listeners set when a picker opened.
		mLeadMinTimeView.setSelected(false);
		mLeadMaxTimeView.setSelected(false);
		mLeadModificationTimeView.setSelected(false);

		// Each text is the field's format string filled with the translated interval, then parsed
		// as HTML.
		mLeadMinTimeView.setText(ContextUtils.fromHtml(String.format(getContextString(R.string.booking_lead_time_and_cancellation_before_time_start),
				TextUtils.translateTimeInterval(getContextActivity(), mMinLeadTimeInterval))));
		mLeadMaxTimeView.setText(ContextUtils.fromHtml(String.format(getContextString(R.string.booking_lead_time_and_cancellation_in_the_future),
				TextUtils.translateTimeInterval(getContextActivity(), mMaxLeadTimeInterval))));
		mLeadModificationTimeView.setText(ContextUtils.fromHtml(String.format(getContextString(R.string.booking_lead_time_and_cancellation_cancelling),
				TextUtils.translateTimeInterval(getContextActivity(), mModificationTimeInterval))));
	}

	/**
	 * Updates booking settings in server.
	 * @param finish determines whether settings saver should be terminated
	 */
	private void updateBookingSettings(boolean finish)
	{
		showProgressDialog();

		BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());

		// Checked means AUTOMATIC, unchecked SEMI_AUTOMATIC; the reply path maps the mode back to
		// the switch the same way.
		builder.bookingMode(mConfirmationModeSwitch.isChecked() ? BusinessBookingMode.AUTOMATIC : BusinessBookingMode.SEMI_AUTOMATIC);
		builder.timeSlotsOptimization(scheduleOptimizationSwitch.isChecked());

		// The fields are sent as they stand, including picker results that were never saved
		// before.
		builder.bookingMinLeadTime(mMinLeadTimeInterval);
		builder.bookingMaxLeadTime(mMaxLeadTimeInterval);
		builder.bookingMaxModifificationTime(mModificationTimeInterval);

		BusinessDetailsParams businessDetailsParams = builder.build();

		// The flags are set before the request is queued, so they are in place when the reply is
		// handled.
		if (finish)
		{
			mFinish = true;
		}
		else
		{
			mUpdateWithoutFinish = true;
		}

		UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit(false).create(UpdateBusinessDetailsRequest.class);

		// A PUT for the current business id, answered through the same listener as the load.
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(
				QuameraApplication.getBusinessId(), businessDetailsParams), onBusinessDetailsRequestResult);
	}

	private SimpleHeaderStatusListener mSimpleHeaderStatusListener = new SimpleHeaderStatusListener(this)
	{
		// The header's right item does nothing on this screen.
		@Override
		public void onRightObjClicked()
		{

		}
	};

	/**
	 * No-op: the switch state is only read when a save is built in updateBookingSettings.
	 */
	private CustomSwitchView.OnCheckedChangeListener mConfirmationModeOnCheckedChangeListener = new CustomSwitchView.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CustomSwitchView view, boolean checked)
		{

		}
	};

	private void reportChanges(BusinessDetails businessDetails)
	{
		// Reports each interval whose fragment value is non-null and differs from the returned
		// one, passing the fragment's value first and the returned value second.
		if (mMinLeadTimeInterval != null && !mMinLeadTimeInterval.equals(businessDetails.getBookingMinLeadTime()))
		{
			FirebaseUtils.reportMinLeadTimeChanged(mMinLeadTimeInterval, businessDetails.getBookingMinLeadTime());
		}

		if (mMaxLeadTimeInterval != null && !mMaxLeadTimeInterval.equals(businessDetails.getBookingMaxLeadTime()))
		{
			FirebaseUtils.reportMaxLeadTimeChanged(mMaxLeadTimeInterval, businessDetails.getBookingMaxLeadTime());
		}

		if (mModificationTimeInterval != null && !mModificationTimeInterval.equals(businessDetails.getBookingMaxModifificationTime()))
		{
			FirebaseUtils.reportRescheduleTimeChanged(mModificationTimeInterval, businessDetails.getBookingMaxModifificationTime());
		}
	}

	private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnMinEditTextWithExtrasListener = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
		@Override
		public void onExtraImageClicked()
		{
			// The extra image opens the same picker as a tap on the field.
			mOnMinInputClickListener.onClick(mLeadMinTimeView);
		}
	};

	private View.OnClickListener mOnMinInputClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			// The highlight stays on until updateViewState runs after the picker returns.
			mLeadMinTimeView.setSelected(true);

			// The picker gets its request code, a title, the choice list, the current value and a
			// text size; its result returns through onActivityResult.
			onPickerRequested(REQUEST_PICKER_MIN_LEAD_TIME, getContextString(R.string.booking_lead_time_and_cancellation_min_lead), mMinLeadTimeChoices,
					mMinLeadTimeInterval, getContextResources().getDimensionPixelSize(R.dimen.font_med));
		}
	};

	private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnMaxEditTextWithExtrasListener = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
		@Override
		public void onExtraImageClicked()
		{
			mOnMaxInputClickListener.onClick(mLeadMaxTimeView);
		}
	};

	private View.OnClickListener mOnMaxInputClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			// Same flow as the minimum field, with the max lead request code and choices.
			mLeadMaxTimeView.setSelected(true);

			onPickerRequested(REQUEST_PICKER_MAX_LEAD_TIME, getContextString(R.string.booking_lead_time_and_cancellation_max_lead), mMaxLeadTimeChoices,
					mMaxLeadTimeInterval, getContextResources().getDimensionPixelSize(R.dimen.font_med));
		}
	};

	private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnModificationEditTextWithExtrasListener = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
		@Override
		public void onExtraImageClicked()
		{
			mOnModificationInputClickListener.onClick(mLeadModificationTimeView);
		}
	};

	private View.OnClickListener mOnModificationInputClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			// Same flow as the minimum field, with the modification request code and choices.
			mLeadModificationTimeView.setSelected(true);

			onPickerRequested(REQUEST_PICKER_MODIFICATION_TIME, getContextString(R.string.booking_lead_time_and_cancellation_prefix_text), mModificationTimeChoices,
					mModificationTimeInterval, getContextResources().getDimensionPixelSize(R.dimen.font_med));
		}
	};

	private View.OnClickListener mOnHintsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v)
		{
			// Views are told apart by id; any other view, which here can only be the lead time
			// section, gets the lead time hint.
			if (v.getId() == mConfirmationModeSectionView.getId())
			{
				FirebaseUtils.reportConfirmationModeHintShown();
				onHintDialogRequested(getContextString(R.string.booking_settings_confirmation_mode),
						getContextString(R.string.booking_settings_confirmation_mode_hint_desc));
			}
			else if (v.getId() ==  scheduleOptimizationLabel.getId())
			{
				// The schedule optimization hint is shown without a report, unlike the other two
				// hints.
				onHintDialogRequested(getContextString(R.string.booking_settings_schedule_optimization),
						getContextString(R.string.booking_settings_schedule_optimization_hint_desc));
			}
			else
			{
				FirebaseUtils.reportLeadTimeHintShown();
				onHintDialogRequested(getContextString(R.string.booking_lead_time_and_cancellation_title),
						getContextString(R.string.booking_lead_time_and_cancellation_hint_desc));
			}
		}
	};

}
