/*
 * Shows one time range or one closed-state text inside an opening-hours row and turns taps into
 * callbacks carrying the bound day and list position. assignHours and assignNotWorking each swap
 * the click handler on the range text, so the same text view reports either a request to change
 * hours or a tap on the closed description. The remove icon keeps one handler from inflation and
 * is only shown when assignHours asks for it.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.adapters.HoursAdapter;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.LocalizationHelper;

public class OpenHoursView extends LinearLayout {

    /**
     * Joins the two formatted times with a separator: for a start formatted as A and an end
     * formatted as B it yields "A - B".
     */
    public static final String OPEN_HOUR_NO_DAY_FORMAT = "%s - %s";

    /**
     * Written only by assignHours; after assignNotWorking the callbacks report the position from
     * the last range binding, or 0 if there was none.
     */
    private int mPositionInList;

    private ProximaView mHoursView;
    private View mRemoveIcon;
    private View mContainer;
    private View mDivider;

    private OpenHoursViewListener mOpenHoursViewListener;

    private Day mDay;

    public interface OpenHoursViewListener {
        void onHoursChangeClicked(Day day, int position);
        void onRemoveClicked(Day day, int position);
        void onClosedDescriptionClicked(Day day, int position);
    }

    private OnClickListener mHoursViewListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mOpenHoursViewListener != null) {
                mOpenHoursViewListener.onHoursChangeClicked(mDay, mPositionInList);
            }
        }
    };

    private OnClickListener mRemoveViewListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOpenHoursViewListener != null) {
                mOpenHoursViewListener.onRemoveClicked(mDay, mPositionInList);
            }
        }
    };

    private OnClickListener mClosedDescriptionListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mOpenHoursViewListener != null) {
                mOpenHoursViewListener.onClosedDescriptionClicked(mDay, mPositionInList);
            }
        }
    };


    public OpenHoursView(Context context) {

        super(context);
        init();
    }

    public OpenHoursView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public OpenHoursView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_open_hours, this, true);

        findViews();
        confViews();
    }

    private void findViews() {

        mRemoveIcon = findViewById(R.id.openHoursRemoveView);
        mHoursView = (ProximaView) findViewById(R.id.openHoursRangeView);
        mContainer = findViewById(R.id.openHoursContainer);
        mDivider = findViewById(R.id.openHoursDivider);
    }

    private void confViews() {

        mRemoveIcon.setOnClickListener(mRemoveViewListener);
    }

    /**
     * Replaces all four paddings of the inner container, not of this view itself.
     */
    public void setContainerPadding(int left, int top, int right, int bottom) {

        mContainer.setPadding(left, top, right, bottom);
    }

    /* OTHER */

    public void setOpenHoursListener(OpenHoursViewListener listener) {

        mOpenHoursViewListener = listener;
    }

    public void assignNotWorking(HoursAdapter.HoursAdapterState state, Day day) {

        mDay = day;

        // Closed mode hides the remove icon and the divider and reroutes taps on the text to
        // onClosedDescriptionClicked.
        mRemoveIcon.setVisibility(View.GONE);
        mHoursView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_green_light));
        mHoursView.setOnClickListener(mClosedDescriptionListener);

        mDivider.setVisibility(View.GONE);

        // Each adapter state picks its own closed text; a state not listed leaves the previous
        // text in place, and a null state throws NullPointerException from the enum switch.
        switch (state) {
            case BUSINESS_OPENING_HOURS:
                mHoursView.setText(R.string.closed);
                break;
            case RESOURCE_WORKING_HOURS:
                mHoursView.setText(R.string.calendar_filter_resource_item_not_available);
                break;
            case HAPPY_HOURS:
                mHoursView.setText(R.string.select_hours);
                break;
        }
    }

    public void assignHours(Day day, int position, Hour hourFrom, Hour hourTill, boolean showDivider, boolean showRemove) {

        mDay = day;

        // Stored so that later taps on the range or on the remove icon report this index.
        mPositionInList = position;
        mRemoveIcon.setVisibility(showRemove ? View.VISIBLE : View.GONE);

        // Both ends go through the same formatShortTime call with this view's context; the outer
        // format adds only the separator.
        final String formatted =
                String.format(OPEN_HOUR_NO_DAY_FORMAT,
                        LocalizationHelper.formatShortTime(hourFrom.getAsDate(), getContext()),
                        LocalizationHelper.formatShortTime(hourTill.getAsDate(), getContext()));
        mHoursView.setText(formatted);
        mHoursView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_green_light));
        mHoursView.setOnClickListener(mHoursViewListener);

        mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
}
