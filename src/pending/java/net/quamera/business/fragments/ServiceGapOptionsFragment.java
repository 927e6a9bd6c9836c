/*
 * Lets the user choose whether a service has no processing time, processing time after it, or a
 * gap hole during it, and edit the matching durations. initData reads the newInstance arguments
 * once. confViews then wires the views and builds the agenda preview from those fields, so the
 * preview starts from the initial state. Picker and dialog results come back through
 * onActivityResult, which updates the shared fields and re-renders the labels and the preview
 * through updateProcessingTimeType or updateProcessingTime. Saving hands the view manager only the
 * values that belong to the selected type.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.adapters.AgendaViewsAdapter;
import net.quamera.business.data.BookingEvent;
import net.quamera.business.data.ReservationEvent;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.TwoTextHeaderView;

import pl.melraro.calendar.agenda.data.AgendaMode;
import pl.melraro.calendar.agenda.data.DayInfo;
import pl.melraro.calendar.agenda.view.AgendaConfig;
import pl.melraro.calendar.agenda.view.AgendaPageScheduleView;
import pl.melraro.calendar.util.DateHelper;

/**
 * Fragment for service gap time and gap hole settings.
 */
public class ServiceGapOptionsFragment extends BaseFragment {

    /**
     * Passed with the type picker and matched in onActivityResult, where the other two cases use
     * the literal codes 173 and 204.
     */
    private static final int REQUEST_PICKER_PROCESSING_TIME = -1;

    // Views.
    private TwoTextHeaderView mHeaderView;
    private View mHintView;
    private InputWithLabelView mProcessingTimeTypeInput;
    private InputWithLabelView mProcessingTimeInput;
    private View mDurationPreviewLabel;
    private AgendaPageScheduleView mAgendaView;
    private View mSaveButton;
    private ViewGroup mAgendaLayout;

    // Data.
    private String mServiceName;
    private int mServiceDuration;
    private int mServiceColor;

    /**
     * Decides which rows are visible, which value is shown, what the preview draws and which
     * extras are returned on save; initData guarantees it is non-null before any view code reads
     * it.
     */
    private ProcessingTimeType mProcessingTimeType;
    /**
     * Stays null when no gap_time argument was given and no duration result has arrived; every
     * reader checks for null before using it.
     */
    private Hour mGapTime;
    private Hour mGapHoleDuration;
    private Hour mGapHoleStartAfter;

    /**
     * Creates new instance of this fragment.
     */
    public static ServiceGapOptionsFragment newInstance(String serviceName, int serviceDuration, int serviceColor,
                                                        Integer gapTime, Integer gapHoleDuration, Integer gapHoleStartAfter) {
        ServiceGapOptionsFragment fragment = new ServiceGapOptionsFragment();
        fragment.setTargetFragment(null, 203);
        // The three timing values are stored with putSerializable as boxed Integers, so a null
        // argument survives and initData can tell an absent value from a zero one.
        Bundle args = new Bundle();
        args.putString("service_name", serviceName);
        args.putInt("service_duration", serviceDuration);
        args.putInt("service_color", serviceColor);
        args.putSerializable("gap_time", gapTime);
        args.putSerializable("gap_hole_duration", gapHoleDuration);
        args.putSerializable("gap_hole_start_after", gapHoleStartAfter);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every case re-renders after handling its result, even on cancel, because
        // updateProcessingTime also clears the selection highlight that the click listeners set
        // before opening a picker.
        switch (requestCode) {
            case REQUEST_PICKER_PROCESSING_TIME: {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the extra is cast straight to ProcessingTimeType;
                    // updateProcessingTimeType then shows or hides the dependent rows for the new
                    // type.
                    mProcessingTimeType = (ProcessingTimeType) data.getSerializableExtra("selected_object");
                }
                updateProcessingTimeType();
                break;
            }
            case 173: {
                if (resultCode == Activity.RESULT_OK) {
                    mGapTime = (Hour) data.getSerializableExtra("selected_duration");
                }
                updateProcessingTime();
                break;
            }
            case 204: {
                if (resultCode == Activity.RESULT_OK) {
                    // Both extras are read as Hour, and each is dereferenced in the check below.
                    Hour duration = (Hour) data.getSerializableExtra("duration");
                    Hour additionalWaitTime = (Hour) data.getSerializableExtra("start_after");

                    // Gap hole and its start offset must both be unset, or both set and fit within the service duration.
                    if ((additionalWaitTime.getDurationInMinutes() == 0 && duration.getDurationInMinutes() == 0)
                            || (((duration.getDurationInMinutes() + additionalWaitTime.getDurationInMinutes()) < mServiceDuration)
                            && ((additionalWaitTime.getDurationInMinutes() > 0) && (duration.getDurationInMinutes() > 0)))) {
                        // With a 90-minute service, a hole of 30 starting after 20 gives 50 < 90
                        // with both positive, so both are stored. A hole of 0 starting after 10
                        // fails both branches, so the toast shows and the previous values are
                        // kept.
                        mGapHoleDuration = duration;
                        mGapHoleStartAfter = additionalWaitTime;
                    } else {
                        UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.service_gap_options_gap_hole_error));
                    }

                }
                updateProcessingTime();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get views
        View v = inflater.inflate(R.layout.fragment_service_gap_options, container, false);
        // initData must run before confViews, because confViews builds the agenda and the field
        // texts from the data fields and switches on mProcessingTimeType.
        initData();
        findViews(v);
        confViews();

        return v;
    }

    @Override
    public boolean onBackRequested() {
        // Back goes through the header's left action, which closes with RESULT_CANCELED and no
        // intent, so edits made on this screen are not returned.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    /**
     * Restores data from bundle.
     */
    private void initData() {
        mServiceName = getArguments().getString("service_name");
        mServiceDuration = getArguments().getInt("service_duration");
        mServiceColor = getArguments().getInt("service_color");

        // A non-zero hole duration selects DURING; a present but zero value still creates
        // mGapHoleDuration, which is enough for the type picker to offer DURING.
        Integer gapHoleDuration = (Integer) getArguments().getSerializable("gap_hole_duration");
        if (gapHoleDuration != null) {
            mGapHoleDuration = new Hour(gapHoleDuration);
            if (gapHoleDuration != 0) mProcessingTimeType = ProcessingTimeType.DURING;
        }

        Integer gapHoleStartAfter = (Integer) getArguments().getSerializable("gap_hole_start_after");
        if (gapHoleStartAfter != null) mGapHoleStartAfter = new Hour(gapHoleStartAfter);

        // Read after the gap hole, so when both gap_time and gap_hole_duration are non-zero, AFTER
        // overrides DURING.
        Integer gapTime = (Integer) getArguments().getSerializable("gap_time");
        if (gapTime != null) {
            mGapTime = new Hour(gapTime);
            if (gapTime != 0) mProcessingTimeType = ProcessingTimeType.AFTER;
        }

        // Neither value was non-zero, so the screen starts with the dependent rows hidden.
        if (mProcessingTimeType == null) mProcessingTimeType = ProcessingTimeType.NOT_SET;
    }

    /**
     * Find all view references.
     */
    private void findViews(View v) {
        mAgendaLayout = (ViewGroup) v.findViewById(R.id.agendaLayout);
        mHeaderView = (TwoTextHeaderView) v.findViewById(R.id.serviceGapOptionsHeaderView);
        mHintView = v.findViewById(R.id.hintView);
        mProcessingTimeTypeInput = (InputWithLabelView) v.findViewById(R.id.serviceGapOptionsProcessingTimeTypeInput);
        mProcessingTimeInput = (InputWithLabelView) v.findViewById(R.id.serviceGapOptionsProcessingTimeInput);
        mDurationPreviewLabel = v.findViewById(R.id.durationPreviewLabel);
        mSaveButton = v.findViewById(R.id.serviceGapOptionsSaveButton);
    }

    /**
     * Configures views.
     */
    private void confViews() {
        // Header.
        mHeaderView.setTitle(R.string.service_gap);
        mHeaderView.setSmallText(mServiceName);
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);

        // Listeners.
        mHintView.setOnClickListener(mOnClickListener);
        mSaveButton.setOnClickListener(mOnClickListener);
        mProcessingTimeTypeInput.setOnClickListener(mOnGapHoleInputClickListener);
        mProcessingTimeInput.setOnClickListener(mOnGapTimeInputClickListener);

        // Set agenda.
        mAgendaView = createAgendaPageScheduleView(getContextActivity(), createDayInfo(), 0, calculateAgendaEnd());
        mAgendaLayout.addView(mAgendaView);

        // Setup processing time type and value fields.
        updateProcessingTimeType();
    }

    /**
     * Updates processing time type fields to display correct labels.
     */
    private void updateProcessingTimeType() {
        // AFTER and DURING show the same rows and differ only in the type text; the value label
        // and text are set in updateProcessingTime.
        switch (mProcessingTimeType) {
            case NOT_SET: {
                mProcessingTimeTypeInput.setText(getContextString(R.string.not_set));
                mAgendaView.setVisibility(View.GONE);
                mDurationPreviewLabel.setVisibility(View.GONE);
                mProcessingTimeInput.setVisibility(View.GONE);
                mHintView.setVisibility(View.GONE);
                break;
            }
            case AFTER: {
                mProcessingTimeTypeInput.setText(getContextString(R.string.service_gap_options_processing_time_after));
                mAgendaView.setVisibility(View.VISIBLE);
                mDurationPreviewLabel.setVisibility(View.VISIBLE);
                mProcessingTimeInput.setVisibility(View.VISIBLE);
                mHintView.setVisibility(View.VISIBLE);
                break;
            }
            case DURING: {
                mProcessingTimeTypeInput.setText(getContextString(R.string.service_gap_options_processing_time_during));
                mAgendaView.setVisibility(View.VISIBLE);
                mDurationPreviewLabel.setVisibility(View.VISIBLE);
                mProcessingTimeInput.setVisibility(View.VISIBLE);
                mHintView.setVisibility(View.VISIBLE);
                break;
            }
        }
        updateProcessingTime();
    }

    /**
     * Updates processing time value (and preview too).
     */
    private void updateProcessingTime() {
        mProcessingTimeInput.setSelected(false);
        mProcessingTimeTypeInput.setSelected(false);

        // NOT_SET matches no case, so the value input keeps its last label and text while it is
        // hidden.
        switch (mProcessingTimeType) {
            case AFTER: {
                mProcessingTimeInput.setLabel(getContextString(R.string.service_gap_options_gap_time_dialog_title));
                if (mGapTime == null || mGapTime.getDurationInMinutes() == 0) {
                    mProcessingTimeInput.setText(getContextString(R.string.not_set));
                } else {
                    mProcessingTimeInput.setText(DateUtils.getHourString(mGapTime, getContextActivity()));
                }
                break;
            }
            case DURING: {
                mProcessingTimeInput.setLabel(getContextString(R.string.service_gap_options_processing_time_during_the_service));
                // Shows "not set" if either part is missing or zero, which includes the both-zero
                // pair that onActivityResult accepts.
                if ((mGapHoleDuration == null || mGapHoleDuration.getDurationInMinutes() == 0)
                        || (mGapHoleStartAfter == null || mGapHoleStartAfter.getDurationInMinutes() == 0)) {
                    mProcessingTimeInput.setText(getContextString(R.string.not_set));
                } else {
                    mProcessingTimeInput.setText(String.format(getContextString(R.string.service_gap_options_gap_hole_dialog_template),
                            DateUtils.getHourString(mGapHoleDuration, getContextActivity()),
                            DateUtils.getHourString(mGapHoleStartAfter, getContextActivity())));
                }
                break;
            }
        }

        // Update.
        mAgendaView.setForceHours(0, calculateAgendaEnd());
        mAgendaView.setDayInfo(createDayInfo());
    }

    /**
     * Calculates max end hour of agenda preview.
     */
    private int calculateAgendaEnd() {
        // Init duration to agenda
        int duration = mServiceDuration;

        // With a gap hole the preview spans both service parts and the hole between them.
        if (mGapHoleDuration != null && mGapHoleDuration.getDurationInMinutes() > 0 && mGapHoleStartAfter != null) {
            // First service part, shown as at least 30 minutes when set.
            int gapMinutes = mGapHoleStartAfter.getDurationInMinutes() > 0 && mGapHoleStartAfter.getDurationInMinutes() <= 30
                    ? 30 : mGapHoleStartAfter.getDurationInMinutes();

            // Remaining service duration.
            int remainingServiceTime = mServiceDuration - mGapHoleDuration.getDurationInMinutes() - mGapHoleStartAfter.getDurationInMinutes();
            // For a 90-minute service with a hole of 30 after 20, the first part counts as 30 and
            // the remaining time is 90 - 30 - 20 = 40. Since 40 > 30 it is added in full, giving
            // 70 and a duration of 60 + 70 = 130. A zero or negative remainder is added as is, and
            // a remainder of 1 to 30 counts as 30.
            if (remainingServiceTime <= 0 || remainingServiceTime > 30) {
                gapMinutes += remainingServiceTime;
            } else {
                gapMinutes += 30;
            }
            // Add an hour for the gap hole between the service parts.
            duration = 60 + gapMinutes;
        }

        // Add processing time to the end of the agenda window.
        if (mGapTime != null && mGapTime.getDurationInMinutes() > 0) {
            // Neither this check nor the gap-hole one reads mProcessingTimeType, so stored values
            // for the type that is not selected still widen the window. In the example above, a
            // set gap time makes 160 minutes, which rounds up to 3 hours.
            duration += 30;
        }

        // Return number of hours.
        return (int) Math.ceil(duration / 60F);
    }

    /**
     * Creates agenda day info with events - regular service, gap hole and gap time.
     */
    private ArrayList<DayInfo> createDayInfo() {
        ArrayList<DayInfo> dayInfos = new ArrayList<>();

        // Get today's date with 00:00.
        Calendar today = CalendarUtils.getCalendarInstance();
        // Events start at midnight, matching the agenda window that begins at hour 0.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        // All preview events go into a single DayInfo for today, and the list returned by this
        // method holds only that one.
        DayInfo.Builder dayInfoBuilder = new DayInfo.Builder(0, "", today.getTime());

        Calendar from = (Calendar) today.clone();

        Calendar to = (Calendar) today.clone();

        // Init duration and label.
        int duration = mServiceDuration;
        String serviceName = mServiceName;
        String duration1Label = DateUtils.getHourString(new Hour(mServiceDuration), getContextActivity())
                + " - " + getContextString(R.string.booking_customer_walk_in);

        // With a gap hole, the first service part lasts until the hole starts.
        if ((mProcessingTimeType == ProcessingTimeType.DURING && mGapHoleStartAfter != null && mGapHoleDuration != null
                && mGapHoleDuration.getDurationInMinutes() > 0)) {
            // Parts of the service.
            duration = mGapHoleStartAfter.getDurationInMinutes();
            duration1Label = DateUtils.getHourString(new Hour(duration), getContextActivity())
                    + " - " + getContextString(R.string.booking_customer_walk_in) + " (1/2)";
        }

        // Add 1/2 (or regular for no hole) of service event.
        to.add(Calendar.MINUTE, duration);
        // The end of the first block is replaced by what DateHelper.getEndDateMin30Min returns for
        // this span before the event is created.
        Date minTo = DateHelper.getEndDateMin30Min(from.getTime(), to.getTime());
        to.setTime(minTo);
        dayInfoBuilder.addEvent(createServiceEvent(from.getTime(), to.getTime(), duration1Label, serviceName, mServiceColor), 0);

        // Add gap time event (if any) and second service part - in the gap hole case.
        from.setTime(to.getTime());
        // Same condition as the one that shortened the first part, so the hole and second part are
        // drawn exactly when the first part was split.
        if ((mProcessingTimeType == ProcessingTimeType.DURING && mGapHoleStartAfter != null && mGapHoleDuration != null
                && mGapHoleDuration.getDurationInMinutes() > 0)) {

            // Gap hole.
            to.add(Calendar.MINUTE, 30);
            // The hole is drawn as a fixed 30-minute block whatever its real length; only the
            // label carries mGapHoleDuration.
            ReservationEvent gapHoleEvent1 = createGapTimeEvent(from.getTime(), to.getTime(),
                    String.format(getContextString(R.string.service_gap_options_gap_time_after), mGapHoleDuration.toDurationString()), true);
            dayInfoBuilder.addEvent(gapHoleEvent1, 0);

            // Service part 2 (/2).
            from.setTime(to.getTime());
            // The second part takes the time left after the first part and the hole. For 90
            // minutes with a start of 20 and a hole of 30, it runs 40 minutes after the hole
            // block.
            to.add(Calendar.MINUTE, mServiceDuration - mGapHoleStartAfter.getDurationInMinutes() - mGapHoleDuration.getDurationInMinutes());
            minTo = DateHelper.getEndDateMin30Min(from.getTime(), to.getTime());
            to.setTime(minTo);
            duration1Label = DateUtils.getHourString(
                    new Hour(mServiceDuration - mGapHoleStartAfter.getDurationInMinutes() - mGapHoleDuration.getDurationInMinutes()), getContextActivity())
                    + " - " + getContextString(R.string.booking_customer_walk_in) + " (2/2)";

            dayInfoBuilder.addEvent(createServiceEvent(from.getTime(), to.getTime(), duration1Label, serviceName, mServiceColor), 0);

            // Processing time summary after the service.
            from.setTime(to.getTime());
            // A final 30-minute block summarises the total service duration and the hole duration;
            // the last argument, false, is passed for it where the hole block passes true.
            to.add(Calendar.MINUTE, 30);
            ReservationEvent gapHoleEvent2 = createGapTimeEvent(from.getTime(), to.getTime(),
                    String.format(getContextString(R.string.service_gap_options_processing_time_during_label), DateUtils.getHourString(new Hour(mServiceDuration), getContextActivity()),
                            DateUtils.getHourString(mGapHoleDuration, getContextActivity())), false);
            dayInfoBuilder.addEvent(gapHoleEvent2, 0);
        } else if (mProcessingTimeType == ProcessingTimeType.AFTER && mGapTime != null && mGapTime.getDurationInMinutes() > 0) {
            // Gap time.
            to.add(Calendar.MINUTE, 30);
            // In the AFTER case the processing time is also drawn as a 30-minute block directly
            // after the service, labelled with the real gap time.
            ReservationEvent gapHoleEvent2 = createGapTimeEvent(from.getTime(), to.getTime(),
                    String.format(getContextString(R.string.service_gap_options_gap_time_after), mGapTime.toDurationString()), true);
            dayInfoBuilder.addEvent(gapHoleEvent2, 0);
        }

        // Create day info with events for the day.
        dayInfos.add(dayInfoBuilder.build());

        return dayInfos;
    }

    /**
     * Creates service event.
     */
    private BookingEvent createServiceEvent(Date from, Date to, String durationFromToStr, String serviceName, int serviceColor) {
        // Every service block uses id 0 and is made non-editable, so the preview cannot be dragged
        // or changed.
        BookingEvent bookingEvent = new BookingEvent(0, null, serviceColor, from, to, serviceName, durationFromToStr,
                false, false, true);
        bookingEvent.setEditable(false);
        return bookingEvent;
    }

    /**
     * Creates gap time event with specified from and to dates.
     */
    private ReservationEvent createGapTimeEvent(Date from, Date to, String title, boolean bounds) {
        // Gap and summary blocks are also non-editable, and the bounds flag is passed through
        // unchanged.
        ReservationEvent reservationEvent = new ReservationEvent(0, from, to, title, bounds);
        reservationEvent.setEditable(false);
        return reservationEvent;
    }

    /**
     * Creates agenda view with specified day info and min and max hours.
     */
    private AgendaPageScheduleView createAgendaPageScheduleView(Context context, List<DayInfo> dayInfo, int minHour, int maxHour) {
        // A read-only day preview: the current-time marker is hidden, event creation is forced
        // off, and gap-time settings are enabled on both the view and its adapter.
        AgendaPageScheduleView view = new AgendaPageScheduleView(context, new AgendaConfig(getContextActivity()), dayInfo, null);
        view.setCurrentTimeVisibility(false);
        view.setIsEventCreationForceDisabled(true);
        view.setGapTimeSettings(true);
        view.setTimeFormats(LocalizationHelper.getShortTimeFormat(getContextActivity()), LocalizationHelper.getShortTimeFormat(getContextActivity()));

        AgendaViewsAdapter eventsViewAdapter = new AgendaViewsAdapter(context);
        eventsViewAdapter.setGapTimeSettings(true);
        view.setEventsViewAdapter(eventsViewAdapter);
        view.setForceHours(minHour, maxHour);
        view.setTopPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_xxlarge));
        view.setAgendaMode(AgendaMode.DAY);
        return view;
    }

    /**
     * Listens for clicks on this fragment.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The hint text depends on the current type; in the NOT_SET case nothing opens, and
            // the hint view is hidden then anyway.
            switch (v.getId()) {
                case R.id.serviceGapOptionsSaveButton: {
                    mOnHeaderStatusListener.onRightObjClicked();
                    break;
                }
                case R.id.hintView: {
                    if (mProcessingTimeType == ProcessingTimeType.AFTER) {
                        onHintDialogRequested(getContextString(R.string.service_gap_time_hint));
                    } else if(mProcessingTimeType == ProcessingTimeType.DURING) {
                        onHintDialogRequested(getContextString(R.string.service_gap_hole_hint));
                    }
                    break;
                }
            }
        }
    };

    /**
     * Listens for clicks on header of this fragment.
     */
    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(ServiceGapOptionsFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {
            Intent intent = new Intent();

            // Hole extras are added only for DURING, so for other types the keys are absent rather
            // than zero.
            if (mProcessingTimeType == ProcessingTimeType.DURING) {
                intent.putExtra("gap_hole_duration", mGapHoleDuration == null ? null : mGapHoleDuration.getDurationInMinutes());
            }
            if (mProcessingTimeType == ProcessingTimeType.DURING) {
                intent.putExtra("gap_hole_start_after", mGapHoleStartAfter == null ? null : mGapHoleStartAfter.getDurationInMinutes());
            }

            // gap_time is always present: 0 unless the type is AFTER and a gap time exists.
            intent.putExtra("gap_time", mProcessingTimeType != ProcessingTimeType.AFTER || mGapTime == null ? 0 : mGapTime.getDurationInMinutes());

            getViewManager().onCloseWithResult(ServiceGapOptionsFragment.this, Activity.RESULT_OK, intent);
        }
    };

    /**
     * Listens for clicks on processing time type input.
     */
    private View.OnClickListener mOnGapHoleInputClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The highlight set here is cleared by updateProcessingTime when the result comes back
            // through onActivityResult.
            mProcessingTimeTypeInput.setSelected(true);
            final List<ValuePickerView.ValuePickerData> options = new ArrayList<>();
            options.add(new ValuePickerView.ValuePickerData(getContextString(R.string.not_set), ProcessingTimeType.NOT_SET));
            options.add(new ValuePickerView.ValuePickerData(getContextString(R.string.service_gap_options_processing_time_after),
                    ProcessingTimeType.AFTER));
            // DURING is offered only when mGapHoleDuration is non-null, meaning a
            // gap_hole_duration argument was supplied or a hole dialog result was accepted.
            if (mGapHoleDuration != null) {
                options.add(new ValuePickerView.ValuePickerData(getContextString(R.string.service_gap_options_processing_time_during),
                        ProcessingTimeType.DURING));
            }
            // The current type is passed as the preselected value; the result is handled in
            // onActivityResult by reading the selected_object extra.
            onPickerRequested(REQUEST_PICKER_PROCESSING_TIME, getContextString(R.string.service_gap), options, mProcessingTimeType, null);
        }
    };

    /**
     * Listens for clicks on processing time value input.
     */
    private View.OnClickListener mOnGapTimeInputClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mProcessingTimeInput.setSelected(true);
            // For NOT_SET the click only sets the highlight, and the input is hidden in that
            // state.
            if (mProcessingTimeType == ProcessingTimeType.AFTER) {
                onDurationRequested(mGapTime, getContextString(R.string.service_gap_options_gap_time));
            } else if (mProcessingTimeType == ProcessingTimeType.DURING) {
                // The current hole values are passed in, and the result is handled in
                // onActivityResult under code 204, where it is validated against the service
                // duration.
                onGapHoleDialogRequested(mGapHoleDuration, mGapHoleStartAfter);
            }
        }
    };

    /**
     * Available processing types.
     */
    public enum ProcessingTimeType {
        /**
         * NOT_SET hides the value, hint and preview rows. AFTER and DURING show them and select
         * which duration is edited and returned.
         */
        NOT_SET,
        AFTER,
        DURING,
    }

}
