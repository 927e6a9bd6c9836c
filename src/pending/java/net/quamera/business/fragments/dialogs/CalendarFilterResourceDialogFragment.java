/*
 * Shows an arrow-shaped popup under an anchor Rect, where the user filters the calendar by
 * resources such as staff members. newInstance puts the filter, resource list, calendar data,
 * selected date, agenda mode and Rect into arguments. initData restores them into fields before
 * onCreateDialog builds the views that depend on them. FilterByResourceView edits mCalendarFilter
 * and reports through filterChanged, which either closes right away with the result or changes
 * whether the footer buttons are enabled. Apply and the default button both go through
 * notifyUpdate, which returns the filter under "calendar_filter" with RESULT_OK; an outside tap
 * closes without a result.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.dialogs.DismissOnOutsideClickDialog;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.views.CalendarFilterDialogFooterView;
import net.quamera.business.views.FilterByResourceView;
import net.quamera.business.views.SpriteRelativeLayout;

import pl.melraro.calendar.agenda.data.AgendaMode;

public class CalendarFilterResourceDialogFragment extends BaseDialogFragment {

    private SpriteRelativeLayout mSpriteView;
    private FilterByResourceView mFilterByResourceView;
    private CalendarFilter mCalendarFilter;
    private CalendarFilterDialogFooterView mCalendarFilterDialogFooterView;
    private ArrayList<Resource> mResources;
    private Rect mRect;
    private CalendarData mCalendarData;
    private Date mSelectedDate;
    private AgendaMode mAgendaMode;

    private CalendarFilterDialogFooterView.OnApplyButtonsListener mOnApplyButtonsListener = new CalendarFilterDialogFooterView.OnApplyButtonsListener() {
        @Override
        public void onApplyClicked() {
            notifyUpdate(true);
        }

        // The default depends on the resource type. For staff members the filter becomes WORKING,
        // and its ids are refilled from getWorkingResources for the selected date, with a flag for
        // week mode and 7. For other types the filter becomes ALL with an empty id list. Either
        // way the result is then sent like Apply.
        @Override
        public void onApplyDefaultClicked() {
            if (ResourceType.STAFF_MEMBER.equals(mCalendarFilter.getResourceType())) {
                // default filter for staff members is working staff members, so let's
                // fill this list
                mCalendarFilter.setFilterByResourceType(FilterByResourceType.WORKING);
                // Cleared first so the refill replaces the old ids instead of adding to them.
                mCalendarFilter.getResourceIds().clear();
                mCalendarFilter.getResourceIds().addAll(mCalendarFilter.getWorkingResources(mCalendarData, mSelectedDate, AgendaMode.WEEK.equals(mAgendaMode), 7));
            } else {
                mCalendarFilter.setFilterByResourceType(FilterByResourceType.ALL);
                mCalendarFilter.getResourceIds().clear();
            }

            // Goes through the listener field so the default and Apply share one sending path.
            mOnApplyButtonsListener.onApplyClicked();
        }
    };

    private FilterByResourceView.FilterByResourceListener mFilterByResourceListener = new FilterByResourceView.FilterByResourceListener() {
        @Override
        public void filterChanged() {
            // NONE leaves nothing to apply, so the footer buttons are disabled. ONLY_ME and
            // WORKING send the filter and close at once. SELECTED and ALL enable the buttons so
            // the user confirms with Apply.
            switch (mCalendarFilter.getFilterByResourceType()) {
                case NONE:
                    mCalendarFilterDialogFooterView.setButtonsEnabled(false);
                    break;
                case ONLY_ME:
                case WORKING:
                    notifyUpdate(true);
                case SELECTED:
                case ALL:
                    mCalendarFilterDialogFooterView.setButtonsEnabled(true);
                    break;
            }
        }
    };

    public static CalendarFilterResourceDialogFragment newInstance(CalendarFilter calendarFilter, ArrayList<Resource> resources, CalendarData calendarData, Date selectedDate, Rect rect, AgendaMode agendaMode) {
        CalendarFilterResourceDialogFragment fragment = new CalendarFilterResourceDialogFragment();
        // No target fragment is set; 129 is passed as the request code.
        fragment.setTargetFragment(null, 129);

        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar_filter", calendarFilter);
        bundle.putSerializable("resources", resources);
        bundle.putSerializable("calendar_data", calendarData);
        bundle.putSerializable("selected_date", selectedDate);
        bundle.putSerializable("agenda_mode", agendaMode);
        bundle.putParcelable("rect", rect);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initData() {
        // Reads every argument newInstance stored; these fields must be set before assign and the
        // default handler use them. The filter is wrapped in a new CalendarFilter, and that
        // instance is the one edited and returned.
        mCalendarFilter = new CalendarFilter((CalendarFilter) getArguments().getSerializable("calendar_filter"));
        mResources = (ArrayList<Resource>) getArguments().getSerializable("resources");
        mCalendarData = (CalendarData) getArguments().getSerializable("calendar_data");
        mSelectedDate = (Date) getArguments().getSerializable("selected_date");
        mAgendaMode = (AgendaMode) getArguments().getSerializable("agenda_mode");
        mRect = getArguments().getParcelable("rect");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initData();
        Dialog settingsDialog = new DismissOnOutsideClickDialog(getActivity(), R.style.Theme_Dialog);

        LayoutInflater inflater = LayoutInflater.from(getContextActivity());
        mSpriteView = (SpriteRelativeLayout) inflater.inflate(R.layout.dialog_calendar_filter_resource, null);

        mFilterByResourceView = (FilterByResourceView) mSpriteView.findViewById(R.id.calendarFilterResourceView);
        mCalendarFilterDialogFooterView = (CalendarFilterDialogFooterView) mSpriteView.findViewById(R.id.calendarFilterResourceFooterView);

        mCalendarFilterDialogFooterView.setOnApplyButtonsListener(mOnApplyButtonsListener);

        // assign hands the data over before refreshState runs, and the listener is set only after
        // both.
        mFilterByResourceView.assign(mResources, mCalendarFilter, mCalendarData, mSelectedDate, mAgendaMode);
        mFilterByResourceView.refreshState();
        mFilterByResourceView.setFilterByResourceListener(mFilterByResourceListener);

        mSpriteView.setSpriteOrientation(SpriteRelativeLayout.SpriteOrientation.TOP_CENTER);
        mSpriteView.setOnSpriteLayoutListener(new SpriteRelativeLayout.OnSpriteLayoutListener() {
            @Override
            public void onOutsideAreaClicked() {
                getDialogManager().onDialogClose(CalendarFilterResourceDialogFragment.this);
            }
        });

        settingsDialog.setContentView(mSpriteView);
        settingsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = settingsDialog.getWindow();
        wmlp.copyFrom(window.getAttributes());

        wmlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Measuring with 0 (UNSPECIFIED) gives the natural width, which is needed to center the
        // popup before layout.
        mSpriteView.measure(0, 0);
        int width = mSpriteView.getMeasuredWidth();

        int spriteOffset = getContextResources().getDimensionPixelSize(R.dimen.sprite_offset);

        // Centers the popup under the anchor without the margin shift the customer dialog uses.
        // For example, centerX 500 and width 300 give x = 350; with rect.bottom 200, sprite_offset
        // 20 and offset_default 8, y = 188 px from the top.
        wmlp.x = mRect.centerX() - width / 2;
        wmlp.y = mRect.bottom - spriteOffset + getContextResources().getDimensionPixelSize(R.dimen.offset_default);

        wmlp.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(wmlp);

        return settingsDialog;
    }


    /**
     * When shouldClose is true, the dialog closes along with the result; when it is false, the
     * result goes through onDialogResult instead. Every call shown passes true.
     */
    private void notifyUpdate(boolean shouldClose) {
        Intent result = new Intent();
        result.putExtra("calendar_filter", mCalendarFilter);
        if (shouldClose) {
            getDialogManager().onDialogCloseWithResult(CalendarFilterResourceDialogFragment.this, Activity.RESULT_OK, result);
        } else {
            getDialogManager().onDialogResult(CalendarFilterResourceDialogFragment.this, Activity.RESULT_OK, result);
        }
    }
}
