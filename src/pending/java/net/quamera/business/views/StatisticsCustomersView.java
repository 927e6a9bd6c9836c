/*
 * Shows the all, new and returning customer counts, each in a ProximaView, plus two rows of ten
 * icons for the new and returning progress values. A single NotifyOnHalfHelper named
 * "progressOnScroll" drives setProgressOnScroll, which fades in the background and counts
 * everything up from zero. assign snapshots the previous values into the mOld fields and then
 * animates setProgressOnDataUpdate, which moves each number from its old value to its new one.
 * Both setters share doIconsAnimationStep to fade icons in or out one after another.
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
import net.quamera.business.lib.data.business.StatisticsCustomers;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NotifyOnHalfHelper;

public class StatisticsCustomersView extends LinearLayout {

    private View mRootLayout;
    private ProximaView mAllView;
    private View mAllLabelView;
    private ProximaView mNewView;
    private ProximaView mReturningView;
    private LinearLayout mNewIconsLayout;
    private LinearLayout mReturningIconsLayout;

    private String mNewTemplate;
    private String mReturningTemplate;

    private NotifyOnHalfHelper mNotifyOnHalfHelper;

    private StatisticsCustomers mStatisticsCustomers;

    /**
     * Values from the previous data, or 0 when there was none; set in assign and read as start
     * points by setProgressOnDataUpdate.
     */
    private int mOldAll;
    private int mOldNew;
    private int mOldReturning;
    private int mOldNewIconsCount;
    private int mOldReturningIconsCount;

    //-----------------------------------------
    // Constructors and basic init methods
    //-----------------------------------------

    public StatisticsCustomersView(Context context) {
        super(context);

        init();
    }

    public StatisticsCustomersView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public StatisticsCustomersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_customers, this, true);
        findViews();
        confViews();
    }

    /**
     * Method for views find.
     */
    private void findViews() {
        mRootLayout = findViewById(R.id.root);
        mAllView = (ProximaView) findViewById(R.id.statisticsCustomersAllView);
        mAllLabelView = findViewById(R.id.statisticsCustomersAllLabel);
        mNewView = (ProximaView) findViewById(R.id.statisticsCustomersNewView);
        mReturningView = (ProximaView) findViewById(R.id.statisticsCustomersReturningView);
        mNewIconsLayout = (LinearLayout) findViewById(R.id.statisticsCustomersNewLayout);
        mReturningIconsLayout = (LinearLayout) findViewById(R.id.statisticsCustomersReturningLayout);
    }

    /**
     * Method for configure views (use when views are empty).
     */
    private void confViews() {
        // templates
        mNewTemplate = getResources().getString(R.string.statistics_customers_new_template);
        mReturningTemplate = getResources().getString(R.string.statistics_customers_returning_template);

        // texts
        mAllView.setText("0");
        // With the pivot at the top, the label grows downward as setProgressOnScroll raises its
        // scale from 0 to 1.
        mAllLabelView.setPivotY(0);
        mAllLabelView.setScaleY(0);
        mNewView.setText(String.format(mNewTemplate, 0));
        mReturningView.setText(String.format(mReturningTemplate, 0));

        // notification helpers
        mNotifyOnHalfHelper = new NotifyOnHalfHelper(this, this, "progressOnScroll");
        // Each icon layout must hold at least ten children; all start transparent and
        // doIconsAnimationStep later addresses indices 0 to 9.
        for (int i = 0; i < 10; i++) {
            mNewIconsLayout.getChildAt(i).setAlpha(0);
            mReturningIconsLayout.getChildAt(i).setAlpha(0);
        }

        // The background starts transparent and is raised to 255 by setProgressOnScroll.
        ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, 0);
    }


    //-----------------------------------------
    //-----------------------------------------
    // Public methods
    //-----------------------------------------
    //-----------------------------------------

    public void assign(StatisticsCustomers statisticsCustomers) {
        // A null argument is ignored, so the previous data and display stay as they are.
        if (statisticsCustomers != null) {
            // The snapshot must be read from the current data before it is replaced; with no
            // earlier data every start value is 0, which makes the update count up from zero.
            mOldAll = mStatisticsCustomers == null ? 0 : mStatisticsCustomers.getAll();
            mOldNew = mStatisticsCustomers == null ? 0 : mStatisticsCustomers.getNew();
            mOldReturning = mStatisticsCustomers == null ? 0 : mStatisticsCustomers.getReturning();
            mOldNewIconsCount = mStatisticsCustomers == null ? 0 : mStatisticsCustomers.getNewProgress();
            mOldReturningIconsCount = mStatisticsCustomers == null ? 0 : mStatisticsCustomers.getReturningProgress();

            mStatisticsCustomers = statisticsCustomers;
            // The update animation starts only once the helper reports the view shown and nothing
            // is animating; otherwise the new data waits for the scroll setter.
            if (mNotifyOnHalfHelper.isViewShowed() && !mNotifyOnHalfHelper.isAnimationRunning()) {
                ObjectAnimator scalingAnimator = ObjectAnimator.ofFloat(this, "progressOnDataUpdate", 0, 1);
                scalingAnimator.setInterpolator(new DecelerateInterpolator());
                scalingAnimator.setDuration(1000);
                scalingAnimator.start();
            }
        }
    }

    public void removeScrollListeners() {
        mNotifyOnHalfHelper.stopNotify();
    }


    //-----------------------------------------
    //-----------------------------------------
    // Custom getters and setters used for animation
    //-----------------------------------------
    //-----------------------------------------

    @SuppressWarnings("unused")  // used for animation
    public void setProgressOnDataUpdate(float progress) {
        if (mStatisticsCustomers != null) {
            // For example, old 10, new 20 at progress 0.35 gives 13.5, which rounds to 14.
            mAllView.setText("" + Math.round(mOldAll + (mStatisticsCustomers.getAll() - mOldAll) * progress));
            mNewView.setText(String.format(mNewTemplate, Math.round(mOldNew + (mStatisticsCustomers.getNew() - mOldNew) * progress)));
            mReturningView.setText(String.format(mReturningTemplate, Math.round(mOldReturning + (mStatisticsCustomers.getReturning() - mOldReturning) * progress)));

            int newProgress = mStatisticsCustomers.getNewProgress();
            int returningProgress = mStatisticsCustomers.getReturningProgress();

            // Growth fades in icons from the old count up to the new one; equal counts leave the
            // icons untouched.
            if (mOldNewIconsCount < newProgress) {
                doIconsAnimationStep(mNewIconsLayout, newProgress, mOldNewIconsCount, progress);  // the same progress param as for onScroll - because animation starts from 0
            } else if (mOldNewIconsCount > newProgress) {
                // Arguments are swapped and progress reversed, so icons from the new count up to
                // the old one start fully visible and fade out, the highest first.
                doIconsAnimationStep(mNewIconsLayout, mOldNewIconsCount, newProgress, 1 - progress);  // reverse progress param as for onScroll - because animation goes down from 1 to 0
            }
            if (mOldReturningIconsCount < returningProgress) {
                doIconsAnimationStep(mReturningIconsLayout, returningProgress, mOldReturningIconsCount, progress);  // the same progress param as for onScroll - because animation starts from 0
            } else if (mOldReturningIconsCount > returningProgress) {
                doIconsAnimationStep(mReturningIconsLayout, mOldReturningIconsCount, returningProgress, 1 - progress);  // reverse progress param as for onScroll - because animation goes down from 1 to 0
            }
        }
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgressOnScroll(float progress) {
        if (mStatisticsCustomers != null) {
            ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, (int) (255 * progress));
            // Counts grow from zero rather than from the old values, because the scroll reveal
            // always starts from an empty view.
            mAllView.setText("" + Math.round(mStatisticsCustomers.getAll() * progress));
            mNewView.setText(String.format(mNewTemplate, Math.round(mStatisticsCustomers.getNew() * progress)));
            mReturningView.setText(String.format(mReturningTemplate, Math.round(mStatisticsCustomers.getReturning() * progress)));

            int newProgress = mStatisticsCustomers.getNewProgress();
            int returningProgress = mStatisticsCustomers.getReturningProgress();

            // The start count is 0, so the range covers icons 0 to newProgress - 1.
            doIconsAnimationStep(mNewIconsLayout, newProgress, 0, progress);
            doIconsAnimationStep(mReturningIconsLayout, returningProgress, 0, progress);
            mAllLabelView.setScaleY(progress);
        }
    }

    /**
     * Method for progressive change alpha of icons
     *
     * @param layout              layout holding the icons
     * @param iconsCount          number of icons shown at the end of the animation
     * @param oldIconsCount       number of icons shown at the start of the animation
     * @param currProgressPercent animation progress from 0 to 1
     */
    private void doIconsAnimationStep(LinearLayout layout, int iconsCount, int oldIconsCount, float currProgressPercent) {
        // A target of zero clears all ten icons, and the step division below is skipped.
        if (iconsCount == 0) {
            for (int i = 0; i < 10; i++) {
                layout.getChildAt(i).setAlpha(0);
            }
        } else {
            // Each icon in the range gets an equal share of the progress; the callers only pass
            // differing counts, so the divisor is never zero here.
            float step = 1f / (iconsCount - oldIconsCount);
            int i = 1;
            // Icons whose share has fully passed become opaque; for example, 4 icons from 0 at
            // progress 0.6 (step 0.25) makes icons 0 and 1 opaque.
            while (i * step < currProgressPercent) {
                layout.getChildAt(i - 1 + oldIconsCount).setAlpha(1);
                i++;
            }
            // The next icon gets a partial alpha; in the same example icon 2 gets (0.6 - 0.5) /
            // 0.25 = 0.4, and at progress 1 the last icon in the range reaches 1.
            layout.getChildAt(i - 1 + oldIconsCount).setAlpha((currProgressPercent - (i - 1) * step) / step);
            i++;
            // All later icons up to index 9 are cleared; icons below oldIconsCount are never
            // changed by this method.
            while (i + oldIconsCount <= 10) {
                layout.getChildAt(i - 1 + oldIconsCount).setAlpha(0);
                i++;
            }
        }
    }
}
