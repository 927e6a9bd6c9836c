/*
 * Lets a business view and edit its booking settings: confirmation mode, time-slot optimization,
 * minimum and maximum lead time, and the modification cutoff. On create it loads the business
 * details from the server and fills the views. Each switch toggle or picker result builds a
 * partial BusinessDetailsParams and sends a PUT, and a successful response replaces the cached
 * details and redraws the screen. A new minimum lead time is first checked against the last-minute
 * discount window, and a maximum lead time below the suggested value goes through a warning
 * dialog. That dialog's result, request code 103, decides which value is saved, using
 * startedForMinLeadTime to know which flow opened it.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.activities.dialogs.LeadTimeWarningDialogActivity;
import net.quamera.business.databinding.ActivityBookingSettingsBinding;
import net.quamera.business.lib.connection.request.business.BusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.discounts.LastMinuteRequest;
import net.quamera.business.lib.connection.response.business.BusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountLastMinuteResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.TimeInterval;
import net.quamera.business.lib.data.business.BusinessBookingMode;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.utils.BasicResponsesUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.HeaderWithHintView;

public class BookingSettingsActivity extends BaseActivity {

    private ActivityBookingSettingsBinding binding;
    private BusinessDetails businessDetails;
    /**
     * Last values confirmed by the server, written by updateData. The pickers preselect them, and
     * reportChanges compares a new response against them.
     */
    private TimeInterval minLeadTimeInterval;
    /**
     * The user's pending picker selections. They are kept so that, if the warning dialog is
     * declined, the user's own choice can still be saved when code 103 returns.
     */
    private TimeInterval newMinLeadTimeInterval;
    private TimeInterval newMaxLeadTimeInterval;
    private TimeInterval maxLeadTimeInterval;
    private TimeInterval modificationTimeInterval;
    /**
     * Picker choice lists, created in initData and filled once in confViews.
     */
    private ArrayList<ValuePickerView.ValuePickerData> minLeadTimeChoices;
    private ArrayList<ValuePickerView.ValuePickerData> maxLeadTimeChoices;
    private ArrayList<ValuePickerView.ValuePickerData> modificationTimeChoices;
    /**
     * Records which flow opened the lead time warning dialog: true for the minimum lead time
     * check, false for the maximum lead time check. It is read when request code 103 returns.
     */
    private boolean startedForMinLeadTime;
    /**
     * Read from the launching intent and false by default. When true and the loaded mode is not
     * AUTOMATIC, the first load flips the confirmation switch instead of just showing the data.
     */
    private boolean changeModeToAutoIfNeeded;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 61 comes from openPickerForLeadMinTime. The choice is not saved here;
        // requestLastMinuteDetails decides whether to save it directly or show the warning first.
        if (requestCode == 61) {
            if (resultCode == RESULT_OK) {
                newMinLeadTimeInterval = (TimeInterval) data.getSerializableExtra("selected_object");
                startedForMinLeadTime = true;
                requestLastMinuteDetails();
            }
        } else if (requestCode == 62) {
            if (resultCode == RESULT_OK) {
                newMaxLeadTimeInterval = (TimeInterval) data.getSerializableExtra("selected_object");
                startedForMinLeadTime = false;
                // warn when max lead time is below the suggested one
                if (newMaxLeadTimeInterval.compareTo(LeadTimeWarningDialogActivity.SUGGESTED_MAX_LEAD_TIME) < 0) {
                    // Only the warning is shown here. The save happens later, when the dialog
                    // returns with request code 103.
                    postDelayedAction(() -> NavigationUtilsOld.LeadTimeWarning.startActivityForMaxLeadTime(this, newMaxLeadTimeInterval, false));
                } else {
                    // Only the maximum lead time is set on a builder that starts from the business
                    // id.
                    BusinessDetailsParams.Builder params = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
                    params.bookingMaxLeadTime(newMaxLeadTimeInterval);
                    requestUpdateBusinessDetails(params);
                }
            }
        } else if (requestCode == 63) {
            if (resultCode == RESULT_OK) {
                // Code 63 comes from openPickerForLeadModificationTime, and the chosen cutoff is
                // sent without further checks.
                TimeInterval newModificationTimeInterval = (TimeInterval) data.getSerializableExtra("selected_object");
                BusinessDetailsParams.Builder params = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
                params.bookingMaxModifificationTime(newModificationTimeInterval);
                requestUpdateBusinessDetails(params);
            }
        } else if (requestCode == 103) {
            BusinessDetailsParams.Builder params = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
            if (resultCode == RESULT_OK) {
                if (startedForMinLeadTime) {
                    params.bookingMinLeadTime(LeadTimeWarningDialogActivity.SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT);
                } else {
                    params.bookingMaxLeadTime(LeadTimeWarningDialogActivity.SUGGESTED_MAX_LEAD_TIME);
                }
            } else {
                if (startedForMinLeadTime) {
                    params.bookingMinLeadTime(newMinLeadTimeInterval);
                } else {
                    params.bookingMaxLeadTime(newMaxLeadTimeInterval);
                }
            }
            requestUpdateBusinessDetails(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and then set as the content view, so the binding
        // owns the view tree.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_booking_settings, null, false);
        setContentView(binding.getRoot());

        // initData must run before confViews, because confViews appends to the lists it creates.
        // The listeners are in place before the first load so that the auto-mode flip in
        // requestBusinessDetails reaches the confirmation switch listener.
        initData();
        confViews();
        requestBusinessDetails();
    }

    private void initData() {
        minLeadTimeChoices = new ArrayList<>();
        maxLeadTimeChoices = new ArrayList<>();
        modificationTimeChoices = new ArrayList<>();
        changeModeToAutoIfNeeded = getIntent().getBooleanExtra("change_mode_to_auto_if_needed", false);
    }

    private void confViews() {
        binding.header.setListener(new HeaderWithHintView.Listener() {
            @Override
            public void onBackClicked() {
                onBackPressedAction();
            }

            @Override
            public void onHintClicked() {
                RealAnalyticsResolver.getInstance().reportConfirmationModeHintShown();
                RealAnalyticsResolver.getInstance().reportLeadTimeHintShown();
                navigateTo(new HintDialogViewModel.EntryDataObject(getString(R.string.business_settings_booking), getString(R.string.booking_settings_hint)));
            }
        });

        // A checked switch maps to AUTOMATIC and an unchecked one to SEMI_AUTOMATIC.
        // requestBusinessDetails relies on setChecked reaching this listener to send the mode
        // change.
        binding.confirmationModeSwitch.setOnCheckedChangeListener(isChecked -> {
            BusinessDetailsParams.Builder params = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
            params.bookingMode(isChecked ? BusinessBookingMode.AUTOMATIC : BusinessBookingMode.SEMI_AUTOMATIC);
            requestUpdateBusinessDetails(params);
        });

        binding.scheduleOptimizationSwitch.setOnCheckedChangeListener(isChecked -> {
            BusinessDetailsParams.Builder params = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
            params.timeSlotsOptimization(isChecked);
            requestUpdateBusinessDetails(params);
        });

        binding.leadMinTime.setOnClickListener(v -> openPickerForLeadMinTime());
        binding.leadMaxTime.setOnClickListener(v -> openPickerForLeadMaxTime());
        binding.leadModificationTime.setOnClickListener(v -> openPickerForLeadModificationTime());

        // Each picker's labels use the same format strings that updateData uses for the row texts,
        // so a picked entry reads the same as the row after saving.
        bindTimeIntervals(minLeadTimeChoices, generateTimeIntervalsForMinLead(), getString(R.string.booking_lead_time_and_cancellation_before_time_start));
        bindTimeIntervals(maxLeadTimeChoices, generateTimeIntervalsForMaxLead(), getString(R.string.booking_lead_time_and_cancellation_in_the_future));
        bindTimeIntervals(modificationTimeChoices, generateTimeIntervalsForModification(), getString(R.string.booking_lead_time_and_cancellation_cancelling));
    }

    /**
     * Appends one entry per interval and does not clear the holder first, so calling it twice for
     * the same list would duplicate the choices. Each label is initialText formatted with the
     * translated interval and the interval itself, and the entry carries the interval as its
     * value.
     */
    private void bindTimeIntervals(List<ValuePickerView.ValuePickerData> holder, List<TimeInterval> timeIntervals, String initialText) {
        for (int i = 0; i < timeIntervals.size(); i++) {
            holder.add(new ValuePickerView.ValuePickerData(StringUtils.formatSafe(initialText, TextUtils.translateTimeInterval(this, timeIntervals.get(i)), timeIntervals.get(i)), timeIntervals.get(i)));
        }
    }

    /**
     * Fixed choices, shown in this order in the min lead picker. A server value outside this list
     * is still displayed, because updateData formats the stored interval directly rather than
     * looking it up here.
     */
    private List<TimeInterval> generateTimeIntervalsForMinLead() {
        List<TimeInterval> timeIntervals = new ArrayList<>();
        timeIntervals.add(new TimeInterval(15));
        timeIntervals.add(new TimeInterval(30));
        timeIntervals.add(new TimeInterval(null, 1));
        timeIntervals.add(new TimeInterval(null, 2));
        timeIntervals.add(new TimeInterval(null, 3));
        timeIntervals.add(new TimeInterval(null, 6));
        timeIntervals.add(new TimeInterval(null, 12));
        timeIntervals.add(new TimeInterval(null, null, 1));
        timeIntervals.add(new TimeInterval(null, null, 2));
        timeIntervals.add(new TimeInterval(null, null, 3));
        timeIntervals.add(new TimeInterval(null, null, 5));
        timeIntervals.add(new TimeInterval(null, null, 7));
        return timeIntervals;
    }

    /**
     * Fixed choices for the max lead picker; they are used only to build maxLeadTimeChoices.
     */
    private List<TimeInterval> generateTimeIntervalsForMaxLead() {
        List<TimeInterval> timeIntervals = new ArrayList<>();
        timeIntervals.add(new TimeInterval(null, null, 7));
        timeIntervals.add(new TimeInterval(null, null, 14));
        timeIntervals.add(new TimeInterval(null, null, null, 1));
        timeIntervals.add(new TimeInterval(null, null, null, 2));
        timeIntervals.add(new TimeInterval(null, null, null, 3));
        timeIntervals.add(new TimeInterval(null, null, null, 6));
        timeIntervals.add(new TimeInterval(null, null, null, 12));
        timeIntervals.add(new TimeInterval(null, null, null, 24));
        return timeIntervals;
    }

    /**
     * Fixed choices for the modification cutoff picker; they are used only to build
     * modificationTimeChoices.
     */
    private List<TimeInterval> generateTimeIntervalsForModification() {
        List<TimeInterval> timeIntervals = new ArrayList<>();
        timeIntervals.add(new TimeInterval(null, 1));
        timeIntervals.add(new TimeInterval(null, 2));
        timeIntervals.add(new TimeInterval(null, 3));
        timeIntervals.add(new TimeInterval(null, 6));
        timeIntervals.add(new TimeInterval(null, 12));
        timeIntervals.add(new TimeInterval(null, null, 1));
        timeIntervals.add(new TimeInterval(null, null, 2));
        timeIntervals.add(new TimeInterval(null, null, 3));
        timeIntervals.add(new TimeInterval(null, null, 5));
        timeIntervals.add(new TimeInterval(null, null, 7));
        return timeIntervals;
    }

    /**
     * The connection handler calls back asynchronously, so all handling is posted to the UI
     * thread. An error response shows a toast and leaves the screen. A null response only hides
     * the progress, leaving the cached details and views unset.
     */
    private void requestBusinessDetails() {
        showProgressDialog();
        BusinessDetailsRequest restQuameraAccount = QuameraApplication.getRetrofit().create(BusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(restQuameraAccount.get(QuameraApplication.getBusinessId()), baseResponse -> runOnUiThread(() -> {
            if (baseResponse != null) {
                if (baseResponse.hasException()) {
                    hideProgressDialog();
                    UiUtils.showToastFromException(BookingSettingsActivity.this, baseResponse);
                    onBackPressedAction();
                } else {
                    businessDetails = BasicResponsesUtils.handleObtainedBusiness((BusinessDetailsResponse) baseResponse);

                    // switching the mode triggers the update request, which refreshes the data
                    if (changeModeToAutoIfNeeded && !BusinessBookingMode.AUTOMATIC.equals(businessDetails.getBookingMode())) {
                        // The return skips hideProgressDialog and updateData here. The update
                        // request started by the switch listener hides the progress and redraws
                        // from the PUT response.
                        binding.confirmationModeSwitch.setChecked(true);
                        return;
                    }
                    hideProgressDialog();
                    updateData();
                }
            } else {
                hideProgressDialog();
            }
        }));
    }

    /**
     * Copies the three intervals into fields so that pickers preselect them and reportChanges has
     * a baseline for the next update.
     */
    private void updateData() {
        minLeadTimeInterval = businessDetails.getBookingMinLeadTime();
        maxLeadTimeInterval = businessDetails.getBookingMaxLeadTime();
        modificationTimeInterval = businessDetails.getBookingMaxModificationTime();

        // The switches are set without notification, so reflecting server state does not fire
        // their listeners and send another update.
        binding.confirmationModeSwitch.setCheckedWithoutNotification(BusinessBookingMode.AUTOMATIC.equals(businessDetails.getBookingMode()));
        binding.scheduleOptimizationSwitch.setCheckedWithoutNotification(businessDetails.isTimeSlotsOptimization());
        binding.leadMinTime.setText(StringUtils.formatSafe(getString(R.string.booking_lead_time_and_cancellation_before_time_start), TextUtils.translateTimeInterval(this, minLeadTimeInterval)));
        binding.leadMaxTime.setText(StringUtils.formatSafe(getString(R.string.booking_lead_time_and_cancellation_in_the_future), TextUtils.translateTimeInterval(this, maxLeadTimeInterval)));
        binding.leadModificationTime.setText(StringUtils.formatSafe(getString(R.string.booking_lead_time_and_cancellation_cancelling), TextUtils.translateTimeInterval(this, modificationTimeInterval)));
    }

    private void requestUpdateBusinessDetails(BusinessDetailsParams.Builder param) {
        showProgressDialog();
        BusinessDetailsRequest restQuameraAccount = QuameraApplication.getRetrofit().create(BusinessDetailsRequest.class);
        // The PUT carries only the fields set on the builder. The progress is hidden first on
        // every path.
        QuameraApplication.getConnectionHandlerAsync().addRequest(restQuameraAccount.put(QuameraApplication.getBusinessId(), param.build()), baseResponse -> runOnUiThread(() -> {
            hideProgressDialog();
            if (baseResponse != null) {
                if (baseResponse.hasException()) {
                    // On failure the cached details and views are left as they were before the
                    // request.
                    UiUtils.showToastFromException(BookingSettingsActivity.this, baseResponse);
                } else {
                    BusinessDetailsResponse response = (BusinessDetailsResponse) baseResponse;
                    BusinessDetails newBusinessDetails = BasicResponsesUtils.handleObtainedBusiness(response);
                    // reportChanges has to run before updateData overwrites the interval fields,
                    // because it compares the old fields against the new response.
                    reportChanges(newBusinessDetails);
                    businessDetails = newBusinessDetails;
                    updateData();
                    UiUtils.showSuccessToast(this, R.string.saved);
                }
            }
        }));
    }

    /**
     * Sends one analytics event for each interval that differs from the new details. A field is
     * null before the first successful load, and a null field suppresses its event. For example,
     * if minLeadTimeInterval held one value and the response holds another,
     * reportMinLeadTimeChanged receives the old and new values.
     */
    private void reportChanges(BusinessDetails newBusinessDetails) {
        if (minLeadTimeInterval != null && !minLeadTimeInterval.equals(newBusinessDetails.getBookingMinLeadTime())) {
            RealAnalyticsResolver.getInstance().reportMinLeadTimeChanged(minLeadTimeInterval, newBusinessDetails.getBookingMinLeadTime());
        }
        if (maxLeadTimeInterval != null && !maxLeadTimeInterval.equals(newBusinessDetails.getBookingMaxLeadTime())) {
            RealAnalyticsResolver.getInstance().reportMaxLeadTimeChanged(maxLeadTimeInterval, newBusinessDetails.getBookingMaxLeadTime());
        }
        if (modificationTimeInterval != null && !modificationTimeInterval.equals(newBusinessDetails.getBookingMaxModificationTime())) {
            RealAnalyticsResolver.getInstance().reportRescheduleTimeChanged(modificationTimeInterval, newBusinessDetails.getBookingMaxModificationTime());
        }
    }

    private void openPickerForLeadMinTime() {
        // Request code 61 routes the result to onActivityResult, and the current minimum is passed
        // as the preselected value.
        NavigationUtilsOld.Picker.startActivity(this, 61,
                getString(R.string.booking_lead_time_and_cancellation_min_lead),
                getString(R.string.save),
                minLeadTimeChoices, minLeadTimeInterval);

    }

    /**
     * Called after a minimum lead time is picked. It fetches the last-minute discount settings and
     * compares their window with the pick. A null response only hides the progress, and the pick
     * is dropped.
     */
    private void requestLastMinuteDetails() {
        showProgressDialog();
        LastMinuteRequest restQuameraAccount = QuameraApplication.getRetrofit().create(LastMinuteRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(restQuameraAccount.get(QuameraApplication.getBusinessId()), baseResponse -> runOnUiThread(() -> {
            if (baseResponse != null) {
                if (baseResponse.hasException()) {
                    UiUtils.showToastFromException(BookingSettingsActivity.this, baseResponse);
                    // An error here leaves the screen without saving the picked minimum lead time.
                    onBackPressedAction();
                } else {
                    GetDiscountLastMinuteResponse response = (GetDiscountLastMinuteResponse) baseResponse;

                    // The last-minute window is built from getLastMinuteHours, placed in the
                    // second constructor argument, which the choice lists also use.
                    TimeInterval lastMinuteTimeInterval = new TimeInterval(null, response.getLastMinuteHours());
                    int comparison = lastMinuteTimeInterval.compareTo(newMinLeadTimeInterval);
                    // Only when compareTo ranks the last-minute window strictly above the pick is
                    // the pick saved directly. Equal or larger picks open the warning dialog,
                    // which returns as code 103 with startedForMinLeadTime already true.
                    if (comparison > 0) {
                        BusinessDetailsParams.Builder params = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
                        params.bookingMinLeadTime(newMinLeadTimeInterval);
                        requestUpdateBusinessDetails(params);
                    } else {
                        NavigationUtilsOld.LeadTimeWarning.startActivityForMinLeadTimeInLastMinute(
                                this, newMinLeadTimeInterval);
                    }
                    hideProgressDialog();
                }
            } else {
                hideProgressDialog();
            }
        }));
    }

    private void openPickerForLeadMaxTime() {
        // Request code 62 routes the result to the max lead branch of onActivityResult.
        NavigationUtilsOld.Picker.startActivity(this, 62,
                getString(R.string.booking_lead_time_and_cancellation_max_lead),
                getString(R.string.save),
                maxLeadTimeChoices, maxLeadTimeInterval);
    }

    private void openPickerForLeadModificationTime() {
        // Request code 63 routes the result to the modification cutoff branch of onActivityResult,
        // preselecting the current cutoff.
        NavigationUtilsOld.Picker.startActivity(this, 63,
                getString(R.string.booking_lead_time_and_cancellation_prefix_text),
                getString(R.string.save),
                modificationTimeChoices, modificationTimeInterval);
    }
}
