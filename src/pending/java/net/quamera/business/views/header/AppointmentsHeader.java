/*
 * Shows the phone appointments header: a date label and arrow, a left filters button, a
 * notifications view on the right and an agenda display-mode icon. The screen pushes state in
 * through the CalendarHeader methods, which update icons and text. Taps go back out through the
 * single CalendarHeaderListener, and each handler checks for it, so a tap before a listener is set
 * does nothing. The views must be found and assigned before confViews wires their click handlers.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.Locale;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.calendar.FilterByResourceType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.NotificationsIconView;
import net.quamera.business.views.header.listeners.CalendarHeader;
import net.quamera.business.views.header.listeners.CalendarHeaderListener;

import pl.melraro.calendar.agenda.data.AgendaDisplayMode;

public class AppointmentsHeader extends HeaderView implements CalendarHeader {

    /**
     * These view fields have no initializers, so values assigned to them during the superclass
     * constructor are kept rather than reset when this class's field initializers run.
     */
    private ProximaView mSmallTitleTextView;
    private ProximaView mDateView;
    private ImageView mArrowView;
    private ImageView mDummyIcon;
    private ImageView mAgendaDisplayModeView;
    private NotificationsIconView mNotifications;
    private CalendarHeaderListener mCalendarHeaderListener;
    /**
     * Holds the last value given to notifyCalendarExpand, starting false; isExpandedIcon reports
     * it.
     */
    public boolean mExpanded;
    public boolean mIsCalendarOpen;

    public AppointmentsHeader(Context context) {
        super(context);
        confViews(null);
    }

    public AppointmentsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        confViews(attrs);
    }

    public AppointmentsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        confViews(attrs);
    }

    /**
     * Dereferences the arrow, date and display-mode views, so it must run after findViews has
     * assigned them; the listener fields it uses are already set because field initializers run
     * before the constructor body calls here.
     */
    protected void confViews(AttributeSet attrs) {
        // Arrow and date text share one handler, so tapping either asks the listener to expand or
        // collapse the calendar.
        mArrowView.setOnClickListener(onDateObjClicked);
        mDateView.setOnClickListener(onDateObjClicked);
        mAgendaDisplayModeView.setOnClickListener(mOnAgendaDisplayModeClickedListener);
        setViewBackgroundResource(R.color.background_gray_light);
        hideShadow();
    }

    @Override
    protected void findViews() {
        mSmallTitleTextView = (ProximaView) findViewById(R.id.txtSmallText);
        mDateView = (ProximaView) findViewById(R.id.txtDate);
        mArrowView = (ImageView) findViewById(R.id.imgArrow);
        mDummyIcon = (ImageView) findViewById(R.id.dummyIcon);
        mAgendaDisplayModeView = (ImageView) findViewById(R.id.imgAgendaDisplayMode);
        // The notifications view is created in code rather than found in the layout, then placed
        // as the header's right view.
        mNotifications = new NotificationsIconView(getContext());
        setRightView(mNotifications);
    }

    @Override
    protected void inflate() {
        inflate(R.layout.header_appointments);
    }

    @Override
    public void setVisibility(int vis) {
        super.setVisibility(vis);
        // Only a change to VISIBLE triggers a fresh content measure; INVISIBLE and GONE just pass
        // through to the superclass.
        if (vis == View.VISIBLE) {
            forceMeasureContents();
        }
    }

    /**
     * The left button opens filters in this header.
     */
    @Override
    protected void onLeftButtonClicked() {
        if (mCalendarHeaderListener != null) {
            mCalendarHeaderListener.onShowFiltersClicked();
        }
    }

    @Override
    protected void onRightButtonClicked() {
        if (mCalendarHeaderListener != null) {
            mCalendarHeaderListener.onNotificationsClicked();
        }
    }

    @Override
    public void setCalendarHeaderListener(CalendarHeaderListener listener) {
        mCalendarHeaderListener = listener;
    }

    @Override
    public void setDate(Calendar calendar, boolean isWeekView) {
        String dateText =
                LocalizationHelper.formatDateWithWeekdayWithoutYear(calendar.getTime(), getContext()).toUpperCase(Locale.getDefault());
        // Only the exact locale string vi_VN switches to the format without weekday; a bare vi
        // locale keeps the weekday form.
        if ("vi_VN".equals(Locale.getDefault().toString())) {
            dateText = LocalizationHelper.formatDateWithoutYear(calendar.getTime(), getContext()).toUpperCase(Locale.getDefault());
        }
        mDateView.setText(dateText);

    }

    @Override
    public void setNotificationsCount(int notificationCount) {
        mNotifications.setNotificationsCount(notificationCount);
        // Re-measures after the count changes so the header layout follows the updated
        // notifications view.
        forceMeasureContents();
    }

    @Override
    public void notifyCalendarExpand(boolean isExpanded) {
        mExpanded = isExpanded;
        if (isExpanded) {
            mArrowView.setImageResource(R.drawable.arrow_top_grey);
        } else {
            mArrowView.setImageResource(R.drawable.arrow_bottom_grey);
        }
    }

    @Override
    public void setCalendarFilters(CalendarFilter filter, CalendarData calendarData) {
        // The plain icon shows only when all four hold: staff members as resource type, the
        // WORKING filter, no booking statuses and no customer; changing any one, e.g. picking a
        // customer, shows the enabled icon.
        if ((ResourceType.STAFF_MEMBER.equals(filter.getResourceType()) && (
                FilterByResourceType.WORKING
                        .equals(filter.getFilterByResourceType())) && (filter.getBookingStatusList().isEmpty())
                && filter.getCustomer() == null)) {
            setLeftImage(R.drawable.filters_grey);
        } else {
            setLeftImage(R.drawable.filters_grey_enabled);
        }
    }

    @Override
    public void setAgendaDisplayModeIcon(AgendaDisplayMode mode) {
        // Modes other than these two leave the current icon unchanged, and a null mode throws when
        // the switch reads it.
        switch (mode) {
            case DAY_EVENTS:
                mAgendaDisplayModeView.setImageResource(R.drawable.agenda_schedule_icon_gray);
                break;
            case DAY_SCHEDULE:
                mAgendaDisplayModeView.setImageResource(R.drawable.agenda_list_icon_gray);
                break;
        }
    }

    @Override
    public boolean isExpandedIcon() {
        return mExpanded;
    }

    private View.OnClickListener onDateObjClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCalendarHeaderListener != null) {
                mCalendarHeaderListener.onExpandCollapseCalendarClicked();
            }
        }
    };

    private View.OnClickListener mOnAgendaDisplayModeClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCalendarHeaderListener != null) {
                mCalendarHeaderListener.onAgendaDisplayModeClicked();
            }
        }
    };

    /**
     * Also makes the small title visible, so setting text is enough to reveal it.
     */
    public void setSmallTitleText(String text) {
        mSmallTitleTextView.setText(text);
        mSmallTitleTextView.setVisibility(View.VISIBLE);
    }

    public void hideAllIcons() {
        hideLeftButton();
        hideRightButton();
        // INVISIBLE keeps these icons' layout space, so the rest of the header does not shift when
        // they are hidden.
        mDummyIcon.setVisibility(INVISIBLE);
        mAgendaDisplayModeView.setVisibility(INVISIBLE);
    }

    private View.OnClickListener onRefreshClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCalendarHeaderListener != null) {
                mCalendarHeaderListener.onRefreshClicked();
            }
        }
    };

}
