/*
 * Shows a heads-up dialog about a booking lead time in one of two modes, chosen by the factory
 * used. The maximum mode compares a maximum lead time with a one-month suggestion, and the
 * last-minute mode compares a minimum lead time with a fifteen-minute suggestion. The factories
 * pack the interval and the mode flags into the arguments. createDialogView unpacks them with
 * initData and builds the view, whose findViews hook calls confViews to fill the texts and attach
 * both click listeners. The change button closes with RESULT_OK and the keep button closes with no
 * result; only the maximum mode reports the choice to analytics.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.lib.data.TimeInterval;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.dialogs.DialogView;

public class LeadTimeWarningDialogFragment extends BaseBlurDialogFragment {

    /**
     * Suggested replacement values shown on the change button; confViews picks one of the two
     * depending on the mode.
     */
    public static final TimeInterval SUGGESTED_MAX_LEAD_TIME = new TimeInterval().setMonths(1);
    public static final TimeInterval SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT = new TimeInterval().setMinutes(15);
    private TimeInterval mMaxLeadTime;
    private TimeInterval mMinLeadTime;
    /**
     * mFromPopUp is only passed to the analytics report, while mFromLastMinute selects the mode
     * everywhere else.
     */
    private boolean mFromPopUp;
    private boolean mFromLastMinute;
    private TextView mDescriptionView;
    private TextView mChangeButton;
    private TextView mKeepButton;

    /**
     * Maximum mode stores no from_last_minute key, so initData reads it back as false and
     * mMinLeadTime as null.
     */
    public static LeadTimeWarningDialogFragment newInstance(TimeInterval maxLeadTime, boolean fromPopUp) {
        LeadTimeWarningDialogFragment fragment = new LeadTimeWarningDialogFragment();

        fragment.setTargetFragment(null, 301);

        Bundle arguments = new Bundle();
        arguments.putSerializable("max_lead_time", maxLeadTime);
        arguments.putBoolean("from_pop_up", fromPopUp);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Last-minute mode stores only min_lead_time, so mMaxLeadTime reads back as null, and it
     * forces from_pop_up to false.
     */
    public static LeadTimeWarningDialogFragment newExtendLeadTimeForLastMinuteDiscountInstance(TimeInterval minLeadTime) {
        LeadTimeWarningDialogFragment fragment = new LeadTimeWarningDialogFragment();

        fragment.setTargetFragment(null, 301);

        Bundle arguments = new Bundle();
        arguments.putSerializable("min_lead_time", minLeadTime);
        arguments.putBoolean("from_last_minute", true);
        arguments.putBoolean("from_pop_up", false);
        fragment.setArguments(arguments);

        return fragment;
    }

    private void initData() {
        mMaxLeadTime = (TimeInterval) getArguments().getSerializable("max_lead_time");
        mMinLeadTime = (TimeInterval) getArguments().getSerializable("min_lead_time");
        mFromPopUp = getArguments().getBoolean("from_pop_up");
        mFromLastMinute = getArguments().getBoolean("from_last_minute");
    }

    @Override
    public boolean onBackRequested() {
        return false;
    }

    @Override
    protected DialogView createDialogView() {
        // initData must run before the DialogView is built, because its findViews hook calls
        // confViews, which reads these fields.
        initData();

        final DialogView dialogView = new DialogView(getContextActivity()) {

            @Override
            protected void inflate() {
                inflate(R.layout.dialog_max_lead_time_warning);
            }

            @Override
            protected void findViews() {
                mDescriptionView = (TextView) findViewById(R.id.description);
                mChangeButton = (TextView) findViewById(R.id.changeButton);
                mKeepButton = (TextView) findViewById(R.id.keepButton);

                confViews();
            }

            @Override
            protected void onCloseClicked() {

            }

            @Override
            protected void onLeftButtonClicked() {

            }

            @Override
            protected void onRightButtonClicked() {

            }

        };
        dialogView.hideCloseTitleView();
        dialogView.setTitle(R.string.heads_up);
        dialogView.hideButtons();

        return dialogView;
    }

    private void confViews() {
        // Both intervals come from the same mode. In last-minute mode with a minimum of 5 minutes,
        // leadTime is those 5 minutes and the suggestion is 15 minutes, and maxLeadTimeStr then
        // holds the minimum despite its name.
        TimeInterval leadTime = mFromLastMinute ? mMinLeadTime : mMaxLeadTime;
        TimeInterval suggestedLeadTime = mFromLastMinute ? SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT : SUGGESTED_MAX_LEAD_TIME;
        String maxLeadTimeStr = TextUtils.translateTimeInterval(getContextActivity(), leadTime);
        String newLeadTimeStr = TextUtils.translateTimeInterval(getContextActivity(), suggestedLeadTime);

        if (mFromLastMinute) {
            mDescriptionView.setText(getContextString(R.string.last_minute_lead_time_warning));
        } else {
            mDescriptionView.setText(String.format(getContextString(R.string.booking_lead_time_max_warning_description), maxLeadTimeStr));
        }
        mChangeButton.setText(String.format(getContextString(R.string.booking_lead_time_max_warning_change), newLeadTimeStr));
        // In last-minute mode the keep button is a plain cancel, with no interval in its label.
        if (mFromLastMinute) {
            mKeepButton.setText(getContextString(R.string.cancel));
        } else {
            mKeepButton.setText(String.format(getContextString(R.string.keep_format), maxLeadTimeStr));
        }

        mChangeButton.setOnClickListener(mOnChangeButtonClickedListener);
        mKeepButton.setOnClickListener(mOnKeepButtonClickedListener);
    }

    private View.OnClickListener mOnChangeButtonClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mFromLastMinute) {
                FirebaseUtils.reportMaxLeadTimeWarning(mFromPopUp, true);
            }

            // Closes with RESULT_OK and null data, so the suggested interval is not passed back;
            // callers can read it from the public constants.
            getDialogManager().onDialogCloseWithResult(LeadTimeWarningDialogFragment.this, Activity.RESULT_OK, null);
        }
    };

    private View.OnClickListener mOnKeepButtonClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mFromLastMinute) {
                FirebaseUtils.reportMaxLeadTimeWarning(mFromPopUp, false);
            }

            // Closes without a result code, unlike the change button.
            getDialogManager().onDialogClose(LeadTimeWarningDialogFragment.this);
        }
    };

}
