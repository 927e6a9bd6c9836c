/*
 * Shows a status filter as a popup placed just below an anchor rectangle. It runs in calendar mode
 * or notifications mode, depending on which factory built it. The arguments carry the filter and
 * the rectangle. onCreateDialog calls initData first, then inflates the sprite layout, binds the
 * status view to whichever filter is present, attaches the matching footer listener and positions
 * the window. As the selection changes, the status view enables or disables the footer buttons.
 * Apply writes the chosen statuses into the filter and returns it with RESULT_OK under the key it
 * arrived with, while an outside tap closes the dialog with no result.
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

import net.quamera.business.R;
import net.quamera.business.dialogs.DismissOnOutsideClickDialog;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.NotificationsFilter;
import net.quamera.business.views.CalendarFilterDialogFooterView;
import net.quamera.business.views.FilterByStatusView;
import net.quamera.business.views.SpriteRelativeLayout;

public class CalendarFilterStatusDialogFragment extends BaseDialogFragment {

    // View
    private CalendarFilterDialogFooterView mCalendarFilterDialogFooterView;
    private FilterByStatusView mFilterByStatusView;
    private SpriteRelativeLayout mSpriteView;

    // Data
    private CalendarFilter mCalendarFilter;

    /**
     * Non-null only in notifications mode, and that alone picks the mode. In calendar mode it
     * stays null and mCalendarFilter is set instead.
     */
    private NotificationsFilter mNotificationsFilter;
    /**
     * Anchor whose horizontal centre and bottom edge fix the popup's x and y in both layout
     * methods.
     */
    private Rect mRect;
    private Dialog mDialog;

    /**
     * Calendar mode factory. It records request code 131 with a null target fragment, while the
     * notifications factory uses 134, so the two modes report under different request codes.
     */
    public static CalendarFilterStatusDialogFragment newInstance(CalendarFilter calendarFilter, Rect rect) {
        CalendarFilterStatusDialogFragment calendarFilterStatusDialogFragment = new CalendarFilterStatusDialogFragment();
        calendarFilterStatusDialogFragment.setTargetFragment(null, 131);
        Bundle args = new Bundle();
        args.putSerializable("calendar_filter", calendarFilter);
        args.putParcelable("rect", rect);
        calendarFilterStatusDialogFragment.setArguments(args);
        return calendarFilterStatusDialogFragment;
    }

    public static CalendarFilterStatusDialogFragment newInstance(NotificationsFilter notificationsFilter, Rect rect) {
        CalendarFilterStatusDialogFragment calendarFilterStatusDialogFragment = new CalendarFilterStatusDialogFragment();
        calendarFilterStatusDialogFragment.setTargetFragment(null, 134);
        Bundle args = new Bundle();
        args.putSerializable("notifications_filter", notificationsFilter);
        args.putParcelable("rect", rect);
        calendarFilterStatusDialogFragment.setArguments(args);
        return calendarFilterStatusDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run first, because the branch below and both layout methods read
        // mNotificationsFilter, mCalendarFilter and mRect.
        initData();
        mDialog = new DismissOnOutsideClickDialog(getActivity(), R.style.Theme_Dialog);

        mSpriteView = (SpriteRelativeLayout) LayoutInflater.from(getContextActivity()).inflate(R.layout.dialog_calendar_filter_status, null);
        // A tap outside the sprite content closes through the dialog manager without a result, so
        // the caller's filter is not changed.
        mSpriteView.setOnSpriteLayoutListener(new SpriteRelativeLayout.OnSpriteLayoutListener() {
            @Override
            public void onOutsideAreaClicked() {
                getDialogManager().onDialogClose(CalendarFilterStatusDialogFragment.this);
            }
        });

        mCalendarFilterDialogFooterView = mSpriteView.findViewById(R.id.calendarFilterStatusDialogFooter);

        mFilterByStatusView = mSpriteView.findViewById(R.id.calendarFilterStatusView);

        // A null notifications filter means calendar mode. The status view, the footer listener
        // and the popup placement all follow this one choice.
        if (mNotificationsFilter == null) {
            mFilterByStatusView.assignCalendarFilter(mCalendarFilter);
            mCalendarFilterDialogFooterView.setOnApplyButtonsListener(mOnApplyCalendarFilterButtonsListener);
            assignCalendarLayout();
        } else {
            mFilterByStatusView.assignNotificationsFilter(mNotificationsFilter);
            mCalendarFilterDialogFooterView.setOnApplyButtonsListener(mOnApplyNotificationFilterButtonsListener);
            assignNotificationLayout();
        }

        mFilterByStatusView.setFilterByStatusListener(mFilterByStatusListener);

        return mDialog;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  I N I T   /   S E T U P
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////

    private void initData() {
        // The presence of the notifications key decides the mode. Otherwise the calendar filter is
        // rebuilt through the CalendarFilter constructor from the stored instance, and apply later
        // edits that new object.
        if (getArguments().containsKey("notifications_filter")) {
            mNotificationsFilter = (NotificationsFilter) getArguments().getSerializable("notifications_filter");
        } else {
            mCalendarFilter = new CalendarFilter((CalendarFilter) getArguments().getSerializable("calendar_filter"));
        }
        mRect = getArguments().getParcelable("rect");
    }

    /**
     * Centres the popup horizontally under the anchor, with the sprite pointing from the top
     * centre.
     */
    private void assignCalendarLayout() {
        mSpriteView.setSpriteOrientation(SpriteRelativeLayout.SpriteOrientation.TOP_CENTER);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(mSpriteView);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural width before the
        // window lays it out. Centring needs that width.
        mSpriteView.measure(0, 0);
        int calendarFilterDialogWidth = mSpriteView.getMeasuredWidth();
        int spriteOffset = getContextResources().getDimensionPixelSize(R.dimen.sprite_offset);

        // With gravity TOP|LEFT, x is an offset from the left edge. Example: anchor centreX 540
        // and measured width 400 give x = 540 - 200 = 340.
        params.x = mRect.centerX() - calendarFilterDialogWidth / 2;
        // Puts the popup below the anchor's bottom edge. Example: bottom 200, sprite_offset 12 and
        // offset_medium 16 give y = 200 - 12 + 16 = 204.
        params.y = mRect.bottom - spriteOffset + getContextResources().getDimensionPixelSize(R.dimen.offset_medium);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(params);
    }

    /**
     * Same steps as assignCalendarLayout, except the sprite points from the top right and x is
     * shifted further left by sprite_margin.
     */
    private void assignNotificationLayout() {
        mSpriteView.setSpriteOrientation(SpriteRelativeLayout.SpriteOrientation.TOP_RIGHT);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(mSpriteView);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mSpriteView.measure(0, 0);
        int calendarFilterDialogWidth = mSpriteView.getMeasuredWidth();
        int spriteOffset = getContextResources().getDimensionPixelSize(R.dimen.sprite_offset);
        int spriteMargin = getContextResources().getDimensionPixelSize(R.dimen.sprite_margin);

        // The width is halved by integer division before the cast. Example: centreX 900, width 400
        // and sprite_margin 20 give x = 900 - 200 - 20 = 680.
        params.x = (int) (mRect.centerX() - (calendarFilterDialogWidth) / 2) - spriteMargin;
        params.y = mRect.bottom - spriteOffset + getContextResources().getDimensionPixelSize(R.dimen.offset_medium);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(params);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  L I S T E N E R S
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////

    private CalendarFilterDialogFooterView.OnApplyButtonsListener mOnApplyNotificationFilterButtonsListener = new CalendarFilterDialogFooterView.OnApplyButtonsListener() {
        @Override
        public void onApplyClicked() {
            // When the selection is null, the stored statuses are kept as they were, yet the
            // filter is still returned with RESULT_OK.
            if (mFilterByStatusView.getSelectedStatuses() != null) {
                mNotificationsFilter.getStatuses().clear();
                mNotificationsFilter.getStatuses().addAll(mFilterByStatusView.getSelectedStatuses());
            }
            notifyUpdatenotificationFilter();
        }

        @Override
        public void onApplyDefaultClicked() {
            // Default empties the status list and returns the filter straight away.
            mNotificationsFilter.getStatuses().clear();
            notifyUpdatenotificationFilter();
        }
    };

    private CalendarFilterDialogFooterView.OnApplyButtonsListener mOnApplyCalendarFilterButtonsListener = new CalendarFilterDialogFooterView.OnApplyButtonsListener() {
        @Override
        public void onApplyClicked() {
            // The list is replaced in place, clear then addAll, so it ends up holding exactly the
            // selected statuses.
            if (mFilterByStatusView.getSelectedStatuses() != null) {
                mCalendarFilter.getBookingStatusList().clear();
                mCalendarFilter.getBookingStatusList().addAll(mFilterByStatusView.getSelectedStatuses());
            }
            notifyUpdateCalendarFilter();
        }

        @Override
        public void onApplyDefaultClicked() {
            mCalendarFilter.getBookingStatusList().clear();
            notifyUpdateCalendarFilter();
        }
    };

    /**
     * Disables both footer buttons while no status is selected, so apply and default cannot fire
     * in that state.
     */
    private FilterByStatusView.FilterByStatusListener mFilterByStatusListener = new FilterByStatusView.FilterByStatusListener() {
        @Override
        public void noFilterSelected() {
            mCalendarFilterDialogFooterView.setButtonsEnabled(false);
        }

        @Override
        public void filterSelected() {
            mCalendarFilterDialogFooterView.setButtonsEnabled(true);
        }
    };

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  S T A R T   N O T I F Y
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////

    private void notifyUpdateCalendarFilter() {
        // Returns the edited calendar filter under the same key initData read it from, closing the
        // dialog with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("calendar_filter", mCalendarFilter);
        getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_OK, intent);
    }

    private void notifyUpdatenotificationFilter() {
        // Returns the notifications filter under its argument key. Its status list was changed in
        // place by the apply listener.
        Intent intent = new Intent();
        intent.putExtra("notifications_filter", mNotificationsFilter);
        getDialogManager().onDialogCloseWithResult(this, Activity.RESULT_OK, intent);
    }

}
