/*
 * Builds Android views for calendar agenda entries, choosing a layout and its content by the
 * runtime type of each Event passed to createViewForScheduleMode. Booking entries take colors from
 * ServiceColorsUtils and a row of status icons read from an attached Booking tag. They are also
 * highlighted when they match the newly added event or share its multibooking id. The icon bitmaps
 * are rendered once in the constructor and shared by every view. The shorterTitle flag is read
 * only when a view is built, so showShorterTitle must be called before building views for it to
 * affect them.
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
import net.quamera.business.calendar.agenda.data.Event;
import net.quamera.business.calendar.agenda.view.EventsViewAdapter;
import net.quamera.business.data.BookingEvent;
import net.quamera.business.data.BusinessClosedEvent;
import net.quamera.business.data.MoreEvent;
import net.quamera.business.data.ReservationEvent;
import net.quamera.business.data.TimeOffEvent;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.utils.BitmapUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AppointmentUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.ServiceColorsUtils;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.views.TwoLineTruncView;

public class AgendaViewsAdapter implements EventsViewAdapter {

	private final Context mContext;
	private final LayoutInflater mLayoutInflater;
	/**
	 * Changing this does not update views that were already created.
	 */
	private boolean shorterTitle = false;

	/**
	 * Rendered once per adapter; the same Bitmap instances are added to the icon list of every
	 * booking view.
	 */
	private final Bitmap bookingNoteIcon,
			bookingUnconfirmedIcon, bookingPaidIcon, bookingNoShowIcon, bookingPromoIcon, bookingIsHighlightedIcon,
			bookingStafferRequestedByClientIcon, bookingPrepaymentIcon, bookingQuameraGiftCardIcon;

	public AgendaViewsAdapter(Context context) {
		super();
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		bookingNoteIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_message);
		bookingUnconfirmedIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_need_confirm);
		bookingPaidIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_paid);
		bookingNoShowIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_no_show);
		bookingPromoIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_boost);
		bookingIsHighlightedIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_starred);
		bookingStafferRequestedByClientIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_requested);
		bookingPrepaymentIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_pending_payment);
		bookingQuameraGiftCardIcon = BitmapUtils.getBitmapFromVectorDrawableForCalendar(context, R.drawable.calendar_status_gift_card);
	}

	public void showShorterTitle(boolean showShorterTitle) {
		shorterTitle = showShorterTitle;
	}

	/**
	 * newAddedEvent may be null; it only decides whether this view is highlighted.
	 */
	private View createScheduleBookingView(BookingEvent event, Event newAddedEvent) {

		TwoLineTruncView itemView =
				(TwoLineTruncView) mLayoutInflater.inflate(R.layout.view_calendar_item_booking, null);

		TwoLineTruncView.BackgroundDrawType type = TwoLineTruncView.BackgroundDrawType.LEFT_STRIPE;
		ArrayList<Bitmap> icons = new ArrayList<>();
		// All three colors derive from the event's color; the NO_SHOW branch below replaces the
		// background and drops the stripe.
		Integer bgColor = ServiceColorsUtils.getBackgroundColor(event.getColor());
		Integer stripeColor = ServiceColorsUtils.getStripeColor(event.getColor());
		Integer textColor = ServiceColorsUtils.getTextColor(event.getColor());

		// Without a Booking tag the view keeps the service colors and gets an empty icon list.
		if (event.getTag() instanceof Booking) {
			Booking booking = (Booking) event.getTag();

			if (BookingStatus.NO_SHOW.equals(booking.getStatus())) {
				type = TwoLineTruncView.BackgroundDrawType.NORMAL;
				bgColor = ContextCompat.getColor(mContext, R.color.gray_extra_light);
				stripeColor = null;
			}

			// Icons are appended in display order: highlighted, gift card, one status icon, promo,
			// requested staffer, note.
			if (booking.isHighlighted()) {
				icons.add(bookingIsHighlightedIcon);
			}
			if (booking.isQuameraGiftCardAppointment()) {
				icons.add(bookingQuameraGiftCardIcon);
			}
			// At most one of these four status icons is added. A waiting or modified booking shows
			// the unconfirmed icon even if paid. A paid no-show shows the paid icon rather than
			// the no-show icon, yet keeps the gray no-show background set above.
			if (BookingStatus.WAITING_CONFIRMATION.equals(booking.getStatus()) || BookingStatus.MODIFIED.equals(booking.getStatus())) {
				icons.add(bookingUnconfirmedIcon);
			} else if (booking.isPaid()) {
				icons.add(bookingPaidIcon);
			} else if (BookingStatus.NO_SHOW.equals(booking.getStatus())) {
				icons.add(bookingNoShowIcon);
			} else if (BookingStatus.AWAITING_PREPAYMENT.equals(booking.getStatus())) {
				icons.add(bookingPrepaymentIcon);
			}
			if (booking.isFromPromo()) {
				icons.add(bookingPromoIcon);
			}
			// Skipped whenever hasOnlyOneStaffer is true, whatever the booking's own flag says.
			if (!StaffersAndAppliancesUtils.hasOnlyOneStaffer() && booking.isStafferRequestedByClient()) {
				icons.add(bookingStafferRequestedByClientIcon);
			}
			if (booking.hasNote()) {
				icons.add(bookingNoteIcon);
			}
		}

		itemView.assignData(type, event.getStartDate(), event.getEndDate(), shorterTitle, getDescription(event), icons, bgColor, stripeColor, textColor);

		// Highlighted when the ids match; otherwise, when the new event is a BookingEvent, when
		// both share a non-null multibooking id. For example, a new event with id 7 and
		// multibooking 3 highlights booking 9 if its multibooking is also 3.
		if (newAddedEvent != null && newAddedEvent.getId() == event.getId()) {
			itemView.setNewAddedEvent(true);
		} else if (newAddedEvent instanceof BookingEvent) {
			Integer multibookingId = ((BookingEvent) newAddedEvent).getMultibookingId();
			if (multibookingId != null && multibookingId.equals(event.getMultibookingId())) {
				itemView.setNewAddedEvent(true);
			}
		}

		// Storing the event as the view's tag lets code holding the view get the event back.
		itemView.setTag(event);
		return itemView;
	}

	private View createReservationBookingView(ReservationEvent event) {
		TwoLineTruncView reservationView = (TwoLineTruncView) mLayoutInflater.
				inflate(R.layout.view_calendar_item_reservation, null);

		// CLOSED background with no icons or colors; the text is the title joined to the
		// description, or just the title when the description is empty.
		reservationView.assignData(TwoLineTruncView.BackgroundDrawType.CLOSED, event.getStartDate(), event.getEndDate(), shorterTitle, getDescription(event.getTitle(),
				event.getDescription()), null, null, null, null);
		reservationView.setTag(event);

		return reservationView;
	}

	public View createCloseView(BusinessClosedEvent businessClosed) {
		TwoLineTruncView businessClosedView = (TwoLineTruncView) mLayoutInflater.
				inflate(R.layout.view_calendar_item_reservation, null);

		// Uses the six-argument assignData, which passes only the description and no dates.
		businessClosedView.assignData(TwoLineTruncView.BackgroundDrawType.CLOSED, businessClosed.getDescription(), null, null, null, null);
		return businessClosedView;
	}

	private View createTimeOffView(TimeOffEvent timeOffEvent) {
		TwoLineTruncView timeOffView = (TwoLineTruncView) mLayoutInflater.
				inflate(R.layout.view_calendar_item_time_off, null);

		timeOffView.setBackgroundDrawType(TwoLineTruncView.BackgroundDrawType.CLOSED);

		// All-day time off shows a fixed string in place of times.
		if (timeOffEvent.isAllDay()) {
			timeOffView.setTitle(mContext.getString(R.string.time_off_all_day));
		} else {
			timeOffView.setTitle(getTitleForEventWithTime(timeOffEvent));
		}

		timeOffView.setDescription(getDescription(timeOffEvent.getTitle(), timeOffEvent.getDescription()));
		timeOffView.setTag(timeOffEvent);

		return timeOffView;
	}

	public View createMoreEventView(MoreEvent event) {
		TextView moreEventView = (TextView) mLayoutInflater.
				inflate(R.layout.view_calendar_more_event, null);

		moreEventView.setText(event.getDescription());
		moreEventView.setTag(event);

		return moreEventView;
	}

	/**
	 * Creates the view for a new event in Schedule mode.
	 *
	 * @param event Event whose view will be created.
	 */
	@Override
	public View createViewForNewScheduleModeEvent(Event event) {
		// Dashed border on white with only the time span, and no text, icons or colors.
		TwoLineTruncView view = (TwoLineTruncView) mLayoutInflater.inflate(R.layout.view_calendar_item_new_event, null);
		view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
		view.assignData(
				TwoLineTruncView.BackgroundDrawType.DASHED_BORDER,
				event.getStartDate(),
				event.getEndDate(),
				shorterTitle,
				null,
				null,
				null,
				null,
				null
		);
		return view;
	}

	@Override
	public View createViewForScheduleMode(Event e, Event newAddedEvent) {
		// Checks types in order and takes the first match; any other type gets a blank transparent
		// View, so the caller still receives a view.
		if (e instanceof BookingEvent) {
			return createScheduleBookingView((BookingEvent) e, newAddedEvent);
		} else if (e instanceof ReservationEvent) {
			return createReservationBookingView((ReservationEvent) e);
		} else if (e instanceof BusinessClosedEvent) {
			return createCloseView((BusinessClosedEvent) e);
		} else if (e instanceof TimeOffEvent) {
			return createTimeOffView((TimeOffEvent) e);
		} else if (e instanceof MoreEvent) {
			return createMoreEventView((MoreEvent) e);
		} else {
			View view = new View(mContext);
			view.setBackgroundColor(Color.TRANSPARENT);
			return view;
		}
	}

	@Override
	public int getHandleResId(Event e) {
		// Only bookings get the event handle; reservations and all other types get the block
		// handle.
		if (e instanceof BookingEvent) {
			return R.drawable.handle_event;
		} else if (e instanceof ReservationEvent) {
			return R.drawable.handle_block;
		} else {
			return R.drawable.handle_block;
		}
	}

	// ------------ Tools -------------- //
	private String getTitleForEventWithTime(Event event) {
		String title;
		// The short form shows only the start time; the long form shows the start-to-end range.
		if (shorterTitle) {
			title = LocalizationHelper.formatShortTime(event.getStartDate(), mContext);
		} else {
			title = LocalizationHelper.formatShortTimesWithNoDoubledAMPM(event.getStartDate(), event.getEndDate(), mContext);
		}
		return title;
	}

	private String getDescription(String title, String description) {
		// Joins title and description with DOT_WITH_SPACES; an empty or null description yields
		// the title alone.
		if (!StringUtils.isNullOrEmpty(description)) {
			description = net.quamera.common.base.utils.StringUtils.format2Values(title, description, net.quamera.common.base.utils.StringUtils.Format2Values.DOT_WITH_SPACES);
		} else {
			description = title;
		}
		return description;
	}

	private String getDescription(BookingEvent event) {
		// A non-empty description is joined after the customer and passed through AppointmentUtils
		// with the add-on flag; otherwise only the customer is returned and that step is skipped.
		if (!StringUtils.isNullOrEmpty(event.getDescription())) {
			return AppointmentUtils.getServiceNameWithAddonsIfNeeded(mContext, net.quamera.common.base.utils.StringUtils.format2Values(event.getCustomer(), event.getDescription(), net.quamera.common.base.utils.StringUtils.Format2Values.DOT_WITH_SPACES), event.hasAddons());
		} else {
			return event.getCustomer();
		}
	}
}
