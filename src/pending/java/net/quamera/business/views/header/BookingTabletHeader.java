/*
 * Tablet header for the booking screen, built on TabletHeaderView. The constructors inflate its
 * layout, look up the cancel, title, add, save, status, id and type-image views plus eight booking
 * action views, and wire cancel, add and save taps to onCancelClicked, onAddClicked and
 * onSaveClicked on the stored listener. assignAppointment then decides what is visible. With no
 * appointment it shows the add button and a centered title. With one it shows the status, the id
 * and any multi-booking icon, reveals action views in view mode from the allowed actions and
 * payment info, and shows add or save by state.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.quamera.business.R;
import net.quamera.business.fragments.BookingFragment.State;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.AppointmentType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.BookingStatusView;
import net.quamera.business.views.header.listeners.BookingHeaderInterface;
import net.quamera.business.views.header.listeners.BookingHeaderListener;

public class BookingTabletHeader extends TabletHeaderView implements BookingHeaderInterface {

    /**
     * Null until setBookingHeaderListener is called; each click handler checks for null and then
     * does nothing.
     */
    private BookingHeaderListener mBookingHeaderListener;

    private View mCancelView;
    private ProximaView mTitleView;
    private ProximaView mAddView;
    private ProximaView mSaveView;
    private BookingStatusView mBookingStatusView;
    private ProximaView mBookingIdView;
    private ImageView mBookingTypeImage;

    /**
     * The eight action views get no click handler in this class; assignAppointment only shows or
     * hides them.
     */
    private View mActionCheckout;
    private View mActionConfirm;
    private View mActionDecline;
    private View mActionNoShow;
    private View mActionCancelNoShow;
    private View mActionCancelDeposit;
    private View mActionChargeDeposit;
    private View mActionCancel;

    public BookingTabletHeader(Context context) {
        super(context);
        init(null);
    }

    public BookingTabletHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BookingTabletHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /* initialization */

    private void init(AttributeSet attrs) {
    	// findViews inflates the layout and must run before confViews, which dereferences
    	// mCancelView, mAddView and mSaveView.
    	findViews();
    	confViews();
	}

	private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_booking_tablet, this, true);

		mCancelView = findViewById(R.id.cancel);
		mTitleView = (ProximaView) findViewById(R.id.title);
		mAddView = (ProximaView) findViewById(R.id.add);
		mSaveView = (ProximaView) findViewById(R.id.save);
        mBookingStatusView = (BookingStatusView) findViewById(R.id.bookingStatus);
        mBookingIdView = (ProximaView) findViewById(R.id.bookingId);
        mBookingTypeImage = (ImageView) findViewById(R.id.bookingTypeImage);
        mActionCheckout = findViewById(R.id.actionCheckout);
        mActionConfirm = findViewById(R.id.actionConfirm);
        mActionDecline = findViewById(R.id.actionDecline);
        mActionNoShow = findViewById(R.id.actionNoShow);
        mActionCancelNoShow = findViewById(R.id.actionCancelNoShow);
        mActionCancelDeposit = findViewById(R.id.actionCancelDeposit);
        mActionChargeDeposit = findViewById(R.id.actionChargeDeposit);
        mActionCancel = findViewById(R.id.actionCancel);
    }

    private void confViews() {
		mCancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBookingHeaderListener != null) {
					mBookingHeaderListener.onCancelClicked();
				}
			}
		});

		mAddView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBookingHeaderListener != null) {
					mBookingHeaderListener.onAddClicked();
				}
			}
		});

		mSaveView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBookingHeaderListener != null) {
					mBookingHeaderListener.onSaveClicked();
				}
			}
		});
    }

	/* init ends */

    @Override
    public void setAddAndSaveButtonsEnabled(boolean enabled) {
        // Both buttons are toggled together, whichever one is currently visible.
        mAddView.setEnabled(enabled);
        mSaveView.setEnabled(enabled);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    @Override
    public void assignAppointment(AppointmentDetails appointmentDetails, State state) {
        if (appointmentDetails != null) {
            mBookingStatusView.setBookingStatus(appointmentDetails.getStatus());
            // Only MULTI appointments show the multi-booking icon; every other type hides it.
            if (appointmentDetails.getAppointmentType() == AppointmentType.MULTI) {
                mBookingTypeImage.setImageResource(R.drawable.multibooking_icon);
                mBookingTypeImage.setVisibility(View.VISIBLE);
            } else {
                mBookingTypeImage.setVisibility(View.GONE);
            }
            mBookingStatusView.setVisibility(View.VISIBLE);

            // The id line here uses the booking_id pattern alone, with no booking type or external
            // source appended.
            mBookingIdView.setText(String.format(getResources().getString(R.string.booking_id), appointmentDetails.getAppointmentId()));
            mBookingIdView.setVisibility(View.VISIBLE);

            // All eight actions are hidden first so actions from an earlier appointment are not
            // left visible. The view-mode block below re-shows only the allowed ones; in adding or
            // edit state they all stay hidden.
            mActionCheckout.setVisibility(View.GONE);
            mActionConfirm.setVisibility(View.GONE);
            mActionDecline.setVisibility(View.GONE);
            mActionNoShow.setVisibility(View.GONE);
            mActionCancelNoShow.setVisibility(View.GONE);
            mActionCancelDeposit.setVisibility(View.GONE);
            mActionChargeDeposit.setVisibility(View.GONE);
            mActionCancel.setVisibility(View.GONE);

            if (state == State.VIEW_BOOKING) {

                // A null available-actions object leaves all five flag-driven action views hidden;
                // otherwise each flag shows its own view independently.
                if (appointmentDetails.getAvailableActions() != null) {
                    if (appointmentDetails.getAvailableActions().getCancel()) {
                        mActionCancel.setVisibility(View.VISIBLE);
                    }

                    if (appointmentDetails.getAvailableActions().getNoShow()) {
                        mActionNoShow.setVisibility(View.VISIBLE);
                    }

                    if (appointmentDetails.getAvailableActions().getCancelNoShow()) {
                        mActionCancelNoShow.setVisibility(View.VISIBLE);
                    }

                    if (appointmentDetails.getAvailableActions().getConfirm()) {
                        mActionConfirm.setVisibility(View.VISIBLE);
                    }

                    if (appointmentDetails.getAvailableActions().getDecline()) {
                        mActionDecline.setVisibility(View.VISIBLE);
                    }
                }

                if (appointmentDetails.getPaymentInfo() != null) {

                    if (appointmentDetails.getPaymentInfo().isPayable()) {
                        mActionCheckout.setVisibility(View.VISIBLE);
                    }

                    // One deposit flag reveals both the cancel-deposit and the charge-deposit
                    // views.
                    if (appointmentDetails.getPaymentInfo().isHandleDeposit()) {
                        mActionCancelDeposit.setVisibility(View.VISIBLE);
                        mActionChargeDeposit.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Add is shown only while adding and save only while editing, so in view mode neither
            // appears.
            if (state == State.ADDING_BOOKING) {
                mAddView.setVisibility(View.VISIBLE);
            } else {
                mAddView.setVisibility(View.GONE);
            }

            if (state == State.EDIT_BOOKING) {
                mSaveView.setVisibility(View.VISIBLE);
            } else {
                mSaveView.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cancel);
            // -1 equals RelativeLayout.TRUE, so horizontal centering stays on together with the
            // RIGHT_OF cancel anchor.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        } else {
            // Without an appointment, every detail and action view is hidden and add is shown;
            // save visibility is left as it was.
            mBookingStatusView.setVisibility(View.GONE);
            mBookingIdView.setVisibility(View.GONE);
            mBookingTypeImage.setVisibility(View.GONE);
            mActionCheckout.setVisibility(View.GONE);
            mActionConfirm.setVisibility(View.GONE);
            mActionDecline.setVisibility(View.GONE);
            mActionNoShow.setVisibility(View.GONE);
            mActionCancelNoShow.setVisibility(View.GONE);
            mActionCancelDeposit.setVisibility(View.GONE);
            mActionChargeDeposit.setVisibility(View.GONE);
            mActionCancel.setVisibility(View.GONE);

            mAddView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
            // An anchor of 0 clears the RIGHT_OF rule, and the one-argument addRule turns
            // centering on, so the title sits centered in the header.
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void setBookingHeaderListener(BookingHeaderListener listener) {
        mBookingHeaderListener = listener;
    }
}
