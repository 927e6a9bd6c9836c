/*
 * Edits one staffer's working hours for a single date and posts them to the server. newInstance
 * stores the hours, the default hours, the date and the staffer as serializable arguments.
 * onCreateView runs initData before confViews because confViews hands mCurrentWorkingHours and
 * mDay to the HoursAdapter. Hour edits come back through onActivityResult with request code 4. The
 * adapter listener keeps the footer's default-hours button in sync with the list. Saving calls
 * requestUpdateHours. Its result listener either closes with RESULT_OK or shows a confirmation
 * when the server reports a failure, and a RESULT_OK for request code 63 resends the update with
 * force set.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.HoursAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.schedule.UpdateWorkScheduleRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.HoursWithoutDay;
import net.quamera.business.lib.data.business.schedule.UpdateWorkScheduleParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.StafferListItemView;
import net.quamera.business.views.header.TwoTextHeaderView;
import net.quamera.business.views.menus.MenuView;

public class WorkScheduleShiftDetailsFragment extends BaseFragment {

    private StafferListItemView mResourceView;
    private RecyclerView mHoursView;
    private TwoTextHeaderView mHeader;
    private LinearLayout mListFooter;
    private ProximaView mLoadDefaultHoursView;
    private ProximaView mSaveButton;

    private Resource mResource;
    private Date mDate;
    private ArrayList<HoursWithoutDay> mDefaultHours;
    private HoursAdapter mHoursAdapter;
    private Day mDay;
    private ArrayList<HoursWithoutDay> mCurrentWorkingHours;
    private Calendar mConflictDate;

    /**
     * All lists and the date are put in as Serializable and are read back with unchecked casts in
     * initData. Request code 285 is set with no target fragment.
     */
    public static WorkScheduleShiftDetailsFragment newInstance(Resource resource, ArrayList<HoursWithoutDay> workingHours, ArrayList<HoursWithoutDay> defaultWorkingHours,
                                                          ArrayList<HoursWithoutDay> defaultBusinessHours, Date date) {
        WorkScheduleShiftDetailsFragment fragment = new WorkScheduleShiftDetailsFragment();
        fragment.setTargetFragment(null, 285);
        Bundle args = new Bundle();
        args.putSerializable("hours", workingHours);
        args.putSerializable("default_hours", defaultWorkingHours);
        args.putSerializable("business_opening_hours", defaultBusinessHours);
        args.putSerializable("date", date);
        args.putSerializable("staffer", resource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_schedule_shift_details, container, false);
        initData();
        findViews(view);
        confViews();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 4 carries an edited range: its index in the list plus the from and to Hour. A
        // missing index reaches changeHour as -1.
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                int index = data.getIntExtra("index", -1);
                Hour hourFrom = (Hour) data.getSerializableExtra("hour_from");
                Hour hourTo = (Hour) data.getSerializableExtra("hour_to");
                mHoursAdapter.changeHour(mDay, index, hourFrom, hourTo);
            }
        } else if (requestCode == 63) {
            // On RESULT_OK the same hours are resent with force true. Result code 1 opens the
            // bookings-with-time-off conflict view at mConflictDate, which the update listener
            // stored. Any other result drops the edits by reloading the hours the screen was
            // opened with.
            if (resultCode == Activity.RESULT_OK) {
                requestUpdateHours(true);
            } else if(resultCode == 1){ // View onBookingsWithTimeOffConflict
                getViewManager().setMenuItemChecked(MenuView.MenuItem.APPOINTMENTS);
                getViewManager().onBookingsWithTimeOffConflictRequested(QuameraApplication.getBusinessId(), mConflictDate, false);
            }else{
                mHoursAdapter.setHoursForOneDayOnly(mCurrentWorkingHours, mDay);
            }
        } else if (requestCode == 16) {
            // Code 16 is handled whatever the result code: it restores portrait orientation, shows
            // the bottom menu again and checks MORE.
            QuameraApplication.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getViewManager().onSetDownMenuVisibility(View.VISIBLE);
            getViewManager().setMenuItemChecked(MenuView.MenuItem.MORE);
        }
    }

    /**
     * Back behaves exactly like the header's left button, closing with RESULT_CANCELED.
     */
    @Override
    public boolean onBackRequested() {
        mHeaderListener.onLeftObjClicked();
        return false;
    }

    /**
     * initData must run before confViews, because confViews needs the resource, date, day and hour
     * lists set here.
     */
    private void initData() {
        mResource = (Resource) getArguments().getSerializable("staffer");
        mDefaultHours = (ArrayList<HoursWithoutDay>) getArguments().getSerializable("default_hours");
        mCurrentWorkingHours = (ArrayList<HoursWithoutDay>) getArguments().getSerializable("hours");
        mDate = (Date) getArguments().getSerializable("date");
        Calendar calendar = CalendarUtils.getCalendarInstance();
        calendar.setTime(mDate);
        // mDay is the weekday of mDate, taken from a Calendar set to that date. A date falling on
        // a Wednesday gives Day.fromCalendarDay(Calendar.WEDNESDAY).
        mDay = Day.fromCalendarDay(calendar.get(Calendar.DAY_OF_WEEK));
    }

    private void findViews(View view) {
        // The footer is inflated with no parent because it is not part of the fragment layout.
        // confViews passes it to the adapter as the list footer, so the default-hours button lives
        // inside the RecyclerView.
        mListFooter = (LinearLayout) LayoutInflater.from(getContextActivity()).inflate(R.layout.view_opening_hours_list_footer, null, false);
        mLoadDefaultHoursView = mListFooter.findViewById(R.id.defaultHours);


        mHeader = view.findViewById(R.id.headerView);
        mResourceView = view.findViewById(R.id.resourceData);
        mHoursView = view.findViewById(R.id.hours);
        mSaveButton = view.findViewById(R.id.saveButton);
    }


    private void confViews() {
        mHeader.setTitle(R.string.shift_details);
        mHeader.setSmallText(R.string.work_schedule_title);
        mHeader.setOnHeaderStatusListener(mHeaderListener);

        mResourceView.assignResource(mResource, null, null);
        mResourceView.setDescriptionSingleLine(true);
        mResourceView.setBackgroundResource(R.color.white);
        // The description row is turned on only when the resource has a non-empty description.
        if (!StringUtils.isNullOrEmpty(mResource.getDescription())) {
            mResourceView.showResourceDescription();
        }

        // The adapter is set up for one resource and one day, without day names, starting from the
        // hours passed in.
        mHoursAdapter = new HoursAdapter(getContextActivity(), mOpeningHoursAdapterListener);
        mHoursAdapter.configForResource();
        mHoursAdapter.setShowDayName(false);
        mHoursAdapter.setDate(mDate);
        mHoursAdapter.setHoursForOneDayOnly(mCurrentWorkingHours, mDay);
        mHoursAdapter.setFooter(mListFooter);
        mHoursView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mHoursView.setAdapter(mHoursAdapter);

        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestUpdateHours(false);
            }
        });

        mLoadDefaultHoursView.setOnClickListener(mOnLoadDefaultClickListener);
        // This runs once at setup so that the footer button already reflects whether the starting
        // hours equal the defaults.
        handleDefaultHoursButton();
    }

    private HoursAdapter.OpeningHoursAdapterListener mOpeningHoursAdapterListener = new HoursAdapter.OpeningHoursAdapterListener() {
        @Override
        public void onHoursChangeClicked(Day day, int index, Hour hourFrom, Hour hourTill) {
            // The adapter's Day and index are forwarded to the hours dialog, and they come back in
            // the request-code-4 result used by changeHour.
            onOpenHoursDialogRequested(getContextString(R.string.shift_details), index, hourFrom, hourTill, day);
        }

        @Override
        public void onHoursChanged() {
            handleDefaultHoursButton();
        }

        // When the first flag is false, the day is refilled with the staffer's default hours. If
        // the default list is empty, it is refilled with a single 10:00–19:00 range instead.
        @Override
        public void onWorkingStatusChanged(boolean day, boolean checked) {
            if (!day) {
                if(!mDefaultHours.isEmpty()){
                    mHoursAdapter.setHoursForOneDayOnly(mDefaultHours, mDay);
                } else{ // No default hours set, fall back to fixed hours
                    ArrayList<HoursWithoutDay> defaultHours = new ArrayList<>();
                    defaultHours.add(new HoursWithoutDay("10:00", "19:00"));
                    mHoursAdapter.setHoursForOneDayOnly(defaultHours, mDay);
                }
            }
            handleDefaultHoursButton();
        }
    };

    private TwoTextHeaderView.OnHeaderStatusListener mHeaderListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(WorkScheduleShiftDetailsFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    private View.OnClickListener mOnLoadDefaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both null checks guard clicks that arrive before initData and confViews have run.
            // Loading the defaults then disables the button through handleDefaultHoursButton.
            if(mDefaultHours != null && mHoursAdapter != null) {
                mHoursAdapter.setHoursForOneDayOnly(mDefaultHours, mDay);
                handleDefaultHoursButton();
            }
        }
    };

    private RequestResultListener mUpdateHoursResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Results may come from a worker thread, so every dialog and navigation step is posted
            // to the UI thread. A null response only hides the progress dialog.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // A response without an exception is cast to WorkScheduleResponse. A
                            // non-null getFailed means the server refused the change and wants
                            // confirmation.
                            WorkScheduleResponse workScheduleResponse = ((WorkScheduleResponse) response);
                            if (workScheduleResponse.getFailed() != null) {
                                // Each line is followed by a space, and two <br> are added after
                                // every second line except the last. With four lines the result is
                                // "L0 L1 <br><br>L2 L3 ". With five lines, breaks follow L1 and
                                // L3.
                                StringBuilder details = new StringBuilder();
                                ArrayList<String> lines = workScheduleResponse.getFailed().getError().getLiens();
                                for (int i = 0; i < lines.size(); i++) {
                                    details.append(lines.get(i));
                                    details.append(" ");
                                    if (i > 0 && i < lines.size() - 1) {
                                        if ((i + 1) % 2 == 0) {
                                            details.append("<br>");
                                            details.append("<br>");
                                        }
                                    }
                                }
                                // Without conflict data a plain yes/no confirmation is shown. With
                                // a conflict, its date is saved for the result-code-1 path and a
                                // dialog with clickable information is used.
                                if (workScheduleResponse.getFailed().getError().getConflict() == null) {
                                    onConfirmDialogRequested(true, workScheduleResponse.getFailed().getError().getTitle(), details.toString(),
                                            getContextString(R.string.yes), getContextString(R.string.oops_no), true);
                                } else {
                                    mConflictDate = (DateUtils.formatDateApiStringForCalendar(workScheduleResponse.getFailed().getError().getConflict().getDate()));
                                    onConfirmDialogWithClickableInformationRequested(true, workScheduleResponse.getFailed().getError().getTitle(), details.toString(),
                                            getContextString(R.string.yes), getContextString(R.string.oops_no), true);
                                }
                            } else {
                                // Success closes the screen with RESULT_OK and no data.
                                getViewManager().onCloseWithResult(WorkScheduleShiftDetailsFragment.this, Activity.RESULT_OK, null);
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * The update covers one day, since dateFrom is passed as both the from and the to date. The
     * week argument is mDate moved to the calendar's first day of week; if that is Monday, a
     * Thursday maps to the Monday before it. The hours are taken from the adapter, so unsaved
     * edits are what get sent. The force flag is false for a normal save and true after a
     * RESULT_OK for request code 63.
     */
    private void requestUpdateHours(boolean force) {
        showProgressDialog();
        Calendar dateFrom = CalendarUtils.getCalendarInstance();
        dateFrom.setTime(mDate);
        Calendar week = CalendarUtils.getCalendarInstance();
        week.setTime(mDate);
        week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
        ArrayList<HoursWithoutDay> hours = new ArrayList<>();
        for(Hours h : mHoursAdapter.getHours()) {
            hours.add(new HoursWithoutDay(h.getFromHour(), h.getTillHour()));
        }
            UpdateWorkScheduleParams.Builder builder = new UpdateWorkScheduleParams.Builder(dateFrom, dateFrom, week)
                    .resourceId(mResource.getId())
                    .hours(hours)
                    .force(force);


        UpdateWorkScheduleRequest request = QuameraApplication.getRetrofit().create(UpdateWorkScheduleRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), builder.build()), mUpdateHoursResultListener);
    }

    /**
     * When the list differs from the defaults, the button shows the reset text in green and is
     * enabled. When they match, it shows the default-hours label in gray and is disabled, since
     * loading would change nothing.
     */
    private void handleDefaultHoursButton() {
        if (!areDefaultHoursLoaded()) {
            mLoadDefaultHoursView.setText(R.string.opening_hours_calendar_reset);
            mLoadDefaultHoursView.setTextColor(getContextResources().getColor(R.color.font_green_light));
            mLoadDefaultHoursView.setEnabled(true);
        } else {
            mLoadDefaultHoursView.setText(R.string.default_working_hours);
            mLoadDefaultHoursView.setTextColor(getContextResources().getColor(R.color.font_gray));
            mLoadDefaultHoursView.setEnabled(false);
        }
    }

    /**
     * The lists count as equal only with the same size and the same from and end hour at each
     * position. The same ranges in a different order therefore count as not loaded, and two empty
     * lists count as loaded.
     */
    private boolean areDefaultHoursLoaded() {
        if(mHoursAdapter.getHours().size() != mDefaultHours.size()){
            return false;
        }
        for (int i = 0; i < mHoursAdapter.getHours().size(); i++) {
            if (!mHoursAdapter.getHours().get(i).getFromHourAsHour().equals(mDefaultHours.get(i).getFromHourAsHour())
                    || !mHoursAdapter.getHours().get(i).getEndHour().equals(mDefaultHours.get(i).getEndHour())) {
                return false;
            }
        }
        return true;
    }
}
