/*
 * Warns the user about a booking lead time and lets them accept a suggested value or keep theirs.
 * The "from_last_minute" flag picks the variant. When it is set, the minimum lead time and the
 * last-minute suggestion are used, with fixed description text and a cancel label on the keep
 * button. Otherwise the maximum lead time and its suggestion fill the formatted texts. Change
 * finishes with RESULT_OK and no data, keep cancels, and only the maximum-lead-time variant
 * reports the choice to analytics.
 */
package net.quamera.business.activities.dialogs;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogLeadTimeWarningBinding;
import net.quamera.business.lib.data.TimeInterval;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.TextUtils;

/**
 * Dialog with warning that lead time is too long.
 *
 */
public class LeadTimeWarningDialogActivity extends BaseActivity {

	/**
	 * Both suggestions are only passed to translateTimeInterval to build the change button's
	 * label.
	 */
	public static final TimeInterval SUGGESTED_MAX_LEAD_TIME = new TimeInterval(null, null, null, 1);
	public static final TimeInterval SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT = new TimeInterval(15);

	private DialogLeadTimeWarningBinding binding;
	private TimeInterval mMaxLeadTime;
	private TimeInterval mMinLeadTime;
	private boolean mFromPopUp;
	private boolean mFromLastMinute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_lead_time_warning, null, false);
		setContentView(binding.getRoot());

		initData();
		confViews();
	}

	/**
	 * Left empty so the back action cannot dismiss the dialog, and the user must press change or
	 * keep.
	 */
	@Override
	public void onBackPressedAction() {
		//not allowed
	}

	private void initData() {
		mMaxLeadTime = (TimeInterval) getIntent().getSerializableExtra("max_lead_time");
		mMinLeadTime = (TimeInterval) getIntent().getSerializableExtra("min_lead_time");
		mFromPopUp = getIntent().getBooleanExtra("from_pop_up", false);
		mFromLastMinute = getIntent().getBooleanExtra("from_last_minute", false);
	}

	private void confViews() {
		// With from_last_minute true this formats mMinLeadTime, otherwise mMaxLeadTime.
		String leadTime = TextUtils.translateTimeInterval(this, mFromLastMinute ? mMinLeadTime : mMaxLeadTime);
		String suggestedLeadTime = TextUtils.translateTimeInterval(this, mFromLastMinute ? SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT : SUGGESTED_MAX_LEAD_TIME);

		if (mFromLastMinute) {
			binding.description.setText(getString(R.string.last_minute_lead_time_warning));
		} else {
			binding.description.setText(StringUtils.formatSafe(getString(R.string.booking_lead_time_max_warning_description), leadTime));
		}
		binding.change.setText(StringUtils.formatSafe(getString(R.string.booking_lead_time_max_warning_change), suggestedLeadTime));
		if (mFromLastMinute) {
			binding.keep.setText(getString(R.string.cancel));
		} else {
			binding.keep.setText(StringUtils.formatSafe(getString(R.string.keep_format), leadTime));
		}

		binding.change.setOnClickListener(v -> {
			if (!mFromLastMinute) {
				// The boolean argument records the choice: true for change here, false for keep
				// below.
				getAnalyticsResolver().reportMaxLeadTimeWarning(mFromPopUp, true);
			}

			// Passes null data, so RESULT_OK alone tells the caller to apply the suggested value.
			NavigationUtilsOld.finishWithResult(LeadTimeWarningDialogActivity.this, RESULT_OK, null);
		});
		binding.keep.setOnClickListener(v -> {
			if (!mFromLastMinute) {
				getAnalyticsResolver().reportMaxLeadTimeWarning(mFromPopUp, false);
			}

			NavigationUtilsOld.cancel(LeadTimeWarningDialogActivity.this);
		});
	}
}
