/*
 * A day header showing the short weekday name, the day of the month and a bookings count. The
 * constructors inflate the layout and then attach a one-shot layout listener that makes the
 * day-of-month view square. setDate fills in the texts and toggles a highlighted style for today.
 */
package pl.melraro.calendar.agenda.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Locale;

import net.quamera.business.lib.views.ProximaView;

import pl.melraro.calendar.R;
import pl.melraro.calendar.util.DateHelper;

public class WeekdayView extends RelativeLayout {

    private ProximaView mWeekdayNameView;

    private ProximaView mWeekdayView;

    private ProximaView mBookingsCountView;

    public WeekdayView(Context context) {
        super(context);
        init(null);
    }

    public WeekdayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WeekdayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_weekday, this, true);
        mWeekdayNameView = (ProximaView) findViewById(R.id.weekdayName);
        mWeekdayView = (ProximaView) findViewById(R.id.weekday);
        mBookingsCountView = (ProximaView) findViewById(R.id.bookingsCount);
    }

    private void confViews() {
        // Waits for a layout pass with a measured size, then sets both dimensions to the larger
        // side, e.g. 40 wide and 56 high becomes 56 by 56. While both are still 0, the listener
        // stays registered and tries again on the next pass.
        mWeekdayView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        int height = mWeekdayView.getMeasuredHeight();
                        int width = mWeekdayView.getMeasuredWidth();
                        if (width > 0 || height > 0) {
                            ViewGroup.LayoutParams params = mWeekdayView.getLayoutParams();
                            params.width = Math.max(width, height);
                            params.height = Math.max(width, height);
                            mWeekdayView.setLayoutParams(params);

                            // Below API 16 removeOnGlobalLayoutListener does not exist, so the
                            // older method name is used. Removing the listener after the first
                            // sized pass stops the square from being recomputed.
                            if (Build.VERSION.SDK_INT < 16) {
                                mWeekdayView.getViewTreeObserver().removeGlobalOnLayoutListener(
                                        this);
                            } else {
                                mWeekdayView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });
    }

    public void setDate(Calendar calendar) {
        // The weekday name follows the device's default locale in its short form.
        mWeekdayNameView.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
                Locale.getDefault()));
        mWeekdayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        // Both branches set background, text color and margin, so a view switching away from today
        // loses the highlight and the offset.
        if (DateHelper.isToday(getContext(), calendar)) {
            mWeekdayView.setBackgroundResource(R.drawable.selected_date_red);
            mWeekdayView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            MarginLayoutParams params = (MarginLayoutParams) mWeekdayView.getLayoutParams();
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.offset_default);
        } else {
            mWeekdayView.setBackgroundResource(R.color.transparent);
            mWeekdayView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));

            MarginLayoutParams params = (MarginLayoutParams) mWeekdayView.getLayoutParams();
            params.leftMargin = 0;
        }
    }

    /**
     * The count arrives already formatted as text.
     */
    public void setBookingsCount(String bookingsCount) {
        mBookingsCountView.setText(bookingsCount);
    }

}
