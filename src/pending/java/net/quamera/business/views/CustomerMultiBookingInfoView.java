/*
 * Shows one follow-on booking inside a multi-booking row: a line describing the waiting and gap
 * time before it, an error marker, a date tile and booking details. assign() fills all of these
 * from an ExtraBooking and wires the given details listener. setWaitTime picks the text from the
 * wait type, and getTimeDeltaString spells out each duration.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.ExtraBooking;
import net.quamera.business.lib.data.business.TimeDelta;
import net.quamera.business.lib.data.business.WaitType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ServiceColorsUtils;

public class CustomerMultiBookingInfoView extends LinearLayout {

    private ProximaView mWaitTimeView;
    private ProximaView mErrorTimeView;
    private DateTileView mDateTileView;
    private CustomerBookingItemDetailsView mCustomerBookingItemDetailsView;

    public CustomerMultiBookingInfoView(Context context) {
        super(context);
        init();
    }

    public CustomerMultiBookingInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerMultiBookingInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_customer_multi_booking_info, this, true);
        findViews();
    }

    private void findViews() {
        mWaitTimeView = (ProximaView) findViewById(R.id.customerMultibookingInfoWaitingView);
        mErrorTimeView = (ProximaView) findViewById(R.id.customerMultibookingInfoErrorView);
        mDateTileView = (DateTileView) findViewById(R.id.customerMultibookingInfoDateTile);
        mCustomerBookingItemDetailsView = (CustomerBookingItemDetailsView) findViewById(R.id.customerMultibookingInfoDetailsView);
    }

    /**
     * The date tile gets false as its second flag, unlike the first booking in
     * CustomerBookingItemView, which passes true.
     */
    public void assign(ExtraBooking extraBooking, CustomerBookingItemDetailsView.CustomerBookingItemDetailsListener customerBookingItemDetailsListener) {
        setWaitTime(extraBooking.getWaitTime(), extraBooking.getGapTime(), extraBooking.getWaitType());

        mDateTileView.assignDate(extraBooking.getBookedFromAsDate(), false, true);
        mDateTileView.assignColor(ServiceColorsUtils.getLeftStripeColor(getContext(), extraBooking.getService().getColor()));
        mDateTileView.setEnabledByBookingStatus(extraBooking.getStatus());

        mCustomerBookingItemDetailsView.setCustomerBookingItemDetialsListener(customerBookingItemDetailsListener);
        mCustomerBookingItemDetailsView.assign(extraBooking);
    }

    public void setWaitTime(TimeDelta waitTime, TimeDelta gapTime, WaitType waitType) {
        // Hidden on every call so a reused view does not keep a marker from its previous booking;
        // only GAP_ERROR shows it again.
        mErrorTimeView.setVisibility(GONE);
        String waitString = getResources().getString(R.string.notifications_waiting_time);
        String gapString = getResources().getString(R.string.notifications_gap_time);
        String waitAndGapString = getResources().getString(R.string.notifications_waiting_and_gap_time);

        // A missing wait time is replaced by a default-constructed TimeDelta, so the branches
        // below can call it without null checks.
        if (waitTime == null) {
            waitTime = new TimeDelta();
        }

        // Without both a gap time and a wait type, the wait-only text is used, the same as in the
        // default branch.
        if (gapTime != null && waitType != null) {
            switch (waitType) {
                // The error marker is shown, but the text still reports only the wait time, or the
                // overlap message if the wait time is negative.
                case GAP_ERROR:
                    mErrorTimeView.setVisibility(VISIBLE);
                    if (waitTime.isLessThanZero()) {
                        mWaitTimeView.setText(R.string.notifications_overlapping_services);
                    } else {
                        mWaitTimeView.setText(String.format(waitString, getTimeDeltaString(waitTime)));
                    }
                    break;

                case GAP:
                    if (gapTime.isLessThanZero()) {
                        mWaitTimeView.setText(R.string.notifications_overlapping_services);
                    } else {
                        mWaitTimeView.setText(String.format(gapString, getTimeDeltaString(gapTime)));
                    }
                    break;

                // Shows wait and gap together. Either one being negative switches to the overlap
                // message, for example a gap below zero with a positive wait.
                case GAP_INCLUDED:
                    if (gapTime.isLessThanZero() || waitTime.isLessThanZero()) {
                        mWaitTimeView.setText(R.string.notifications_overlapping_services);
                    } else {
                        mWaitTimeView.setText(String.format(waitAndGapString, getTimeDeltaString(waitTime), getTimeDeltaString(gapTime)));
                    }
                    break;

                default:
                    if (waitTime.isLessThanZero()) {
                        mWaitTimeView.setText(R.string.notifications_overlapping_services);
                    } else {
                        mWaitTimeView.setText(String.format(waitString, getTimeDeltaString(waitTime)));
                    }
                    break;
            }
        } else {
            if (waitTime.isLessThanZero()) {
                mWaitTimeView.setText(R.string.notifications_overlapping_services);
            } else {
                mWaitTimeView.setText(String.format(waitString, getTimeDeltaString(waitTime)));
            }
        }
    }

    /**
     * Builds text from plural resources. Days and hours are added only when above zero, separated
     * by single spaces, and minutes are always added, even when zero. For example, 1 day, 0 hours,
     * 5 minutes gives the day text, a space and the minute text; 0 days, 2 hours, 0 minutes gives
     * the hour text, a space and the zero-minute text.
     */
    public String getTimeDeltaString(TimeDelta timeDelta) {
        String result = "";
        if (timeDelta.getDays() > 0) {
            result += getResources().getQuantityString(R.plurals.plural_day, timeDelta.getDays(), timeDelta.getDays());
        }
        if (timeDelta.getHours() > 0) {
            if (timeDelta.getDays() > 0) {
                result += " ";
            }
            result += getResources().getQuantityString(R.plurals.plural_hour, timeDelta.getHours(), timeDelta.getHours());
        }
        if (timeDelta.getDays() > 0 || timeDelta.getHours() > 0) {
            result += " ";
        }
        result += getResources().getQuantityString(R.plurals.plural_minute, timeDelta.getMinutes(), timeDelta.getMinutes());
        return result;
    }
}
