/*
 * Shows a warning about a booking lead time and lets the user either change it to a suggested
 * value or keep the current one. onCreate inflates the layout and then runs initData, which reads
 * the lead times and mode flags from the launching intent. confViews must run after initData
 * because it builds every text from those fields. The from_last_minute flag switches each text
 * between the minimum-lead-time and maximum-lead-time variants. Change finishes with RESULT_OK and
 * keep cancels, so the caller acts on the result code.
 */
package net.quamera.business.activities.promotions;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogLeadTimeWarningBinding;
import net.quamera.business.lib.data.TimeInterval;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.TextUtils;
import net.quamera.common.base.utils.StringUtils;

public class LeadTimeWarningDialogActivity extends BaseActivity {

	/**
	 * Suggested values for the change button: the first is used in maximum-lead-time mode, the
	 * second when opened for a last-minute discount.
	 */
	public static final TimeInterval SUGGESTED_MAX_LEAD_TIME = new TimeInterval(null, null, null, 1);
	public static final TimeInterval SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT = new TimeInterval(15);

	private DialogLeadTimeWarningBinding binding;


	private TimeInterval mMaxLeadTime;
	private TimeInterval mMinLeadTime;
	/**
	 * Only passed on to the analytics report; it changes no text.
	 */
	private boolean mFromPopUp;
	private boolean mFromLastMinute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(),
				R.layout.dialog_lead_time_warning, null, false);
		setContentView(binding.getRoot());

		initData();
		confViews();
	}

	private void initData() {
		mMaxLeadTime = (TimeInterval) getIntent().getSerializableExtra("max_lead_time");
		mMinLeadTime = (TimeInterval) getIntent().getSerializableExtra("min_lead_time");
		mFromPopUp = getIntent().getBooleanExtra("from_pop_up", false);
		mFromLastMinute = getIntent().getBooleanExtra("from_last_minute", false);
	}

	private void confViews() {
		// Both strings are built up front. The left value is used only outside last-minute mode,
		// where it fills the description and the keep label; in last-minute mode the keep button
		// shows a plain cancel label instead.
		String TimeIntervalLeftTranslated =
			TextUtils.translateTimeInterval(this, mFromLastMinute ? mMinLeadTime : mMaxLeadTime);
		String TimeIntervalSuggestedTranslated =
			TextUtils.translateTimeInterval(this, mFromLastMinute ? SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT : SUGGESTED_MAX_LEAD_TIME);

		if (mFromLastMinute) {
			binding.description.setText(getString(R.string.last_minute_lead_time_warning));
		} else {
			binding.description.setText(StringUtils.formatSafe(getString(R.string.booking_lead_time_max_warning_description), TimeIntervalLeftTranslated));
		}
		binding.change.setText(StringUtils.formatSafe(getString(R.string.booking_lead_time_max_warning_change), TimeIntervalSuggestedTranslated));
		if (mFromLastMinute) {
			binding.keep.setText(getString(R.string.cancel));
		} else {
			binding.keep.setText(StringUtils.formatSafe(getString(R.string.keep_format), TimeIntervalLeftTranslated));
		}

		binding.change.setOnClickListener(v -> {
			// The report's second argument records the button: true here for change, false in the
			// keep handler. Last-minute mode reports nothing.
			if (!mFromLastMinute) {
				getAnalyticsResolver().reportMaxLeadTimeWarning(mFromPopUp, true);
			}

			NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
		});

		binding.keep.setOnClickListener(v -> {
			if (!mFromLastMinute) {
				getAnalyticsResolver().reportMaxLeadTimeWarning(mFromPopUp, false);
			}

			NavigationUtilsOld.cancel(this);
		});
	}

	// Back press is ignored; the user has to pick one of the options.
	@Override
	public void onBackPressedAction() {
	}
}
