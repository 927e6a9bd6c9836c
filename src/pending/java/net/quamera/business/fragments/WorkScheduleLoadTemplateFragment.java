/*
 * Lets the user apply one saved work-schedule template to a chosen set of weeks. Setup builds
 * twelve checkable week rows and fetches the template names from the server. The name picked in a
 * value picker is shown on the selector view, and the save button posts a "load" action for every
 * distinct checked week using that displayed name. A server refusal is shown in a confirm dialog,
 * and a RESULT_OK for request code 63 resends the same request with force set. On success the
 * loaded schedule and the staff flag are returned to WorkScheduleFragment and the screen closes.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.schedule.GetScheduleTemplatesRequest;
import net.quamera.business.lib.connection.request.business.schedule.PerformActionOnTemplateRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.schedule.GetTemplatesResponse;
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse;
import net.quamera.business.lib.data.business.schedule.PerformActionOnWorkScheduleTemplatesParams;
import net.quamera.business.lib.data.business.schedule.WeekStartDate;
import net.quamera.business.lib.data.business.schedule.WorkSchedule;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.ProximaCheckBox;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TwoTextHeaderView;

import pl.melraro.calendar.util.DateHelper;

public class WorkScheduleLoadTemplateFragment extends BaseFragment {

    /**
     * Number of week rows initData builds, whichever branch produces each row.
     */
    public static final int WEEKS_AHEAD_COUNT = 12;

    /**
     * Request code passed to the template picker and matched in onActivityResult; both sides read
     * this one field, so they stay in step if it changes.
     */
    private int VALUE_PICKER_REQUEST = -1;

    private TwoTextHeaderView mHeader;
    private ProximaView mSelectWeekTemplateView;
    private RecyclerView mWeekRecycler;
    private ProximaView mSaveButton;

    /**
     * Parsed from the current_week argument. When initData builds row 0 from it, it moves it
     * forward six days, so after setup it holds that week's last day, not its start.
     */
    private Calendar mWeekStart;
    private boolean mIsForStaffer;
    /**
     * Index into mSavedTemplates of the chosen template, or -1 while none is chosen; the save
     * button stays disabled at -1.
     */
    private int mSelectedTemplateId;

    private WeeksAdapter mWeeksAdapter;
    /**
     * Picker entries whose values are their own list positions (0, 1, 2, …), so a picker value
     * doubles as an index.
     */
    private ArrayList<ValuePickerView.ValuePickerData> mSavedTemplates;

    /**
     * This list and the two below are parallel, with one entry per week row, indexed by adapter
     * position.
     */
    private ArrayList<String> mWeeksLabels;
    private ArrayList<Calendar> mWeeksStartDates;
    private ArrayList<Boolean> mWeeksSelectionStatus;

    /**
     * Row that shows the same week as row 0. It is set to 0 when no later row matches, so the
     * adapter's paired update then touches only row 0.
     */
    private int mRepeatedWeekIndex = -1;

    /**
     * Only the week string and the staff flag travel in the arguments; initData reads them back.
     */
    public static WorkScheduleLoadTemplateFragment newInstance(String weekStartDate, boolean isForStaffer) {

        Bundle arguments = new Bundle();
        WorkScheduleLoadTemplateFragment fragment = new WorkScheduleLoadTemplateFragment();

        arguments.putString("current_week", weekStartDate);
        arguments.putBoolean("is_for_staffer", isForStaffer);

        // Registers request code 282 with no target fragment.
        fragment.setTargetFragment(null, 282);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_schedule_load_template, container, false);

        mSavedTemplates = new ArrayList<>();

        init(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getTemplates();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //wybor szablonu
        if (requestCode == VALUE_PICKER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned value is the picked entry's value, which handleTemplates set equal
                // to its index, so it is used directly as mSelectedTemplateId.
                mSelectedTemplateId = (Integer) data.getSerializableExtra("selected_object");
                String templateName = mSavedTemplates.get(mSelectedTemplateId).getLabel();

                if (mSelectedTemplateId != -1) {
                    handleSaveButtonEnabled();
                    // The selector's text is what applyTemplatesToSelectedWeeks later sends as the
                    // template name.
                    mSelectWeekTemplateView.setText(templateName);
                }

            }
        } else if (requestCode == 63 && resultCode == Activity.RESULT_OK) {
            applyTemplatesToSelectedWeeks(true);
        }

    }

    /**
     * The left header action closes the screen without a result; the right action does nothing.
     */
    private final TwoTextHeaderView.OnHeaderStatusListener mHeaderListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    /**
     * Order matters: initData must fill the week lists before confViews attaches the adapter that
     * reads them.
     */
    private void init(View view) {
        initData();
        findViews(view);
        confViews();
    }

    private void initData() {

        Calendar currentDay = CalendarUtils.getCalendarInstance();

        // Moves today back to the first day of its week, using the calendar's locale-dependent
        // first weekday.
        currentDay.set(Calendar.DAY_OF_WEEK, currentDay.getFirstDayOfWeek());

        mWeekStart = DateUtils.formatDateApiStringForCalendar(getArguments().getString("current_week"));
        mIsForStaffer = getArguments().getBoolean("is_for_staffer");
        mSelectedTemplateId = -1;

        mWeeksSelectionStatus = new ArrayList<>();
        mWeeksLabels = new ArrayList<>();
        mWeeksStartDates = new ArrayList<>();

        String weekLabelFormattedExpression = getContextString(R.string.week) + " %s: %s - %s";

        // Worked example: if the passed week starts two weeks after the current one, row 0 is that
        // week, rows 1 to 11 run from the current week onward, and row 3 repeats row 0. If the
        // passed week is the current week, the else branch builds all twelve rows from today.
        for (int i = 0; i < WEEKS_AHEAD_COUNT; i++) {
            String dateStart, dateEnd;

            // Row 0 uses the passed week only when it differs from the current week start.
            // currentDay is not advanced here, so row 1 then begins at the current week.
            if (i == 0 && !DateHelper.isSameDay(mWeekStart, currentDay)) {
                mWeeksStartDates.add((Calendar) mWeekStart.clone());

                dateStart = LocalizationHelper.formatShortDateWithMonthWithoutYear(mWeekStart.getTime());
                // Six days on gives the week's last day, and the week number in the label is read
                // from that last day.
                mWeekStart.add(Calendar.DAY_OF_YEAR, 6);
                dateEnd = LocalizationHelper.formatShortDateWithMonth(mWeekStart.getTime());

                mWeeksLabels.add(String.format(weekLabelFormattedExpression, mWeekStart.get(Calendar.WEEK_OF_YEAR), dateStart, dateEnd));
            } else {
                // Re-anchors to the first weekday. After the seven-day step below it already is,
                // so this only matters on the first pass.
                currentDay.set(Calendar.DAY_OF_WEEK, currentDay.getFirstDayOfWeek());

                mWeeksStartDates.add((Calendar) currentDay.clone());

                dateStart = LocalizationHelper.formatShortDateWithMonthWithoutYear(currentDay.getTime());
                currentDay.add(Calendar.DAY_OF_YEAR, 6);
                dateEnd = LocalizationHelper.formatShortDateWithMonth(currentDay.getTime());

                mWeeksLabels.add(String.format(weekLabelFormattedExpression, currentDay.get(Calendar.WEEK_OF_YEAR), dateStart, dateEnd));

                // Completes the seven-day step to the next week's first day.
                currentDay.add(Calendar.DAY_OF_YEAR, 1);
            }

            // Row 0 and any row with the same week-of-year number start checked. In the example
            // above, rows 0 and 3 do, and mRepeatedWeekIndex ends at 3. Only the week number is
            // compared, not the year.
            mWeeksSelectionStatus.add(i == 0 || (mWeeksStartDates.get(i).get(Calendar.WEEK_OF_YEAR) == mWeeksStartDates.get(0).get(Calendar.WEEK_OF_YEAR)));
            if (mWeeksStartDates.get(i).get(Calendar.WEEK_OF_YEAR) == mWeeksStartDates.get(0).get(Calendar.WEEK_OF_YEAR)) {
                mRepeatedWeekIndex = i;
            }
        }
    }

    private void findViews(View view) {
        mHeader = view.findViewById(R.id.mainHeader);
        mSelectWeekTemplateView = view.findViewById(R.id.selectWeekButton);
        mWeekRecycler = view.findViewById(R.id.weekList);
        mSaveButton = view.findViewById(R.id.saveButton);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mHeaderListener);
        mHeader.setTitle(R.string.load_template_title);
        mHeader.setSmallText(R.string.work_schedule_title);

        mWeeksAdapter = new WeeksAdapter();

        mWeekRecycler.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mWeekRecycler.setAdapter(mWeeksAdapter);

        mSelectWeekTemplateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickerRequested(VALUE_PICKER_REQUEST, getContextString(R.string.select_week_template), mSavedTemplates,
                        mSelectedTemplateId == -1 ? Integer.valueOf(0) : (Serializable) mSavedTemplates.get(mSelectedTemplateId).getValue(), null);
            }
        });

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyTemplatesToSelectedWeeks(false);
            }
        });
    }

    /**
     * Enabled only when a template is chosen and at least one row is checked; called after each
     * pick and each checkbox change.
     */
    private void handleSaveButtonEnabled() {

        boolean atLeastOneWeekSelected = false;

        for (Boolean item : mWeeksSelectionStatus) {
            if (item) {
                atLeastOneWeekSelected = true;
                break;
            }
        }

        if (mSelectedTemplateId == -1 || !atLeastOneWeekSelected) {
            mSaveButton.setEnabled(false);
        } else {
            mSaveButton.setEnabled(true);
        }
    }

    /**
     * Runs on the UI thread. A null response only hides the progress dialog shown by getTemplates.
     */
    private RequestResultListener onScheduleTemplatesResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            handleTemplates();
                        }
                    }
                }

                private void handleTemplates() {
                    ArrayList<String> templates = ((GetTemplatesResponse) response).getTemplateNames();

                    // With no templates, the selector shows a notice, loses its icon and stops
                    // taking clicks, so the picker can't open on an empty list.
                    if (templates.size() == 0) {

                        getContextActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSelectWeekTemplateView.setText(R.string.no_templates_yet);
                                mSelectWeekTemplateView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                mSelectWeekTemplateView.setClickable(false);
                            }
                        });
                    } else {

                        // Each entry's value is its position i, which onActivityResult relies on
                        // to index back into mSavedTemplates.
                        for (int i = 0, size = templates.size(); i < size; i++) {

                            String templateName = templates.get(i);
                            mSavedTemplates.add(new ValuePickerView.ValuePickerData(templateName, i));
                        }
                    }
                }
            });

        }
    };

    /**
     * The request is queued before the progress dialog is shown; the result listener hides it on
     * any response.
     */
    public void getTemplates() {
        GetScheduleTemplatesRequest request = QuameraApplication.getRetrofit().create(GetScheduleTemplatesRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), onScheduleTemplatesResult);

        showProgressDialog();
    }

    /**
     * Handles the load response: a null failed part means success, and anything else is shown to
     * the user for confirmation.
     */
    private RequestResultListener mOnLoadTemplateResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            WorkScheduleResponse workScheduleResponse = (WorkScheduleResponse) response;

                            if (workScheduleResponse.getFailed() == null) {
                                WorkSchedule loadedTemplate = workScheduleResponse.getWorkSchedule();

                                Intent data = new Intent();
                                data.putExtra("loaded_template", loadedTemplate);
                                data.putExtra("is_for_staffer", mIsForStaffer);
                                // Returns the loaded schedule and the staff flag to
                                // WorkScheduleFragment and closes this screen.
                                getViewManager().onCloseWithResult(WorkScheduleLoadTemplateFragment.this, Activity.RESULT_OK, data, WorkScheduleFragment.class);
                            } else {
                                StringBuilder builder = new StringBuilder();

                                // Lines are joined with spaces, with a double <br> after every
                                // second one: three lines a, b, c become "a b <br><br>c ".
                                ArrayList<String> liens = workScheduleResponse.getFailed().getError().getLiens();
                                int size = liens.size();

                                for (int i = 0; i < size; i++) {
                                    builder.append(liens.get(i)).append(" ");

                                    if (i > 0 && (i + 1) % 2 == 0) {
                                        builder.append("<br><br>");
                                    }

                                }

                                // Shows the failure title and the joined lines, with apply and
                                // cancel labels.
                                onConfirmDialogRequested(
                                        true,
                                        workScheduleResponse.getFailed().getError().getTitle(),
                                        builder.toString(),
                                        getContextString(R.string.apply),
                                        getContextString(R.string.oops_no),
                                        true
                                );
                            }
                        }
                    }
                }
            });

        }
    };

    /**
     * force is false on the first save and true when resent from onActivityResult. The template
     * name is read from the selector view's text, so it must hold the picked label when this runs.
     */
    private void applyTemplatesToSelectedWeeks(boolean force) {

        showProgressDialog();

        ArrayList<WeekStartDate> selectedWeeks = getUniqueSelectedWeeks();

        PerformActionOnWorkScheduleTemplatesParams params = new PerformActionOnWorkScheduleTemplatesParams(
                new PerformActionOnWorkScheduleTemplatesParams.Builder("load")
                        .force(force)
                        .weeks(selectedWeeks)
                        .templateName(mSelectWeekTemplateView.getText().toString())
        );

        PerformActionOnTemplateRequest request = QuameraApplication.getRetrofit().create(PerformActionOnTemplateRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params), mOnLoadTemplateResultListener);


    }

    /**
     * Returns the checked rows' start dates in row order, skipping any start day already
     * collected, so a week shown both as row 0 and at mRepeatedWeekIndex is sent once.
     */
    private ArrayList<WeekStartDate> getUniqueSelectedWeeks() {

        ArrayList<WeekStartDate> selectedWeeks = new ArrayList<>();
        ArrayList<Calendar> uniqueWeeks = new ArrayList<>();

        for (int i = 0; i < mWeeksSelectionStatus.size(); i++) {

            if (mWeeksSelectionStatus.get(i)) {

                boolean isUnique = true;

                for (Calendar week : uniqueWeeks) {
                    if (DateUtils.isSameDay(week, mWeeksStartDates.get(i))) {
                        isUnique = false;

                        break;
                    }
                }

                if (isUnique) {
                    uniqueWeeks.add(mWeeksStartDates.get(i));
                    selectedWeeks.add(new WeekStartDate(mWeeksStartDates.get(i)));
                }

            }

        }

        return selectedWeeks;
    }

    /**
     * Binds one checkbox row per entry in mWeeksLabels, reading and writing mWeeksSelectionStatus.
     */
    private class WeeksAdapter extends RecyclerView.Adapter<CheckBoxViewHolder> {

        @Override
        public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ProximaCheckBox view = new ProximaCheckBox(getContextActivity());

            view.setRootPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_large),
                    view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());

            return new CheckBoxViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CheckBoxViewHolder holder, int position) {

            // Captured once at bind time; the listener below keeps using this position until the
            // row is rebound.
            final int position1 = holder.getAdapterPosition();
            final ProximaCheckBox mView = holder.mView;

            // The stored state is applied before the new listener is attached, so setting it here
            // does not reach this row's new listener.
            mView.setCheckedWithoutNotify(mWeeksSelectionStatus.get(position1));
            mView.setText(getLabel(position1));
            mView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

                    // Rows 0 and mRepeatedWeekIndex show the same week, so toggling either sets
                    // both entries and refreshes both rows. When the index is 0, this reduces to
                    // updating row 0 alone.
                    if (mRepeatedWeekIndex != -1 && (position1 == 0 || position1 == mRepeatedWeekIndex)) {

                        mWeeksSelectionStatus.set(0, isChecked);
                        mWeeksSelectionStatus.set(mRepeatedWeekIndex, isChecked);

                        handleSaveButtonEnabled();

                        // The refresh is posted to run after the current check-change callback
                        // returns rather than inside it.
                        mWeekRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(0);
                                notifyItemChanged(mRepeatedWeekIndex);
                            }
                        });
                    } else {
                        mWeeksSelectionStatus.set(position1, isChecked);

                        handleSaveButtonEnabled();

                        mWeekRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(position1);
                            }
                        });
                    }
                }
            });

            // Row 0 gets a full-width bottom line; later rows use the variant with a left margin.
            if (position1 == 0) {
                ContextUtils.setBackground(mView, getContextResources().getDrawable(R.drawable.bottom_line_background));
            } else {
                ContextUtils.setBackground(mView, getContextResources().getDrawable(R.drawable.bottom_line_background_with_left_margin));
            }

        }

        @Override
        public int getItemCount() {
            return mWeeksLabels.size();
        }

        private String getLabel(int position) {
            return mWeeksLabels.get(position);
        }
    }

    /**
     * Keeps a typed reference to the row's checkbox for onBindViewHolder.
     */
    private class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        private ProximaCheckBox mView;

        public CheckBoxViewHolder(ProximaCheckBox view) {
            super(view);

            mView = view;
        }
    }

}
