/*
 * Builds the Android views the calendar draws for its events, acting as the calendar's
 * EventsViewAdapter. createViewForScheduleMode checks the event's class and hands it to the
 * matching builder: booking, reservation, business closed, time off or "more". Any other kind gets
 * an empty transparent view. Booking views take their colors from the event color through
 * ServiceColorsUtils, and their status icons from the Booking stored as the event tag. The icon
 * bitmaps are made once in the constructor and reused for every view, and the shorterTitle flag
 * shapes the titles of the views built after it is set.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.calendar.data.calendarevents.BookingEvent;
import net.quamera.business.calendar.data.calendarevents.BusinessClosedEvent;
import net.quamera.business.calendar.data.calendarevents.CalendarEvent;
import net.quamera.business.calendar.data.calendarevents.MoreEvent;
import net.quamera.business.calendar.data.calendarevents.ReservationEvent;
import net.quamera.business.calendar.data.calendarevents.TimeOffEvent;
import net.quamera.business.calendar.view.EventsViewAdapter;
import net.quamera.business.lib.data.business.appointment.Booking;
import net.quamera.business.lib.data.business.appointment.BookingStatus;
import net.quamera.business.lib.utils.BitmapUtils;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.AppointmentUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.ServiceColorsUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.views.TwoLineTruncView;
import net.quamera.common.base.utils.StringUtils;

public class CalendarViewsAdapter implements EventsViewAdapter {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Read each time a view is built, so changing it through showShorterTitle affects only views
     * created afterwards.
     */
    private boolean shorterTitle = false;
    private final Bitmap bookingNoteIcon;
    private final Bitmap bookingUnconfirmedIcon;
    private final Bitmap bookingPaidIcon;
    private final Bitmap bookingNoShowIcon;
    private final Bitmap bookingPromoIcon;
    private final Bitmap bookingIsHighlightedIcon;
    private final Bitmap bookingStafferRequestedByClientIcon;
    private final Bitmap bookingQuameraGiftCardIcon;

    /**
     * All eight status drawables are turned into bitmaps once here; every booking view then shares
     * these same Bitmap instances.
     */
    public CalendarViewsAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        bookingNoteIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_message);
        bookingUnconfirmedIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_need_confirm);
        bookingPaidIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_paid);
        bookingNoShowIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_no_show);
        bookingPromoIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_boost);
        bookingIsHighlightedIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_starred);
        bookingStafferRequestedByClientIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_requested);
        bookingQuameraGiftCardIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_gift_card);

    }

    public void showShorterTitle(boolean shorter) {
        shorterTitle = shorter;
    }

    /**
     * Builds the view in three steps: default colors from the event color, then background, stripe
     * and icons adjusted by the Booking tag, then assignData with the time range, the description
     * and the icon list.
     */
    private View createScheduleBookingView(BookingEvent event, CalendarEvent newAddedEvent) {
        TwoLineTruncView view = (TwoLineTruncView)mLayoutInflater.inflate(R.layout.view_calendar_item_booking, null);

        // Stays null for no-show bookings, so assignData gets no stripe color in that case; every
        // other path sets it to the event's stripe color.
        Integer stripeColor = null;
        TwoLineTruncView.BackgroundDrawType backgroundType = TwoLineTruncView.BackgroundDrawType.LEFT_STRIPE;
        ArrayList<Bitmap> icons = new ArrayList<>();
        // Default booking color
        int backgroundColor = ServiceColorsUtils.getBackgroundColor(event.getColor());
        Integer eventStripeColor = ServiceColorsUtils.getStripeColor(event.getColor());
        int titleColor = ServiceColorsUtils.getTextColor(event.getColor());

        // Events whose tag is not a Booking keep the default colors and stripe and get no icons.
        if (event.getTag() instanceof Booking) {
            Booking booking = (Booking)event.getTag();

            // No-show bookings use the NORMAL background type with a light gray fill, while the
            // title color still comes from the event color.
            if (BookingStatus.NO_SHOW.equals(booking.getStatus())) {
                backgroundType = TwoLineTruncView.BackgroundDrawType.NORMAL;
                // Gray color for no show
                backgroundColor = ContextCompat.getColor(mContext, R.color.gray_extra_light);
            } else {
                // Color stripe
                stripeColor = eventStripeColor;
            }

            // Icons show in the order they are added: highlighted, gift card, one status icon,
            // promo, requested staffer, note. For example, a highlighted, paid booking with a note
            // yields [starred, paid, message].
            if (booking.getHighlighted()) {
                icons.add(bookingIsHighlightedIcon);
            }

            if (booking.isQuameraGiftCardAppointment()) {
                icons.add(bookingQuameraGiftCardIcon);
            }
            // Booking status icon, at most one per booking
            if (BookingStatus.UNCONFIRMED.equals(booking.getStatus()) || BookingStatus.MODIFIED.equals(booking.getStatus())) {
                icons.add(bookingUnconfirmedIcon);
            } else {
                // Paid is checked before no-show, so a paid no-show booking shows the paid icon
                // only, even though its background is still gray.
                if (booking.getPaid()) {
                    // Paid icon
                    icons.add(bookingPaidIcon);
                } else if (BookingStatus.NO_SHOW.equals(booking.getStatus())) {
                    // No show icon
                    icons.add(bookingNoShowIcon);
                }
            }
            if (booking.getFromPromo()) {
                icons.add(bookingPromoIcon);
            }
            // The requested-staffer icon is skipped when the business has only one staffer.
            if (!StaffersAndAppliancesUtils.hasOnlyOneStaffer() && booking.getStafferRequestedByClient()){
                icons.add(bookingStafferRequestedByClientIcon);
            }
            if (booking.getHasNote()) {
                // Note icon
                icons.add(bookingNoteIcon);
            }
        } else {
            // Color stripe
            stripeColor = eventStripeColor;
        }

        view.assignData(backgroundType, event.getStartDate(), event.getEndDate(), shorterTitle, getDescription(event), icons,
                backgroundColor, stripeColor, titleColor);

        // Mark a new added event
        if (newAddedEvent != null && newAddedEvent.getId() == event.getId()) {
            // Matched by id, so a separate object for the same event still counts; a null
            // newAddedEvent marks nothing.
            view.setNewAddedEvent(true);
        }
        // Booking, reservation, time-off and "more" views carry their event as the view tag; close
        // views do not.
        view.setTag(event);

        return view;
    }

    private View createReservationBookingView(ReservationEvent event) {
        TwoLineTruncView view = (TwoLineTruncView)mLayoutInflater.inflate(R.layout.view_calendar_item_reservation, null);
        // Reservations use the CLOSED background with no icons and null colors; the text is the
        // title joined with the description when one exists.
        view.assignData(TwoLineTruncView.BackgroundDrawType.CLOSED, event.getStartDate(), event.getEndDate(), shorterTitle,
                getDescription(event.getTitle(), event.getDescription()), null, (Integer)null, (Integer)null, (Integer)null);
        view.setTag(event);
        return view;
    }

    public View createCloseView(BusinessClosedEvent event) {
        TwoLineTruncView view = (TwoLineTruncView)mLayoutInflater.inflate(R.layout.view_calendar_item_reservation, null);
        // Uses the shorter assignData overload with only the event description and sets no tag.
        view.assignData(TwoLineTruncView.BackgroundDrawType.CLOSED, event.getDescription(), null, null, null, null);
        return view;
    }

    private View createTimeOffView(TimeOffEvent event) {
        TwoLineTruncView view = (TwoLineTruncView)mLayoutInflater.inflate(R.layout.view_calendar_item_time_off, null);
        view.setBackgroundDrawType(TwoLineTruncView.BackgroundDrawType.CLOSED);
        // All-day time off shows a fixed string; otherwise the title is the time range, or only
        // the start time when shorterTitle is set.
        view.setTitle(event.getAllDay() ? mContext.getString(R.string.time_off_all_day) : getTitleForEventWithTime(event));
        view.setDescription(getDescription(event.getTitle(), event.getDescription()));
        view.setTag(event);
        return view;
    }

    public View createMoreEventView(MoreEvent event) {
        TextView textView = (TextView)mLayoutInflater.inflate(R.layout.view_calendar_more_event, null);
        textView.setText(event.getDescription());
        textView.setTag(event);
        return textView;
    }

    @Override
    public int getHandleResId(CalendarEvent event){
        // Only bookings get the event handle; reservations and all other events share the block
        // handle.
        if (event instanceof BookingEvent) {
            return R.drawable.handle_event;
        } else if (event instanceof ReservationEvent) {
            return R.drawable.handle_block;
        } else {
            return R.drawable.handle_block;
        }
    }

    @Override
    public View createViewForNewScheduleModeEvent(CalendarEvent event) {
        // Placeholder for an event being created: white fill, dashed border, time range only, with
        // no description or colors.
        TwoLineTruncView view = (TwoLineTruncView) mLayoutInflater.inflate(R.layout.view_calendar_item_new_event, null);
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        view.assignData(TwoLineTruncView.BackgroundDrawType.DASHED_BORDER, event.getStartDate(), event.getEndDate(), shorterTitle,
                (String) null, null, (Integer)null, (Integer)null, (Integer)null);
        return view;
    }

    @Override
    public View createViewForScheduleMode(CalendarEvent event, CalendarEvent newAddedEvent) {
        // Each event is checked against the kinds one at a time, and the first match builds the
        // view.
        if (event instanceof BookingEvent) {
            return createScheduleBookingView((BookingEvent) event, newAddedEvent);
        } else if (event instanceof ReservationEvent) {
            return createReservationBookingView((ReservationEvent) event);
        } else if (event instanceof BusinessClosedEvent) {
            return createCloseView((BusinessClosedEvent) event);
        } else if (event instanceof TimeOffEvent) {
            return createTimeOffView((TimeOffEvent)event);
        } else if (event instanceof MoreEvent) {
            return createMoreEventView((MoreEvent)event);
        }

        // Fallback for unrecognized event kinds, so the calendar always receives a view.
        View view = new View(mContext);
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    private String getTitleForEventWithTime(CalendarEvent event) {
        // Return only startDate if shorterTitle flag is set, otherwise return whole string
        return shorterTitle ? LocalizationHelper.formatShortTime(event.getStartDate(), mContext)
                : LocalizationHelper.formatShortTimesWithNoDoubledAMPM(event.getStartDate(), event.getEndDate(), mContext);
    }

    private String getDescription(String title, String description) {
        // The title and description are joined with a spaced dot only when the description is
        // non-empty; otherwise the title alone is returned, even if it is null.
        return !StringJavaUtils.isNullOrEmpty(description) ? StringUtils.format2Values(title, description, StringUtils.Format2Values.DOT_WITH_SPACES) : title;
    }

    private String getDescription(BookingEvent event) {
        String description;
        // With a description, the customer name and description are joined, and AppointmentUtils
        // then adds add-on text depending on getHasAddons; without one, only the customer name is
        // used and the add-on step is skipped.
        if (!StringJavaUtils.isNullOrEmpty(event.getDescription())) {
            description = StringUtils.format2Values(event.getCustomerName(), event.getDescription(), StringUtils.Format2Values.DOT_WITH_SPACES);
            description = AppointmentUtils.getServiceNameWithAddonsIfNeeded(mContext, description, event.getHasAddons());
        } else {
            description = event.getCustomerName();
        }
        return description;
    }
}
