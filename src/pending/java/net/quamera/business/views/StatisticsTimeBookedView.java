/*
 * Shows the share of time booked as an arc on a StatisticsProgressWheel, while the root background
 * fades in. A NotifyOnHalfHelper under the property "timeBookedOnScroll" pairs with the intro
 * setter, which draws the arc and background in step with its progress. After the intro, assign
 * animates the arc from the previous value to the new one over one second. Time booked is treated
 * as a percentage of the full 360-degree wheel.
 */
package net.quamera.business.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.StatisticsBookings;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NotifyOnHalfHelper;

public class StatisticsTimeBookedView extends LinearLayout {
    private StatisticsProgressWheel mStatisticsProgressWheel;

    private NotifyOnHalfHelper mNotifyOnHalfHelper;

    private View mRootLayout;

    private StatisticsBookings mStatisticsBookings;

    public StatisticsTimeBookedView(Context context) {
        super(context);
        init();
    }

    public StatisticsTimeBookedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatisticsTimeBookedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_time_booked, this, true);

        findViews();
        confViews();
    }

    private void findViews() {
        mRootLayout = findViewById(R.id.root);

        mStatisticsProgressWheel = findViewById(R.id.statisticsTimeBookedProgressWheel);
    }

    private void confViews() {
        // The wheel and background start empty, so nothing shows until setTimeBookedOnScroll
        // receives progress.
        mStatisticsProgressWheel.setAnimationProgress(0);
        ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, 0);

        mNotifyOnHalfHelper = new NotifyOnHalfHelper(this, this, "timeBookedOnScroll");
    }

    /**
     * A null argument is ignored and the last data is kept. On the first assign, the animation
     * starts from 0.
     */
    public void assign(final StatisticsBookings statisticsBookings) {

        if (statisticsBookings != null) {

            int previousTimeBooked;
            if (mStatisticsBookings != null) {
                previousTimeBooked = mStatisticsBookings.getTimeBooked();
            } else {
                previousTimeBooked = 0;
            }

            mStatisticsBookings = statisticsBookings;

            // Animate from the previous value only once the view has been shown and its intro animation finished
            if (mNotifyOnHalfHelper.isViewShowed() && !mNotifyOnHalfHelper.isAnimationRunning()) {
                // Animates the raw percentage, not degrees: going from 40 to 75 passes values from
                // 40 to 75 to setTimeBookedOnDataUpdate, which converts each step.
                final ObjectAnimator dataUpdateAnimator = ObjectAnimator.ofFloat(this, "timeBookedOnDataUpdate", previousTimeBooked, mStatisticsBookings.getTimeBooked());
                dataUpdateAnimator.setInterpolator(new DecelerateInterpolator());
                dataUpdateAnimator.setDuration(1000);
                dataUpdateAnimator.start();
            }
        }
    }

    public void removeScrollListeners() {
        mNotifyOnHalfHelper.stopNotify();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setTimeBookedOnScroll(float progress) {
        // Does nothing before the first assign, since there is no value to draw.
        if (mStatisticsBookings != null) {
            ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, (int) (255 * progress));
            // Converts the percentage to degrees and rounds: 75 gives 270, and 33 gives 118.8,
            // rounded to 119.
            mStatisticsProgressWheel.setProgress((int) Math.round(360.0 * mStatisticsBookings.getTimeBooked() / 100.0));
            mStatisticsProgressWheel.setAnimationProgress(progress);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setTimeBookedOnDataUpdate(float progress) {
        // Uses the same conversion as the scroll path, so 50.0 gives 180. Animation progress is
        // fixed at 1, so only the angle changes during the update.
        mStatisticsProgressWheel.setProgress(Math.round(360 * progress / 100.0f));
        mStatisticsProgressWheel.setAnimationProgress(1);
    }
}
