/*
 * Renders one weekday row of an opening-hours editor: the day label, an open/closed toggle, a
 * nested OpenHoursView with the time range or the closed text, and an add button. A caller binds
 * the row with assignHours for an open day or assignNotWorking for a closed one; both record the
 * day, which every click callback then reports. Toggle changes and day-label taps go to the
 * OpenHoursItemViewListener, while clicks inside the nested view go to the OpenHoursViewListener
 * passed through setOpenHoursListener. Background and bottom padding are set on mRoot on each
 * bind.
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
import net.quamera.business.lib.data.business.HoursWithoutDay;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.TextUtils;

public class OpenHoursItemView extends LinearLayout {

    private View mRoot;
    /**
     * Null until the first assign call; the three listeners below report whatever day was bound
     * last.
     */
    private Day mDay;
    private CheckableImageButtonView mClosedCheckbox;
    private ProximaView mDayView;
    private OpenHoursView mOpenHoursView;
    private View mAddView;


    public interface OpenHoursItemViewListener {

        void onAddClicked(Day day);
        void onClosedChanged(Day day, boolean closed);

    }

    private OpenHoursItemViewListener mOpenHoursItemViewListener;

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mOpenHoursItemViewListener != null) {
                mOpenHoursItemViewListener.onAddClicked(mDay);
            }
        }
    };

    /**
     * The toggle's checked state means open: a change reports closed as the inverse, so unchecking
     * reports onClosedChanged(day, true).
     */
    private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnCheckableImageButtonChangeListener =
            new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {

                @Override
                public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean checked) {
                    if (mOpenHoursItemViewListener != null) {
                        mOpenHoursItemViewListener.onClosedChanged(mDay, !checked);
                    }
                }
            };

    /**
     * A tap on the day name only acts on a closed row (toggle unchecked) and asks to reopen it; on
     * an open row the tap does nothing.
     */
    private OnClickListener mOnDayViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOpenHoursItemViewListener != null && !mClosedCheckbox.isChecked()) {
                mOpenHoursItemViewListener.onClosedChanged(mDay, false);
            }
        }
    };


    public OpenHoursItemView(Context context) {

        super(context);
        init();
    }

    public OpenHoursItemView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public OpenHoursItemView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_open_hours_item, this, true);
        findViews();
        confViews();
    }

    private void findViews() {

        // This id comes from pl.melraro.calendar.R, not this app's R. The inflated layout must
        // contain it, because mRoot is used unguarded when hours are assigned.
        mRoot = findViewById(pl.melraro.calendar.R.id.rootLayout);
        mClosedCheckbox = (CheckableImageButtonView) findViewById(R.id.openHoursItemClosedCheckboxView);
        mDayView = (ProximaView) findViewById(R.id.openHoursItemDayView);
        mOpenHoursView = (OpenHoursView) findViewById(R.id.openHoursItemView);
        mAddView = findViewById(R.id.openHoursItemAddView);
    }

    private void confViews() {

        mClosedCheckbox.setOnCheckableImageButtonChangeListener(mOnCheckableImageButtonChangeListener);
        mAddView.setOnClickListener(mOnClickListener);
        mDayView.setOnClickListener(mOnDayViewClickListener);
    }


    public void assignHours(Day day, HoursWithoutDay hours, boolean showBackground, boolean isDayVisible, boolean isLast, boolean showAdd,
                            String legacyDayName) {

        mDay = day;

        if (isDayVisible) {
            mDayView.setText(TextUtils.translateEnum(getContext(), day));
            mDayView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_dark));
        } else {
            mDayView.setText(legacyDayName);
            mDayView.setTextColor(getResources().getColor(R.color.color_black));
        }

        mOpenHoursView.setVisibility(View.VISIBLE);
        // Checked marks the row as open, matching the inverted closed flag the toggle listener
        // reports.
        mClosedCheckbox.setCheckedWithoutNotify(true);

        // The nested view always gets position 0 with no divider and no remove icon, so this row
        // shows a single range for the day.
        mOpenHoursView.assignHours(mDay, 0, hours.getFromHourAsHour(),
                hours.getTillHourAsHour(), false, false);

        // The last row drops the bottom-line background and takes offset_default as bottom padding
        // instead of offset_xlarge; the other three paddings are read back so only the bottom
        // changes.
        if (showBackground && !isLast) {
            ContextUtils.setBackgroundResource(mRoot, R.drawable.bottom_line_background_with_left_margin);
        } else {
            ContextUtils.setBackgroundResource(mRoot, 0);
        }
        if (isLast) {
            mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop(), mRoot.getPaddingRight(),
                    getResources().getDimensionPixelSize(R.dimen.offset_default));
        } else {
            mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop(), mRoot.getPaddingRight(),
                    getResources().getDimensionPixelSize(R.dimen.offset_xlarge));
        }
        if (showAdd) {
            mAddView.setVisibility(View.VISIBLE);
        } else {
            mAddView.setVisibility(View.GONE);
        }
    }

    public void assignNotWorking(Day day, boolean showBackground, boolean isDayVisible, HoursAdapter.HoursAdapterState state,
                                 String legacyDayName) {

        mDay = day;

        // Closed rows use the lighter gray for the label whichever name is shown.
        mDayView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));

        // With the day visible the label shows the translated day; otherwise it shows
        // legacyDayName. The nested view is switched to its closed text in both branches, but only
        // this branch forces it visible.
        if (isDayVisible) {
            mDayView.setText(TextUtils.translateEnum(getContext(), day));
            mOpenHoursView.setVisibility(View.VISIBLE);
            mOpenHoursView.assignNotWorking(state, mDay);

        } else {
            mDayView.setVisibility(View.VISIBLE);
            mDayView.setText(legacyDayName);
            mOpenHoursView.assignNotWorking(state, mDay);
        }

        // Unchecked marks the row closed, the state in which a tap on the day label asks to reopen
        // it.
        mClosedCheckbox.setCheckedWithoutNotify(false);

        if (showBackground) {
            ContextUtils.setBackgroundResource(mRoot, R.drawable.bottom_line_background_with_left_margin);
        } else {
            ContextUtils.setBackgroundResource(mRoot, 0);
        }

        // Closed rows ignore their place in the list: background follows showBackground alone, the
        // bottom padding is always offset_xlarge, and the add button is hidden.
        mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop(), mRoot.getPaddingRight(),
                getResources().getDimensionPixelSize(R.dimen.offset_xlarge));
        mAddView.setVisibility(View.GONE);
    }

    /* OTHER */

    public void setOpenHoursItemViewListener(OpenHoursItemViewListener listener) {

        mOpenHoursItemViewListener = listener;
    }

    /**
     * Forwards to the nested OpenHoursView, which keeps the listener itself; this view does not
     * store it.
     */
    public void setOpenHoursListener(OpenHoursView.OpenHoursViewListener listener) {

        mOpenHoursView.setOpenHoursListener(listener);
    }
}
