/*
 * List row that shows either a booking or a POS transaction, with customer name and photo, time,
 * service lines, status and price, plus an appointment button. confWithBooking and
 * confWithTransaction each store the item, its position and a mode flag, fill the shared views
 * from their source, and set the divider and button visibility. The single click listener later
 * reads those fields to choose which callback to call and with which object. A view that a branch
 * does not set keeps whatever it showed from an earlier configuration.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.ExtraBooking;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.data.business.pos.PosTransaction;
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt;
import net.quamera.business.lib.data.business.pos.PosTransactionRow;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;

public class PosChargeableView extends LinearLayout {

	private RoundImageView mCustomerPhoto;
	private ProximaView mTimeView;
	private ProximaView mCustomerNameView;
	private ProximaView mServicesView;
	private BookingStatusView mBookingStatusView;
	private View mDivider;
	private View mAppointmentButton;
	private ProximaView mPriceView;

	private MultiBooking mBooking;
	private PosTransaction mTransaction;
	private int mPosition;
	/**
	 * True after confWithBooking and false after confWithTransaction; it decides whether the click
	 * handler uses mBooking or mTransaction, and the other field keeps its last value.
	 */
	private boolean mForBooking;

	private PosChargeableListener mPosChargeableListener;

	public interface PosChargeableListener {
		void onAppointmentButtonClicked(int appointmentId);

		void onItemClicked(MultiBooking posBookingSearch, int position);

		void onItemClicked(PosTransaction posTransaction, int position);
	}

	public PosChargeableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public PosChargeableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public PosChargeableView(Context context) {
		super(context);
		init(null);
	}

	private void init(AttributeSet attrs) {
		initData();
		findViews();
		confViews();
	}

	private void findViews() {
		// Inflation must come before the lookups so the children exist when findViewById runs.
		LayoutInflater.from(getContext()).inflate(R.layout.view_pos_chargeable, this, true);
		mCustomerPhoto = (RoundImageView) findViewById(R.id.customerPhoto);
		mTimeView = (ProximaView) findViewById(R.id.time);
		mCustomerNameView = (ProximaView) findViewById(R.id.customerName);
		mServicesView = (ProximaView) findViewById(R.id.servicesView);
		mBookingStatusView = (BookingStatusView) findViewById(R.id.status);
		mPriceView = (ProximaView) findViewById(R.id.posChargeablePrice);
		mDivider = findViewById(R.id.posChargeableDivider);
		mAppointmentButton = findViewById(R.id.appointmentButton);
	}

	private void confViews() {
		// The row and the appointment button share one listener, which tells them apart by id in
		// onClick.
		setOnClickListener(mOnClickListener);
		mAppointmentButton.setOnClickListener(mOnClickListener);
	}

	/**
	 * A null booking skips every content update but still sets the divider and shows the
	 * appointment button.
	 */
	public void confWithBooking(MultiBooking booking, int position, boolean showDivider) {
		mForBooking = true;
		mPosition = position;
		this.mBooking = booking;
		if (booking != null) {
			if (booking.getCustomer() != null) {
				// A customer with a null or empty name is shown as a walk-in; with no customer at
				// all, both the walk-in label and the default photo are used.
				if (!StringUtils.isNullOrEmpty(booking.getCustomer().getName())) {
					mCustomerNameView.setText(booking.getCustomer().getName());
				} else {
					mCustomerNameView.setText(R.string.booking_customer_walk_in);
				}

				if (booking.getCustomer().getPhoto() != null) {
					mCustomerPhoto.setImage(booking.getCustomer().getPhoto());
				} else {
					mCustomerPhoto.setImageResource(R.drawable.photo_default);
				}
			} else {
				mCustomerNameView.setText(R.string.booking_customer_walk_in);
				mCustomerPhoto.setImageResource(R.drawable.photo_default);
			}

			// The main service is read without a null check, so each booking passed here needs
			// one.
			mTimeView.setText(LocalizationHelper.formatShortTime(booking.getBookedFromAsDate(), getContext()));
			StringBuilder servicesAsString = new StringBuilder();
			servicesAsString.append(booking.getService().getName());
			// Puts the main service on the first line and each extra booking's service on its own
			// line below it, for example "Cut\nColour".
			if (booking.getExtraBookings() != null) {
				for (ExtraBooking extraBooking : booking.getExtraBookings()) {
					servicesAsString.append("\n");
					servicesAsString.append(extraBooking.getService().getName());
				}
			}
			mServicesView.setText(servicesAsString.toString());
			mBookingStatusView.setBookingStatus(booking.getStatus());

			setOnClickListener(mOnClickListener);

			// Payable bookings show the booking total. Otherwise, if a deposit is handled and
			// deposit info exists, the deposit total is shown. In any other case the price text
			// stays as it was.
			if (booking.getPaymentInfo() != null) {
				if (booking.getPaymentInfo().isPayable()) {
					mPriceView.setText(booking.getTotal());
				} else if (booking.getPaymentInfo().isHandleDeposit() && mBooking.getPaymentInfo().getDepositInfo() != null) {
					mPriceView.setText(mBooking.getPaymentInfo().getDepositInfo().getTotal());
				}
			}
		}


		// INVISIBLE rather than GONE keeps the divider's space in the layout.
		UiUtils.setViewVisibility(mDivider, showDivider ? VISIBLE : INVISIBLE);
		mAppointmentButton.setVisibility(VISIBLE);
	}

	public void confWithTransaction(PosTransaction posTransaction, int position, boolean showDivider) {
		mForBooking = false;
		mPosition = position;
		this.mTransaction = posTransaction;
		if (posTransaction != null) {
			// The name falls back from the customer info's full name to the raw customer data, and
			// then to the walk-in label when both are null or empty.
			String customerName = "";

			if (posTransaction.getCustomerInfo() != null) {
				customerName = posTransaction.getCustomerInfo().getFullName();
			}
			if (StringUtils.isNullOrEmpty(customerName)) {
				customerName = posTransaction.getCustomerData();
			}


			if (!StringUtils.isNullOrEmpty(customerName)) {
				mCustomerNameView.setText(customerName);
			} else {
				mCustomerNameView.setText(R.string.booking_customer_walk_in);
			}

			if (posTransaction.getCustomerInfo() != null && !StringUtils.isNullOrEmpty(posTransaction.getCustomerInfo().getPhotoUrl())) {
				mCustomerPhoto.setImage(posTransaction.getCustomerInfo().getPhotoUrl());
			} else {
				mCustomerPhoto.setImageResource(R.drawable.photo_default);
			}

			// Time and status come from the first receipt only; with no receipts, both keep their
			// previous content.
			if (posTransaction.getReceipts() != null && posTransaction.getReceipts().size() > 0) {
				mTimeView.setText(LocalizationHelper.formatShortTime(((PosTransactionReceipt) posTransaction.getReceipts().get(0)).getCreatedDate(), getContext()));
			}
			StringBuilder servicesAsString = new StringBuilder();
			if (posTransaction.getTransactionRows() != null) {
				// The first flag puts a newline between row names but not before the first one, so
				// rows A and B give "A\nB".
				boolean first = true;
				for (PosTransactionRow row : posTransaction.getTransactionRows()) {
					if (!first) {
						servicesAsString.append("\n");
					}
					servicesAsString.append(row.getNameLine1());
					first = false;
				}
			}
			mServicesView.setText(servicesAsString.toString());
			if (posTransaction.getReceipts() != null && posTransaction.getReceipts().size() > 0) {
				mBookingStatusView.setShortTransactionStatus(((PosTransactionReceipt) posTransaction.getReceipts().get(0)).getShortStatus(), ((PosTransactionReceipt) posTransaction.getReceipts().get(0)).getShortStatusLabel());
			}
			mPriceView.setText(posTransaction.getTotal());
			setOnClickListener(mOnClickListener);
		}

		UiUtils.setViewVisibility(mDivider, showDivider ? VISIBLE : INVISIBLE);
		// The appointment button shows only when the transaction has a booking id or a
		// multi-booking id.
		mAppointmentButton.setVisibility(posTransaction != null && (posTransaction.getBookingId() != null || posTransaction.getMultiBookingId() != null) ? VISIBLE : GONE);
	}

	public void setPosChargeableListener(PosChargeableListener posChargeableListener) {
		mPosChargeableListener = posChargeableListener;
	}

	private void initData() {
	}

	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (mPosChargeableListener != null) {
				// Appointment button taps report the appointment uid, and in transaction mode
				// nothing is sent when that uid is null. Any other tap is on the row itself and is
				// reported with the stored item and position.
				if (view.getId() == R.id.appointmentButton) {
					if (mForBooking) {
						if (mBooking != null) {
							mPosChargeableListener.onAppointmentButtonClicked(mBooking.getAppointmentUid());
						}
					} else if (mTransaction.getAppointmentUid() != null) {
						mPosChargeableListener.onAppointmentButtonClicked(mTransaction.getAppointmentUid());
					}
				} else {
					if (mForBooking) {
						// In booking mode the stored booking is passed on as is, even when it is
						// null.
						mPosChargeableListener.onItemClicked(mBooking, mPosition);
					} else {
						mPosChargeableListener.onItemClicked(mTransaction, mPosition);
					}
				}
			}
		}
	};

}
