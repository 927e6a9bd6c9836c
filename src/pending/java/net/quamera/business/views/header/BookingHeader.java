/*
 * Phone header for the booking screen, built on HeaderView. assignAppointment records the screen
 * state and restyles the right button to match. It shows a Save action when adding and in the
 * fallback branch, and an Edit action in view mode when the appointment allows changes. In view
 * mode it also replaces the title with the booking status, an optional transaction status and a
 * booking id line. The stored state later decides which listener callback a right-button tap
 * triggers, while a left tap maps to onCancelClicked whenever a listener is set.
 */
package net.quamera.business.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import net.quamera.business.R;
import net.quamera.business.fragments.BookingFragment;
import net.quamera.business.fragments.BookingFragment.State;
import net.quamera.business.lib.data.BookingType;
import net.quamera.business.lib.data.business.AppointmentDetails;
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.BookingStatusView;
import net.quamera.business.views.header.listeners.BookingHeaderInterface;
import net.quamera.business.views.header.listeners.BookingHeaderListener;

public class BookingHeader extends HeaderView implements BookingHeaderInterface {

    private ProximaView mTitleView;
    private BookingStatusView mBookingStatusView;
    private BookingStatusView mTransactionStatusView;
    private ProximaView mBookingIdView;

    private BookingHeaderListener mBookingHeaderListener;
    /**
     * Defaults to ADDING_BOOKING, so before the first assignAppointment call a right tap is routed
     * to onAddClicked.
     */
    private BookingFragment.State mState = BookingFragment.State.ADDING_BOOKING;

    public BookingHeader(Context context) {
        super(context);
    }

    public BookingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void findViews() {
        mTitleView = (ProximaView) findViewById(R.id.txtTitle);
        mBookingStatusView = (BookingStatusView) findViewById(R.id.bookingStatus);
        mTransactionStatusView = (BookingStatusView) findViewById(R.id.transactionStatus);
        mBookingIdView = (ProximaView) findViewById(R.id.bookingId);
        // Done in findViews, so the wrap-content height and the small-button minimum width for the
        // right object are set as soon as the views are located.
        setWrapContentHeight();
        setRightObjectMinWidth(getResources().getDimensionPixelSize(R.dimen.button_width_small));
    }

    @Override
    protected void inflate() {
        inflate(R.layout.header_booking);
    }

    @Override
    public void setAddAndSaveButtonsEnabled(boolean enabled) {
        setRightObjectEnabled(enabled);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    @Override
    public void assignAppointment(AppointmentDetails appointmentDetails, State state) {
        // Stored before any styling so onRightButtonClicked routes by the most recently assigned
        // state.
        mState = state;

        if (state == State.ADDING_BOOKING) {
            setRightText(R.string.save);
            setTextAppearance(R.style.MainActionButton);
            setRightTextBackground(R.drawable.main_action_background);
            setRightTextGravity(Gravity.CENTER);
            showRightButton();
        } else if (state == State.VIEW_BOOKING) {

            setShadowBackgroundAndHeight(R.color.border_gray, getResources().getDimensionPixelSize(R.dimen.offset_xsmall));

            mTitleView.setVisibility(View.GONE);

            // With null details in view mode, only the shadow and the hidden title change; the
            // right button keeps whatever setup an earlier call gave it.
            if (appointmentDetails != null) {
                mBookingStatusView.setBookingStatus(appointmentDetails.getStatus());
                mBookingStatusView.setVisibility(View.VISIBLE);

                // A missing available-actions object is treated like change not being allowed,
                // which hides the right button.
                if (appointmentDetails.getAvailableActions() != null && appointmentDetails.getAvailableActions().getChange()) {
                    setRightText(R.string.edit);
                    setTextAppearance(R.style.FourthActionButtonHeader);
                    setRightTextBackground(R.color.white);
                    setRightTextGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    showRightButton();
                } else {
                    hideRightButton();
                }

                // transaction status
                mTransactionStatusView.setVisibility(View.GONE);
                // Reset first so a status handler from a previous appointment does not carry over
                // when the new one has no transaction info or a different status.
                mTransactionStatusView.setOnClickListener(null);
                if (appointmentDetails.getPaymentInfo() != null && appointmentDetails.getPaymentInfo().getTransactionInfo() != null) {
                    if (PosShortTransactionStatusType.ARCHIVED.equals(appointmentDetails.getPaymentInfo().getTransactionInfo().getShortStatus())) {

                        // Only the ARCHIVED status gets a click handler, which leads to
                        // onArchivedTransactionStatusClicked.
                        mTransactionStatusView.setOnClickListener(mOnClickListener);
                        mTransactionStatusView.setShortTransactionStatus(
                                PosShortTransactionStatusType.ARCHIVED,
                                appointmentDetails.getPaymentInfo().getTransactionInfo().getShortStatusLabel()
                        );

                    } else if (PosShortTransactionStatusType.SUCCESS.equals(appointmentDetails.getPaymentInfo().getTransactionInfo().getShortStatus())) {

                        // A SUCCESS status is passed to the view only when the payment is not
                        // payable. Any other short status leaves the view GONE.
                        if (!appointmentDetails.getPaymentInfo().isPayable()) {
                            mTransactionStatusView.setShortTransactionStatus(
                                    PosShortTransactionStatusType.SUCCESS,
                                    appointmentDetails.getPaymentInfo().getTransactionInfo().getShortStatusLabel()
                            );
                        }

                    }
                }

                String bookingType = getResources().getString(R.string.booking_type_business_short);
                // Any type other than CUSTOMER keeps the business label.
                if (appointmentDetails.getType() == BookingType.CUSTOMER)
                    bookingType = getResources().getString(R.string.booking_type_customer_short);

                // The constant sits on the left of equals, so a null external source yields an
                // empty suffix instead of throwing.
                String importedFrom =  "google".equals(appointmentDetails.getExternalSource()) ? " " + getResources().getString(R.string.booking_external_source_google) : "";

                // The type label and source suffix are appended to the booking_id pattern before
                // formatting, and the appointment id fills the pattern's placeholder. For example,
                // if booking_id were "#%s", the type label "C" and the source text "G", id 42
                // would give "#42, C G".
                mBookingIdView.setText(String.format(getResources().getString(R.string.booking_id) +", " +bookingType + importedFrom, appointmentDetails.getAppointmentId()));
                mBookingIdView.setVisibility(View.VISIBLE);
            }

        } else {
            // edit
            setRightText(R.string.save);
            setTextAppearance(R.style.MainActionButton);
            setRightTextBackground(R.drawable.main_action_background);
            setRightTextGravity(Gravity.CENTER);
            showRightButton();
        }

        // Runs for every state, after all visibility and text changes, so the header is measured
        // with its final contents.
        forceMeasureContents();
    }

    private OnClickListener mOnClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Only taps on the transaction status view are forwarded, and assignAppointment
            // attaches this handler to that view only for ARCHIVED transactions.
            if (mBookingHeaderListener != null && view.getId() == R.id.transactionStatus) {
                mBookingHeaderListener.onArchivedTransactionStatusClicked();
            }
        }
    };

    @Override
    public void setBookingHeaderListener(BookingHeaderListener listener) {
        mBookingHeaderListener = listener;
    }

    @Override
    protected void onLeftButtonClicked() {
        if (mBookingHeaderListener != null) {
            mBookingHeaderListener.onCancelClicked();
        }
    }

    @Override
    protected void onRightButtonClicked() {
        if (mBookingHeaderListener != null) {
            // Routing follows mState, not the button text. In view mode the Edit button calls
            // onOptionsClicked, and any state other than adding or viewing calls onSaveClicked.
            if (mState == State.ADDING_BOOKING) {
                mBookingHeaderListener.onAddClicked();
            } else if (mState == State.VIEW_BOOKING) {
                mBookingHeaderListener.onOptionsClicked();
            } else {
                mBookingHeaderListener.onSaveClicked();
            }
        }
    }
}
