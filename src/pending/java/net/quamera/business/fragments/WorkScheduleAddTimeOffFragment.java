/*
 * Lets the user set a time-off date range for the whole business or for one staff member or
 * resource, and posts it as a work schedule update. Picker results come back through
 * onActivityResult: code 32 for both date pickers and 284 for the resource picker. Each result,
 * and each selector change, updates the fields and then handleSaveButtonEnabling. Saving calls
 * addTimeOff, whose asynchronous reply either closes with the updated schedule or shows a confirm
 * dialog listing the conflicts. Code 63 then either resends the request with force set or opens
 * the conflicting bookings at mConflictDate.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.schedule.UpdateWorkScheduleRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.schedule.WorkScheduleResponse;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.schedule.ScheduleError;
import net.quamera.business.lib.data.business.schedule.UpdateWorkScheduleParams;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.header.TwoTextHeaderView;
import net.quamera.business.views.menus.MenuView;

public class WorkScheduleAddTimeOffFragment extends BaseFragment {

    /**
     * Option indices in mBusinessStaffMemberSelector; index 0 means the whole business and index 1
     * means a single staff member or resource.
     */
    public static final int BUSINESS_SELECTOR_VALUE = 0;
    public static final int RESOURCE_SELECTOR_VALUE = 1;

    private TwoTextHeaderView mHeaderView;
    private SectionView mTimeOffSectionView;
    private OptionSelectorView mBusinessStaffMemberSelector;
    private ProximaView mSelectResourceButton;
    private RelativeLayout mFromButton;
    private ProximaView mFromTextView;
    private RelativeLayout mToButton;
    private ProximaView mToTextView;
    private ProximaView mSaveButton;

    /**
     * True while the selector is on the resource option. Together with mIsResourceSelected it
     * gates the save button, and it makes addTimeOff send resourceId instead of businessId.
     */
    private boolean mIsTimeOffPlannedForResource;
    private boolean mIsResourceSelected;

    /**
     * Read from the arguments in initData and handed unchanged to the resource picker.
     */
    ArrayList<Resource> mResources;
    private Resource mSelectedResource;
    /**
     * Both dates stay null until picked. The end date is cleared again when a new begin date falls
     * after it.
     */
    private Calendar mTimeOffBeginingDate;
    private Calendar mTimeOffEndDate;

    /**
     * Parsed from the conflict in a failed save response, and passed to the bookings view when the
     * conflict dialog returns RESULT_FIRST_USER.
     */
    private Calendar mConflictDate;
    /**
     * Taken from the "is_for_staffer" argument. It picks staff or resource wording and is returned
     * in the success intent.
     */
    private boolean mIsTimeOfForStaffer;
    /**
     * Set by showDatePickerDialog before a picker opens; both pickers return with the same request
     * code, so this decides which date the result fills.
     */
    private boolean mIsFromDate;

    /**
     * Arguments are stored under "is_for_staffer" and "resources". The target fragment is set to
     * null with request code 283.
     */
    public static WorkScheduleAddTimeOffFragment newInstance(boolean isForStaffer, ArrayList<Resource> resources) {
        WorkScheduleAddTimeOffFragment fragment = new WorkScheduleAddTimeOffFragment();
        fragment.setTargetFragment(null, 283);
        Bundle args = new Bundle();
        args.putBoolean("is_for_staffer", isForStaffer);
        args.putSerializable("resources", resources);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_schedule_add_time_off, null);
        // initData must run before confViews, which reads mIsTimeOfForStaffer to choose labels.
        initData();
        findViews(view);
        confViews();
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String date;
        if (requestCode == 32) {
            if (resultCode == Activity.RESULT_OK) {
                Calendar calendar = (Calendar) data.getSerializableExtra(
                        "selected_calendar");
                // Hour and minute are zeroed so the stored date starts at midnight; seconds and
                // milliseconds stay as the picker returned them.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                date = LocalizationHelper.formatShortDateWithMonth(calendar.getTime());

                if (mIsFromDate) {//if the end date falls before the new begin date, the end date has to be selected again
                    if (mTimeOffEndDate != null) {
                        // A negative result means the end day is before the new begin day. For
                        // example, end on day 10 and begin moved to day 12 clears the end date and
                        // resets its label, so the user must pick the end again.
                        int compare = DateUtils.compareDateWithoutTime(mTimeOffEndDate,
                                calendar);
                        if (compare < 0) {
                            mToTextView.setText(
                                    getContextString(R.string.recurring_select_date));
                            mTimeOffEndDate = null;
                        }
                    }
                    mFromTextView.setText(date);
                    mTimeOffBeginingDate = calendar;
                } else {
                    mToTextView.setText(date);
                    mTimeOffEndDate = calendar;
                }
            }

        } else if (requestCode == 284) {
            // The chosen resource's name replaces the "required" prompt. mIsResourceSelected stays
            // true even if the selector later switches back to business.
            if (resultCode == Activity.RESULT_OK) {
                mSelectedResource = (Resource) data.getSerializableExtra("selected_resource");
                mSelectResourceButton.setText(mSelectedResource.getName());
                mIsResourceSelected = true;
            }
        } else if (requestCode == 63) {
            // Code 63 is the conflict confirm dialog. RESULT_OK resends the same request with
            // force set.
            if (resultCode == Activity.RESULT_OK) {
                addTimeOff(true);
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                // Bookings are filtered by resource only in resource mode on a screen that is not
                // for staff members.
                boolean isForResource = false;
                if (!mIsTimeOfForStaffer && mIsTimeOffPlannedForResource) {
                    isForResource = true;
                }
                getViewManager().setMenuItemChecked(MenuView.MenuItem.APPOINTMENTS);
                getViewManager().onBookingsWithTimeOffConflictRequested(QuameraApplication.getBusinessId(), mConflictDate, isForResource);
            }
        }else if (requestCode == 16) {
            // Code 16 restores portrait orientation, shows the bottom menu and checks the MORE
            // menu item.
            QuameraApplication.setOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getViewManager().onSetDownMenuVisibility(View.VISIBLE);
            getViewManager().setMenuItemChecked(MenuView.MenuItem.MORE);
        }
        // Runs for every request and result code, cancellations included, so the save button
        // always matches the current fields.
        handleSaveButtonEnabling();
    }

    private void initData() {
        mResources = (ArrayList<Resource>) getArguments().getSerializable("resources");
        mIsTimeOfForStaffer = getArguments().getBoolean("is_for_staffer");

    }

    private void findViews(View v) {
        mHeaderView = (TwoTextHeaderView) v.findViewById(R.id.header_component);
        mTimeOffSectionView = (SectionView) v.findViewById(R.id.applyTimeOffSection);
        mBusinessStaffMemberSelector = (OptionSelectorView) v.findViewById(R.id.resourcesSelector);
        mSelectResourceButton = (ProximaView) v.findViewById(R.id.selectResourceButton);
        mFromButton = (RelativeLayout) v.findViewById(R.id.selectFromDate);
        mFromTextView = (ProximaView) v.findViewById(R.id.selectedFrom);
        mToButton = (RelativeLayout) v.findViewById(R.id.selectToDate);
        mToTextView = (ProximaView) v.findViewById(R.id.selectedTo);
        mSaveButton = (ProximaView) v.findViewById(R.id.save);
    }

    private void confViews() {
        mHeaderView.setTitle(R.string.add_day_off);
        mHeaderView.setSmallText(R.string.work_schedule_title);
        mHeaderView.setOnHeaderStatusListener(mHeaderListener);
        mTimeOffSectionView.setSectionHintListener(mHintListener);
        mBusinessStaffMemberSelector.setOptionLabel(BUSINESS_SELECTOR_VALUE, getContextString(R.string.bookingtype_business));
        // The second option's label depends on the staff or resource mode.
        mBusinessStaffMemberSelector.setOptionLabel(RESOURCE_SELECTOR_VALUE, getContextString(mIsTimeOfForStaffer ? R.string.staff_member : R.string.booking_resource));
        mBusinessStaffMemberSelector.setOptionSelectorListener(mSelectorListener);
        mFromButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(true);
            }
        });
        mToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(false);
            }
        });


        // Holds a "required" prompt until a pick under code 284 replaces it with the resource
        // name.
        mSelectResourceButton.setText(mIsTimeOfForStaffer ? R.string.booking_staff_required : R.string.booking_resource_required);
        mSelectResourceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewManager().onSelectResourceForTimeOfRequested(mIsTimeOfForStaffer, mResources);
            }
        });

        mSaveButton.setOnClickListener(mSaveButtonListener);
    }

    private SectionView.SectionHintListener mHintListener = new SectionView.SectionHintListener() {
        @Override
        public void hintClickedOfSection(View view) {
            onHintDialogRequested(getContextString(R.string.add_time_off_title),
                    getContextString(R.string.time_off_hint));
        }
    };

    private TwoTextHeaderView.OnHeaderStatusListener mHeaderListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    private OptionSelectorView.OptionSelectorListener mSelectorListener = new OptionSelectorView.OptionSelectorListener() {
        @Override
        public void onOptionSelected(int selectedIndex) {
            // Switching back to business hides the resource button but keeps mSelectedResource, so
            // a later switch to resource reuses the earlier pick.
            if (selectedIndex == BUSINESS_SELECTOR_VALUE) {
                mHeaderView.setTitle(getContextString(R.string.add_day_off));
                mSelectResourceButton.setVisibility(View.GONE);
                mIsTimeOffPlannedForResource = false;
            } else {
                mHeaderView.setTitle(getContextString(R.string.add_time_off_title));
                mSelectResourceButton.setVisibility(View.VISIBLE);
                mIsTimeOffPlannedForResource = true;
            }
            handleSaveButtonEnabling();

        }
    };

    /**
     * Picks the date the picker opens on and the earliest date it allows. The From picker's
     * minimum is always the current date, and it opens on the begin date, else the end date, else
     * now. The To picker opens on the end date, else the begin date, else now.
     */
    private void showDatePickerDialog(boolean isFromDate) {
        mIsFromDate = isFromDate;
        Calendar minDate = CalendarUtils.getCalendarInstance();
        Calendar currentDate;

        if (mIsFromDate) {
            if (mTimeOffBeginingDate != null) {
                currentDate = mTimeOffBeginingDate;
            } else if (mTimeOffEndDate != null) {
                currentDate = mTimeOffEndDate;
            } else {
                currentDate = CalendarUtils.getCalendarInstance();
            }
        } else {
            if (mTimeOffBeginingDate != null) {
                // The end date may not fall before the chosen begin date; without a begin date the
                // minimum stays the current date.
                minDate = mTimeOffBeginingDate;
            }
            if (mTimeOffEndDate != null) {
                currentDate = mTimeOffEndDate;
            } else if (mTimeOffBeginingDate != null) {
                currentDate = mTimeOffBeginingDate;
            } else {
                currentDate = CalendarUtils.getCalendarInstance();
            }
        }

        onDateSelectionDialogWithMinimalDateRequested(getContextString(
                mIsFromDate ? R.string.from : R.string.to)
                , currentDate, minDate);
    }

    /**
     * Save is enabled only when both dates are set and, in resource mode, a resource has been
     * picked.
     */
    private void handleSaveButtonEnabling() {
        if (mTimeOffBeginingDate == null || mTimeOffEndDate == null
                || (mIsTimeOffPlannedForResource && !mIsResourceSelected)) {
            mSaveButton.setEnabled(false);
        } else {
            mSaveButton.setEnabled(true);
        }
    }

    private View.OnClickListener mSaveButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addTimeOff(false);
        }
    };

    /**
     * withForce is false from the save button and true after the user accepts the conflict dialog
     * (code 63, RESULT_OK).
     */
    private void addTimeOff(boolean withForce) {
        showProgressDialog();
        // A clone is used so the begin date itself is not changed. Setting DAY_OF_WEEK moves to
        // the first day of the same week: a Wednesday begin with Monday as first weekday gives
        // that week's Monday.
        Calendar weekDay = (Calendar) mTimeOffBeginingDate.clone();
        weekDay.set(Calendar.DAY_OF_WEEK, weekDay.getFirstDayOfWeek());
        UpdateWorkScheduleParams.Builder builder = new UpdateWorkScheduleParams.Builder(mTimeOffBeginingDate, mTimeOffEndDate, weekDay)
                .timeOff(true)
                .force(withForce);

        // Only one target is set: the picked resource's id in resource mode, otherwise the
        // business id. The request path always carries the business id.
        if (mIsTimeOffPlannedForResource) {
            builder.resourceId(mSelectedResource.getId());
        } else {
            builder.businessId(QuameraApplication.getBusinessId());
        }

        UpdateWorkScheduleParams params = builder.build();

        UpdateWorkScheduleRequest request = QuameraApplication.getRetrofit().create(UpdateWorkScheduleRequest.class);
        // The reply goes to onUpdateScheduleResult, which moves its work to the UI thread.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params), onUpdateScheduleResult);

    }

    private RequestResultListener onUpdateScheduleResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // A null response only hides the progress dialog, leaving the screen as it
                    // was.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            WorkScheduleResponse wsResponse = (WorkScheduleResponse) response;
                            // A failed part means the server refused the change; its error lines
                            // are shown so the user can confirm or back out.
                            if (wsResponse.getFailed() != null) {
                                ScheduleError error = wsResponse.getFailed().getError();
                                StringBuilder lines = new StringBuilder();
                                ArrayList<String> liens = error.getLiens();
                                // Each line is followed by a space, and a double break follows
                                // every odd index except the last. With 5 lines: breaks after
                                // index 1 and 3 give "l0 l1 <br><br>l2 l3 <br><br>l4 ", so lines
                                // are shown in pairs.
                                for (int i = 0; i < liens.size(); i++) {
                                    lines.append(liens.get(i)).append(" ");
                                    if (i > 0 && i < liens.size() - 1) {
                                        if ((i + 1) % 2 == 0) {
                                            lines.append("<br><br>");
                                        }
                                    }
                                }
                                // With a conflict, its date is kept and a dialog with clickable
                                // information is shown; without one, a plain confirm dialog with
                                // the same buttons is shown.
                                if (error.getConflict() != null) {
                                    mConflictDate = DateUtils.formatDateApiStringForCalendar(error.getConflict().getDate());
                                    onConfirmDialogWithClickableInformationRequested(true, error.getTitle(), lines.toString(), getContextString(R.string.apply), getContextString(R.string.oops_no), true);
                                } else {
                                    onConfirmDialogRequested(true, error.getTitle(), lines.toString(), getContextString(R.string.apply), getContextString(R.string.oops_no), true);
                                }
                            } else {
                                // On success the updated schedule and the staff flag are returned
                                // as RESULT_OK, with WorkScheduleFragment.class passed to the view
                                // manager.
                                Intent intent = new Intent();
                                intent.putExtra("work_schedule", wsResponse.getWorkSchedule());
                                intent.putExtra("is_for_staffer", mIsTimeOfForStaffer);
                                getViewManager().onCloseWithResult(WorkScheduleAddTimeOffFragment.this, Activity.RESULT_OK, intent, WorkScheduleFragment.class);
                            }
                        }
                    }
                }
            });
        }
    };
}
