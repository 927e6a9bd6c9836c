/*
 * Renders one ExtraBooking as a row: a date tile tinted by the service colour, a wait or gap line,
 * and one styled text of service name, staff and resource, and duration. The child views are found
 * once, from the inflated layout, during construction. assign fills every part and calls
 * setWaitTime, which picks a message from the WaitType and the sign of the time deltas.
 * getTimeDeltaString turns a delta into plural-aware day, hour and minute text.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.ExtraBooking;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.TimeDelta;
import net.quamera.business.lib.data.business.WaitType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ServiceColorsUtils;
import net.quamera.business.utils.TextUtils;

public class MultiBookingInfoView extends LinearLayout {

    /**
     * Bound in findViews; each id must exist in the inflated layout.
     */
    private DateTileView mDateTileView;
    private ProximaView mWaitTimeView;
    private ProximaView mErrorTimeView;
    private ProximaView mServiceAndResourcesView;

    public MultiBookingInfoView(Context context) {
        super(context);
        init();
    }

    public MultiBookingInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public MultiBookingInfoView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        findViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_multi_booking_info, this, true);
        mWaitTimeView = (ProximaView)findViewById(R.id.multibookingInfoWaitingView);
        // Shown only for a GAP_ERROR booking; setWaitTime hides it again on every call.
        mErrorTimeView = (ProximaView)findViewById(R.id.multibookingInfoErrorView);
        mDateTileView = (DateTileView)findViewById(R.id.dateTile);
        mServiceAndResourcesView = (ProximaView)findViewById(R.id.serviceAndResourcesView);
    }

    /**
     * Expects a non-null booking with a non-null service, whose name and colour are read directly.
     */
    public void assign(ExtraBooking extraBooking) {
        setWaitTime(extraBooking.getWaitTime(), extraBooking.getGapTime(), extraBooking.getWaitType());
        mDateTileView.assignDate(extraBooking.getBookedFromAsDate(), false, true);
        mDateTileView.assignColor(ServiceColorsUtils.getLeftStripeColor(getContext(), extraBooking.getService().getColor()));
        mDateTileView.setEnabledByBookingStatus(extraBooking.getStatus());
        String resources = "";
        String user = null;
        String resource = null;
        if(extraBooking.getResources() != null) {
            // If several staff members or resources are listed, the last of each type wins.
            for (Resource res : extraBooking.getResources()) {
                if (res.getType() == ResourceType.STAFF_MEMBER) {
                    user = res.getName();
                } else if (res.getType() == ResourceType.RESOURCE) {
                    resource = res.getName();
                }
            }
            // Staff "S" with resource "R" gives "S, R"; only a resource gives "R"; neither leaves
            // the string empty.
            if (!StringUtils.isNullOrEmpty(user)) {
                resources += user;
                if (!StringUtils.isNullOrEmpty(resource)) {
                    resources += ", " + resource;
                }
            } else if (resource != null) {
                resources += resource;
            }
        }
        String duration = TextUtils.getDurationFormatted(getContext(), extraBooking.getBookedFromAsDate(), extraBooking.getBookedToAsDate());

        // Layout of the text: name, three spaces, resources, a space, then the duration in
        // parentheses.
        SpannableString span = new SpannableString(extraBooking.getService().getName() + "   " + resources + " ("+duration+")");
        // The arrow image replaces the middle of the three spaces; for a name of length 3, the
        // spaces are indices 3 to 5 and the arrow covers index 4.
        span.setSpan(new ImageSpan(getContext(), R.drawable.arrow_right_text_grey, DynamicDrawableSpan.ALIGN_BOTTOM), extraBooking.getService().getName().length() + 1, extraBooking.getService().getName().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Colours all the text dark grey; the span set next overrides the tail.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.font_gray_dark)), 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Starts at the "(": name length 3 and resources "S, R" (length 4) give 3 + 4 + 4 = 11, so
        // only the parenthesised duration turns lighter grey.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.font_gray)), extraBooking.getService().getName().length() + resources.length() + 4, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mServiceAndResourcesView.setText(span);
    }

    public void setWaitTime(TimeDelta waitTime, TimeDelta gapTime, WaitType waitType) {
        // Reset first, so a view reused for another booking does not keep the error line from an
        // earlier GAP_ERROR.
        mErrorTimeView.setVisibility(GONE);
        String waitingText = getResources().getString(R.string.notifications_waiting_time);
        String gapText = getResources().getString(R.string.notifications_gap_time);
        String gapAndWaitingText = getResources().getString(R.string.notifications_waiting_and_gap_time);

        if(waitTime == null){
            // A default TimeDelta stands in for a missing wait, so the isLessThanZero checks below
            // can run.
            waitTime = new TimeDelta();
        }

        // Without a gap or a type, only the wait time is described, as in the final else.
        if(gapTime != null && waitType != null){
            switch (waitType){
                // Shows the error line and the wait time; the gap value is not shown.
                case GAP_ERROR:
                    mErrorTimeView.setVisibility(View.VISIBLE);
                    if(waitTime.isLessThanZero()){
                        mWaitTimeView.setText(R.string.notifications_overlapping_services);
                    } else {
                        mWaitTimeView.setText(String.format(waitingText, getTimeDeltaString(waitTime)));
                    }
                break;
                case GAP:
                    if(gapTime.isLessThanZero()){
                    mWaitTimeView.setText(R.string.notifications_overlapping_services);
                    } else {
                        mWaitTimeView.setText(String.format(gapText, getTimeDeltaString(gapTime)));
                    }
                break;
                // A negative gap or a negative wait shows the overlapping message instead of both
                // times.
                case GAP_INCLUDED:
                    if(gapTime.isLessThanZero() || waitTime.isLessThanZero()){
                        mWaitTimeView.setText(R.string.notifications_overlapping_services);
                    } else {
                        mWaitTimeView.setText(String.format(gapAndWaitingText, getTimeDeltaString(waitTime), getTimeDeltaString(gapTime)));
                    }
                break;
                // Any other wait type is treated like a missing type.
                default:
                    if(waitTime.isLessThanZero()){
                        mWaitTimeView.setText(R.string.notifications_overlapping_services);
                    } else {
                        mWaitTimeView.setText(String.format(waitingText, getTimeDeltaString(waitTime)));
                    }
            }
        } else {
            if(waitTime.isLessThanZero()){
                mWaitTimeView.setText(R.string.notifications_overlapping_services);
            } else {
                mWaitTimeView.setText(String.format(waitingText, getTimeDeltaString(waitTime)));
            }
        }
    }

    /**
     * Days and hours appear only when greater than zero, and minutes always; 1 day, 2 hours, 5
     * minutes gives day, space, hour, space, minute text, while 0 days, 3 hours, 0 minutes gives
     * the hour text then the zero-minute text.
     */
    public String getTimeDeltaString(TimeDelta timeDelta){
        String textToSet = "";
        if(timeDelta.getDays() > 0){
            textToSet += getResources().getQuantityString(R.plurals.plural_day, timeDelta.getDays(), timeDelta.getDays());
        }
        if(timeDelta.getHours() > 0){
            // A space between days and hours only when both are present.
            if(timeDelta.getDays() > 0){
                textToSet += " ";
            }
            textToSet += getResources().getQuantityString(R.plurals.plural_hour, timeDelta.getHours(), timeDelta.getHours());
        }
        // A space before the minutes whenever days or hours were written.
        if(timeDelta.getDays() > 0 || timeDelta.getHours() > 0){
            textToSet += " ";
        }

        textToSet += getResources().getQuantityString(R.plurals.plural_minute, timeDelta.getMinutes(), timeDelta.getMinutes());

        return textToSet;
    }
}
