/*
 * Renders one customer booking row: a date tile, booking and payment status badges, details, a
 * total price, and a list of follow-on bookings drawn from the booking's extra bookings. assign()
 * fills everything from a MultiBooking and keeps it in mMultiBooking, which every click handler
 * reads later; clicks before assign() do nothing because the handlers check it for null. Row,
 * details and status clicks go to a single CustomerBookingItemListener set through
 * setCustomerAppointmentItemListener. The nested follow-on views reuse the same details listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.BaseBooking;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.ExtraBooking;
import net.quamera.business.lib.data.business.MultiBooking;
import net.quamera.business.lib.data.business.MultiBookingData;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.ServiceColorsUtils;
import net.quamera.business.utils.UiUtils;

public class CustomerBookingItemView extends LinearLayout {

    private BookingStatusView mBookingStatusView;
    private DateTileView mDateTileView;
    private ProximaView mPriceView;
    private View mRedoView;
    private CustomerBookingItemDetailsView mCustomerBookingItemDetailsView;
    /**
     * Booking shown by the last assign() call; it is null until then and is read by all click
     * handlers.
     */
    private MultiBooking mMultiBooking;
    private LinearLayout mMultiBookingDataContainer;
    private View mDivider;
    private BookingStatusView mTransactionStatusView;


    /**
     * Optional receiver for item, redo and transaction clicks; every caller checks it for null, so
     * clicks are dropped until one is set.
     */
    private CustomerBookingItemListener mCustomerBookingItemListener;

    public CustomerBookingItemView(Context context) {
        super(context);
        init();
    }

    public CustomerBookingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerBookingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        // Inflation must come first, since the lookups below search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_customer_booking_item, this, true);
        mDateTileView = (DateTileView) findViewById(R.id.customerBookingItemDateTile);
        mBookingStatusView = (BookingStatusView) findViewById(R.id.customerBookingItemStatusView);
        mTransactionStatusView = (BookingStatusView) findViewById(R.id.customerBookingItemTransactionStatusView);
        mPriceView = (ProximaView) findViewById(R.id.customerBookingItemPrice);
        mRedoView = findViewById(R.id.appointmentRedo);
        mCustomerBookingItemDetailsView = (CustomerBookingItemDetailsView) findViewById(R.id.customerBookingItemDetailsView);
        mMultiBookingDataContainer = (LinearLayout) findViewById(R.id.bookingDataContainer);
        mDivider = findViewById(R.id.customerBookingItemDivider);
    }

    private void confViews() {
        // The listener fields are instance initializers, which run right after super() and before
        // init(). They are therefore non-null here even though they are declared further down.
        mTransactionStatusView.setOnClickListener(mOnItemsClickListener);
        mCustomerBookingItemDetailsView.setCustomerBookingItemDetialsListener(mCustomerBookingItemDetailsListener);
        setOnClickListener(mOnClickListener);

        mRedoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomerBookingItemListener != null) {
                    mCustomerBookingItemListener.redoClicked(mMultiBooking);
                }
            }
        });
    }

    /**
     * isLast hides the bottom divider for the final row. Follow-on child views are reused between
     * calls: with 2 children already present and 3 extra bookings, positions 0 and 1 are refilled,
     * position 2 gets a new view, and any surplus children stay hidden.
     */
    public void assign(MultiBooking multiBooking, boolean isLast) {
        mMultiBooking = multiBooking;
        mDateTileView.assignDate(mMultiBooking.getBookedFromAsDate(), true, true);
        mDateTileView.assignColor(ServiceColorsUtils.getLeftStripeColor(getContext(), mMultiBooking.getService().getColor()));
        mDateTileView.setEnabledByBookingStatus(mMultiBooking.getStatus());

        mBookingStatusView.setBookingStatus(multiBooking.getStatus());

        // Transaction info takes priority. Deposit info is used only when its short status is
        // present; otherwise the badge is cleared by passing a null status and label.
        if (mMultiBooking.getPaymentInfo() != null) {
            if (mMultiBooking.getPaymentInfo().getTransactionInfo() != null) {
                mTransactionStatusView.setShortTransactionStatus(mMultiBooking.getPaymentInfo().getTransactionInfo().getShortStatus(), mMultiBooking.getPaymentInfo().getTransactionInfo().getShortStatusLabel());
            } else if (mMultiBooking.getPaymentInfo().getDepositInfo() != null && mMultiBooking.getPaymentInfo().getDepositInfo().getShortStatus() != null) {
                mTransactionStatusView.setShortTransactionStatus(mMultiBooking.getPaymentInfo().getDepositInfo().getShortStatus(), mMultiBooking.getPaymentInfo().getDepositInfo().getShortStatusLabel());
            } else {
                mTransactionStatusView.setShortTransactionStatus(null, null);
            }
        } else {
            mTransactionStatusView.setShortTransactionStatus(null, null);
        }

        mCustomerBookingItemDetailsView.assign(multiBooking);

        mPriceView.setText(multiBooking.getTotal());

        // The follow-on list is shown only when multi-booking data, its id and the extra bookings
        // are all present. Otherwise the container and any children left from an earlier assign
        // are hidden.
        if (multiBooking.getMultiBookingData() == null || mMultiBooking.getMultiBookingData().getId() == null || mMultiBooking.getExtraBookings() == null) {
            mMultiBookingDataContainer.setVisibility(View.GONE);
            for (int pos = 0; pos < mMultiBookingDataContainer.getChildCount(); pos++) {
                mMultiBookingDataContainer.getChildAt(pos).setVisibility(View.GONE);
            }
        } else {
            if (mMultiBooking.getMultiBookingData() != null && mMultiBooking.getMultiBookingData().getId() != null && mMultiBooking.getExtraBookings() != null) {
                mMultiBookingDataContainer.setVisibility(View.VISIBLE);
                // Every existing child is hidden first, so children beyond this booking's extra
                // count remain hidden after the loop.
                for (int pos = 0; pos < mMultiBookingDataContainer.getChildCount(); pos++) {
                    mMultiBookingDataContainer.getChildAt(pos).setVisibility(View.GONE);
                }

                CustomerMultiBookingInfoView nextMultiBookingInfoView;
                BaseBooking previousBooking = mMultiBooking;
                for (int position = 0; position < mMultiBooking.getExtraBookings().size(); position++) {
                    ExtraBooking extraBooking = mMultiBooking.getExtraBookings().get(position);

                    CalendarUtils.getCalendarInstance().setTime(previousBooking.getBookedToAsDate());
                    CalendarUtils.getCalendarInstance().setTime(extraBooking.getBookedFromAsDate());

                    // reuse existing child views, create new ones only when needed
                    if (position >= mMultiBookingDataContainer.getChildCount()) {
                        nextMultiBookingInfoView = new CustomerMultiBookingInfoView(getContext());
                    } else {
                        nextMultiBookingInfoView = (CustomerMultiBookingInfoView) mMultiBookingDataContainer.getChildAt(position);
                    }

                    nextMultiBookingInfoView.assign(extraBooking, mCustomerBookingItemDetailsListener);
                    nextMultiBookingInfoView.setVisibility(View.VISIBLE);
                    // The new view is not yet attached, so the child count is unchanged and this
                    // check still matches the creation branch above; assign runs before the view
                    // is added.
                    if (position >= mMultiBookingDataContainer.getChildCount()) {
                        mMultiBookingDataContainer.addView(nextMultiBookingInfoView);
                    }

                    previousBooking = extraBooking;
                }
            }
        }

        UiUtils.setViewVisibility(mDivider, isLast ? View.GONE : View.VISIBLE);
    }

    public void setCustomerAppointmentItemListener(CustomerBookingItemListener customerBookingItemListener) {
        mCustomerBookingItemListener = customerBookingItemListener;
    }

    public interface CustomerBookingItemListener {
        void itemClicked(MultiBooking booking);

        void redoClicked(Booking booking);

        void transactionStatusClicked(int transactionId);
    }

    /**
     * Handles taps on the payment status badge. It sends the transaction id when a transaction
     * with an id exists, else the deposit id; if neither id is present the tap is ignored.
     */
    private View.OnClickListener mOnItemsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCustomerBookingItemListener != null && mMultiBooking != null && mMultiBooking.getPaymentInfo() != null) {
                if (mMultiBooking.getPaymentInfo().getTransactionInfo() != null && mMultiBooking.getPaymentInfo().getTransactionInfo().getId() != null) {
                    mCustomerBookingItemListener.transactionStatusClicked(mMultiBooking.getPaymentInfo().getTransactionInfo().getId());
                } else if (mMultiBooking.getPaymentInfo().getDepositInfo() != null && mMultiBooking.getPaymentInfo().getDepositInfo().getId() != null) {
                    mCustomerBookingItemListener.transactionStatusClicked(mMultiBooking.getPaymentInfo().getDepositInfo().getId());
                }
            }
        }
    };
    /**
     * Passed to the row's details view and to every nested follow-on view, so a tap on any of them
     * reports the whole MultiBooking rather than the single extra booking.
     */
    private CustomerBookingItemDetailsView.CustomerBookingItemDetailsListener mCustomerBookingItemDetailsListener =
            new CustomerBookingItemDetailsView.CustomerBookingItemDetailsListener() {
                @Override
                public void onClicked() {
                    if (mCustomerBookingItemListener != null && mMultiBooking != null) {
                        mCustomerBookingItemListener.itemClicked(mMultiBooking);
                    }
                }
            };
    /**
     * Registered on the row itself; it reports the same callback as a details tap.
     */
    private OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCustomerBookingItemListener != null && mMultiBooking != null) {
                mCustomerBookingItemListener.itemClicked(mMultiBooking);
            }
        }
    };
}
