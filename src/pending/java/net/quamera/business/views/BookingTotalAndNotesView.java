/*
 * Shows the lower part of a booking screen: an add-service or recurring link, travel details, the
 * total, the notes, a repeating summary and an online-service button. Construction inflates the
 * layout, looks up the child views and routes each child's callbacks to a single
 * BookingTotalAndNotesListener, which is called only while it is set. The host then calls
 * confAddServiceOrRecurringView and assignBooking. These set visibility, focusability and
 * backgrounds from the appointment, the business and the BookingFragment state. getInternalNote
 * and getNoteToCustomer read the note texts back.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.fragments.BookingFragment;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentRepeatingInfo;
import net.quamera.business.lib.data.business.SubbookingDetails;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class BookingTotalAndNotesView extends RelativeLayout {

	/**
	 * Receives the events forwarded from the child views; it is set through
	 * setAppointmentDetailsListener.
	 */
	public interface BookingTotalAndNotesListener {

		void onAddServiceClicked();

		void onAddRepeatingClicked();

		void onRepeatingClearClicked();

		void onRepeatingEditClicked();

		void onStartOnlineServiceClicked();

		void onTravelingAddressClicked();

		void onTravelingFeeClicked();

		void onTravelingDirectionsClicked();
	}

	/**
	 * This class never changes its visibility; confTopLayoutBackground only reads it.
	 */
	private View mTopLayout;

	private ClickableSpanTextView mAddServiceOrRecurringView;
	private View mTotalLayout;
	private ProximaView mTotalView;

	private View mNotesLayout;
	private View mNotesLabel;
	private View mNotesDivider;

	private EditTextInterface mNoteFromCustomerView;

	private InputWithLabelView mInternalNoteView;
	private InputWithLabelView mNoteToCustomerView;

	private RepeatingSummaryView mRepeatingView;

	private BookingOnlineServiceRedirectView mOnlineServiceView;

	private AppointmentTravelingView appointmentTravelingView;

	private BookingTotalAndNotesListener mBookingTotalAndNotesListener;

	/**
	 * ClickableSpanTextView OnClickListener
	 */
	private ClickableSpanTextView.OnSpanClickedListener onSpanClickedListener = new ClickableSpanTextView.OnSpanClickedListener() {

		@Override
		public void onSpanClicked(View widgetView, String link) {
			// Only the link values "add_service" and "recurring" trigger a callback; any other
			// link is ignored.
			if (link.equals("add_service")) {
				if (mBookingTotalAndNotesListener != null) {
					mBookingTotalAndNotesListener.onAddServiceClicked();
				}
			} else if (link.equals("recurring")) {
				if (mBookingTotalAndNotesListener != null) {
					mBookingTotalAndNotesListener.onAddRepeatingClicked();
				}
			}
		}
	};

	/**
	 * Opens a link found in a note with an ACTION_VIEW intent. It is attached only in the
	 * read-only branch of assignBooking.
	 */
	private InputWithLabelView.OnSpanClickedListener onNoteLinClicked = (view, link) -> {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		getContext().startActivity(i);
	};

	public BookingTotalAndNotesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public BookingTotalAndNotesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public BookingTotalAndNotesView(Context context) {
		super(context);
		init(null);
	}

	private void init(AttributeSet attrs) {
		findViews();
		confViews();
	}

	private void findViews() {
		// The layout must be inflated first, or every findViewById call below would find nothing.
		LayoutInflater.from(getContext()).inflate(R.layout.view_booking_total_and_notes, this, true);
		appointmentTravelingView = findViewById(R.id.traveling);
		mTopLayout = findViewById(R.id.topLayout);
		mTotalLayout = findViewById(R.id.totalLayout);
		mTotalView = findViewById(R.id.total);
		mAddServiceOrRecurringView = findViewById(R.id.addServiceOrRecurring);

		mNotesLayout = findViewById(R.id.notesLayout);
		mNotesLabel = findViewById(R.id.notesTitle);
		mNotesDivider = findViewById(R.id.notesDivider);
		mNoteFromCustomerView = findViewById(R.id.customerNote);
		mInternalNoteView = findViewById(R.id.edtBusinessSecretNote);
		mNoteToCustomerView = findViewById(R.id.edtBusinessNote);

		mRepeatingView = findViewById(R.id.recurringView);
		mOnlineServiceView = findViewById(R.id.startOnlineService);
	}

	private void confViews() {
		mAddServiceOrRecurringView.setOnSpanClickedListener(onSpanClickedListener);
		// The customer's note is only displayed, never edited.
		mNoteFromCustomerView.setFocusable(false);
		mRepeatingView.setRepeatingSummaryListener(new RepeatingSummaryView.RepeatingSummaryListener() {
			@Override
			public void onRepeatingEdit() {
				if (mBookingTotalAndNotesListener != null) {
					mBookingTotalAndNotesListener.onRepeatingEditClicked();
				}
			}

			@Override
			public void onRepeatingClear() {
				if (mBookingTotalAndNotesListener != null) {
					mBookingTotalAndNotesListener.onRepeatingClearClicked();
				}
			}
		});
		// Forwards the online-service button press to the listener.
		mOnlineServiceView.setListener(() -> {
			if (mBookingTotalAndNotesListener != null) {
				mBookingTotalAndNotesListener.onStartOnlineServiceClicked();
			}
		});
		appointmentTravelingView.setListener(new AppointmentTravelingView.Listener() {
			@Override
			public void onAddressClicked() {
				if (mBookingTotalAndNotesListener != null) {
					mBookingTotalAndNotesListener.onTravelingAddressClicked();
				}
			}

			@Override
			public void onFeeClicked() {
				if (mBookingTotalAndNotesListener != null) {
					mBookingTotalAndNotesListener.onTravelingFeeClicked();
				}
			}

			@Override
			public void onDirectionsClicked() {
				if (mBookingTotalAndNotesListener != null) {
					mBookingTotalAndNotesListener.onTravelingDirectionsClicked();
				}
			}
		});

	}

	/**
	 * Both flags true shows the combined text, one flag shows its own text, and neither flag hides
	 * the link.
	 */
	public void confAddServiceOrRecurringView(boolean isService, boolean isRecurring) {
		mAddServiceOrRecurringView.setVisibility(View.VISIBLE);
		if (isService && isRecurring) {
			mAddServiceOrRecurringView.setSpannableText(getResources().getString(R.string.booking_add_service_or_recurring), null);
		} else if (isService && !isRecurring) {
			mAddServiceOrRecurringView.setSpannableText(getResources().getString(R.string.booking_add_service), null);
		} else if (!isService && isRecurring) {
			mAddServiceOrRecurringView.setSpannableText(getResources().getString(R.string.booking_recurring), null);
		} else {
			mAddServiceOrRecurringView.setVisibility(View.GONE);
		}
		// Only on non-mobile devices does the top line depend on this link's visibility, so it is
		// recomputed after the link changes.
		if (!UiUtils.isMobile(getContext())) {
			confTopLayoutBackground();
		}
	}

	public void assignBooking(boolean canEditNotes, AppointmentDetails appointmentDetails, BusinessDetails businessDetails, BookingFragment.State bookingState) {
		// Fee and address are editable in any state except VIEW_BOOKING. Directions stay editable
		// even in VIEW_BOOKING while the status is WAITING_CONFIRMATION.
		boolean canEditTravelingFeeAndAddress = !BookingFragment.State.VIEW_BOOKING.equals(bookingState);
		boolean canEditDirections = !BookingFragment.State.VIEW_BOOKING.equals(bookingState) || BookingStatus.WAITING_CONFIRMATION.equals(appointmentDetails.getStatus());
		// The travel section shows when the appointment already has traveling data, or when not
		// only viewing and the business offers traveling. For example, a new booking for a
		// traveling business shows the section even though the appointment's traveling data is
		// null.
		boolean isEnabled = appointmentDetails.getTraveling() != null || (!BookingFragment.State.VIEW_BOOKING.equals(bookingState) && businessDetails != null && businessDetails.getTraveling() != null);
		if (isEnabled) {
			appointmentTravelingView.setVisibility(View.VISIBLE);
			appointmentTravelingView.assign(appointmentDetails.getTraveling(), canEditTravelingFeeAndAddress, canEditDirections);
		} else {
			appointmentTravelingView.setVisibility(View.GONE);
		}

		// The two business notes are focusable only when notes are editable.
		mInternalNoteView.setFocusable(canEditNotes);
		mNoteToCustomerView.setFocusable(canEditNotes);
		// In VIEW_BOOKING the label is hidden, the divider is shown, and the online-service button
		// appears only when a meeting id is present. Every other state hides the button.
		if (bookingState == BookingFragment.State.VIEW_BOOKING) {
			mNotesLabel.setVisibility(View.GONE);
			mNotesDivider.setVisibility(View.VISIBLE);
			if (!StringUtils.isNullOrEmpty(appointmentDetails.getMeetingId())) {
				mOnlineServiceView.setVisibility(View.VISIBLE);
			} else {
				mOnlineServiceView.setVisibility(View.GONE);
			}
		} else {
			mNotesLabel.setVisibility(View.VISIBLE);
			mNotesDivider.setVisibility(View.GONE);
			mOnlineServiceView.setVisibility(View.GONE);
		}

		if (canEditNotes) {
			// Editable mode shows both business-note inputs filled from the appointment and hides
			// the customer's note.
			mNoteFromCustomerView.setVisibility(View.GONE);
			mNotesLayout.setVisibility(View.VISIBLE);
			mInternalNoteView.setVisibility(View.VISIBLE);
			mInternalNoteView.setBackgroundResource(R.drawable.bottom_line_background);
			if (appointmentDetails != null) {
				mInternalNoteView.setSpannableText(appointmentDetails.getBusinessSecretNote());
			}
			mNoteToCustomerView.setVisibility(View.VISIBLE);
			if (appointmentDetails != null) {
				mNoteToCustomerView.setSpannableText(appointmentDetails.getBusinessNote());
			}
		} else {
			// Read-only mode starts with the notes section hidden and reveals it as soon as any
			// one note has text. Three empty notes therefore collapse the whole section. The add
			// link is hidden as well.
			mNotesLayout.setVisibility(View.GONE);
			mAddServiceOrRecurringView.setVisibility(View.GONE);
			if (!StringUtils.isNullOrEmpty(appointmentDetails.getCustomerNote())) {
				mNoteFromCustomerView.setText(appointmentDetails.getCustomerNote());
				mNoteFromCustomerView.setVisibility(View.VISIBLE);
				mNotesLayout.setVisibility(View.VISIBLE);
			} else {
				mNoteFromCustomerView.setVisibility(View.GONE);
			}
			if (!StringUtils.isNullOrEmpty(appointmentDetails.getBusinessSecretNote())) {
				mInternalNoteView.setSpannableText(appointmentDetails.getBusinessSecretNote());
				mInternalNoteView.setOnSpanClickedListener(onNoteLinClicked);
				mInternalNoteView.setVisibility(View.VISIBLE);
				mNotesLayout.setVisibility(View.VISIBLE);
			} else {
				mInternalNoteView.setVisibility(View.GONE);
			}
			if (!StringUtils.isNullOrEmpty(appointmentDetails.getBusinessNote())) {
				mNoteToCustomerView.setSpannableText(appointmentDetails.getBusinessNote());
				mNoteToCustomerView.setOnSpanClickedListener(onNoteLinClicked);
				mNoteToCustomerView.setVisibility(View.VISIBLE);
				mNotesLayout.setVisibility(View.VISIBLE);
			} else {
				mNoteToCustomerView.setVisibility(View.GONE);
			}

			// Both notes first get the bottom line. The line is then removed from the note to
			// customer if it is visible, otherwise from the internal note if that one is visible.
			mNoteToCustomerView.setBackgroundResource(R.drawable.bottom_line_background);
			mInternalNoteView.setBackgroundResource(R.drawable.bottom_line_background);
			if (mNoteToCustomerView.getVisibility() == View.VISIBLE) {
				mNoteToCustomerView.setBackgroundResource(0);
			} else if (mInternalNoteView.getVisibility() == View.VISIBLE) {
				mInternalNoteView.setBackgroundResource(0);
			}
		}

		// Stops at the first subbooking that has a non-null discount.
		boolean hasAnyDiscount = false;
		if (appointmentDetails != null) {
			for (SubbookingDetails subbookingDetails : appointmentDetails.getSubbookings()) {
				if (subbookingDetails.getDiscount() != null) {
					hasAnyDiscount = true;
					break;
				}
			}
		}

		// jesli pokazywać TOTAL
		if (appointmentDetails != null && (appointmentDetails.getSubbookings().size() > 1 || bookingState == BookingFragment.State.VIEW_BOOKING || hasAnyDiscount || isEnabled)
				&& !StringUtils.isNullOrEmpty(appointmentDetails.getTotal())) {
			// Reached when the total text is non-empty and at least one of these holds: several
			// subbookings, the view state, any discount, or a shown travel section. A single plain
			// subbooking while adding a booking, with no travel, hides the total.
			mTotalView.setText(appointmentDetails.getTotal());
			mTotalLayout.setVisibility(View.VISIBLE);
		} else {
			mTotalLayout.setVisibility(View.GONE);
		}

		// Runs again here because the read-only branch above may have hidden the add link.
		if (!UiUtils.isMobile(getContext())) {
			confTopLayoutBackground();
		}

		if (appointmentDetails != null) {
			// A pending newRepeatingInfo takes precedence and is both interactive and clearable
			// outside VIEW_BOOKING. Otherwise the saved repeating info is shown with the first
			// flag true only in VIEW_BOOKING, and it is never clearable.
			if (appointmentDetails.getNewRepeatingInfo() != null) {
				assignRepeatingData(!BookingFragment.State.VIEW_BOOKING.equals(bookingState), !BookingFragment.State.VIEW_BOOKING.equals(bookingState), appointmentDetails.getNewRepeatingInfo());
			} else {
				assignRepeatingData(BookingFragment.State.VIEW_BOOKING.equals(bookingState), false, appointmentDetails.getRepeatingInfo());
			}
			// When adding or editing, the note to customer keeps its bottom line if the questions
			// list is empty or the customer multi mode is null; in all other cases the line is
			// removed. This overrides the backgrounds set earlier.
			if ((bookingState == BookingFragment.State.ADDING_BOOKING || bookingState == BookingFragment.State.EDIT_BOOKING) && ((appointmentDetails.getQuestions() != null && appointmentDetails.getQuestions().isEmpty()) || appointmentDetails.getCustomerMultiMode() == null)) {
				mNoteToCustomerView.setBackgroundResource(R.drawable.bottom_line_background);
			} else {
				mNoteToCustomerView.setBackgroundResource(0);
			}
		} else {
			// Without an appointment, the repeating summary is hidden.
			assignRepeatingData(false, false, null);
		}
	}

	private void assignRepeatingData(boolean isView, boolean isClearable, AppointmentRepeatingInfo repeatingInfo) {
		// Null info hides the summary; otherwise its dates, repeat counts, interval and end
		// settings are passed straight to the child view.
		if (repeatingInfo == null) {
			mRepeatingView.setVisibility(View.GONE);
		} else {
			mRepeatingView.setVisibility(View.VISIBLE);
			mRepeatingView.assignRepeatingData(isView, isClearable, repeatingInfo.getStartingOnAsDate(), repeatingInfo.getEndingOnAsDate(),
					repeatingInfo.getActualRepeats(), repeatingInfo.getInterval(), repeatingInfo.getEndType(), repeatingInfo.getRepeatTillAsDate(),
					repeatingInfo.getRepeatNumber());
		}
	}

	private void confTopLayoutBackground() {
		// The top line is dropped only when both the top layout and the add link are gone.
		if (mTopLayout.getVisibility() == View.GONE && mAddServiceOrRecurringView.getVisibility() == View.GONE) {
			mTopLayout.setBackgroundResource(0);
		} else {
			mTopLayout.setBackgroundResource(R.drawable.top_line_background);
		}
	}

	public void setAppointmentDetailsListener(BookingTotalAndNotesListener listener) {
		mBookingTotalAndNotesListener = listener;
	}

	/**
	 * Returns the input's current text, including the user's edits.
	 */
	public String getInternalNote() {
		return mInternalNoteView.getText();
	}

	public String getNoteToCustomer() {
		return mNoteToCustomerView.getText();
	}
}
