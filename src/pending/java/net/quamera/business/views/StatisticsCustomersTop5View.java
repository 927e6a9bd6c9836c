/*
 * Shows up to five top customers as rows in a container, plus an empty-selection placeholder when
 * there are none, and animates both. Each row has a NotifyOnHalfHelper named "progress0" to
 * "progress4", matching the setProgressN setters, so scroll progress reaches
 * handleProgressOnScroll. assign drives the "progressNOnDataUpdate" setters through an
 * ObjectAnimator, which reaches handleProgressOnDataUpdate. That path interpolates from the
 * previous top list, kept in mOldTop5Customers, to the new one. The root background fades in with
 * the first row when the helper reports isFromTop() as null or true, and with the last row when it
 * reports false.
 */
package net.quamera.business.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.StatisticsCustomerCompacted;
import net.quamera.business.lib.data.business.StatisticsCustomers;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NotifyOnHalfHelper;

/**
 * View with list of top 5 customers.
 */
public class StatisticsCustomersTop5View extends LinearLayout {

    // params
    private StatisticsCustomers mStatisticsCustomers;  // data to display

    /**
     * Read once in initData from the business details and passed unchanged to every
     * CustomerItemView.assign call.
     */
    private boolean mPosEnabled;
    private Config mConfig;

    /**
     * One helper per container child 0 to 4, built in confViews; the index in this list equals the
     * row index everywhere else in the class.
     */
    private List<NotifyOnHalfHelper> mNotifyOnHalfHelpers;

    private View mRootLayout;
    private LinearLayout mContainer;
    private View mEmptySelectionLayout;
    private View mEmptySelectionView;
    private NotifyOnHalfHelper mEmptySelectionNotifyOnHalfHelper;
    /**
     * The top list that was shown before the latest non-empty assign; handleProgressOnDataUpdate
     * interpolates from its entries to the new ones at the same index.
     */
    private List<StatisticsCustomerCompacted> mOldTop5Customers;

    //-----------------------------------------
    // Constructors and basic init methods
    //-----------------------------------------

    public StatisticsCustomersTop5View(Context context) {
        super(context);

        init();
    }

    public StatisticsCustomersTop5View(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public StatisticsCustomersTop5View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // The layout must be inflated before findViews, and findViews must run before confViews,
        // because confViews reads the container's children and the placeholder views.
        LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_customers_top_5, this, true);
        initData();
        findViews();
        confViews();
    }

    /**
     * Method for data initialisation.
     */
    private void initData() {
        // getBusinessDetails is checked for null first, so a missing business simply leaves POS
        // disabled.
        mPosEnabled = QuameraApplication.getBusinessDetails(getContext()) != null && QuameraApplication.getBusinessDetails(getContext()).isPosEnabled();
    }

    /**
     * Method for views find.
     */
    private void findViews() {
        mRootLayout = findViewById(R.id.root);
        mContainer = (LinearLayout) findViewById(R.id.statisticsCustomersTop5Container);
        mEmptySelectionLayout = findViewById(R.id.statisticsCustomersTop5EmptySelectionLayout);
        mEmptySelectionView = findViewById(R.id.statisticsCustomersTop5EmptySelectionView);
    }

    /**
     * Method for configure views (use when views are empty).
     */
    private void confViews() {
        // notification helpers
        mNotifyOnHalfHelpers = new ArrayList<>();
        // The inflated container must hold at least five children, all CustomerItemView, since
        // indices 0 to 4 are read and cast here and in the animation setters.
        mOldTop5Customers = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mNotifyOnHalfHelpers.add(new NotifyOnHalfHelper(mContainer.getChildAt(i), this, "progress" + i));
        }

        for (int i = 0; i < 5; i++) {
            ((CustomerItemView) mContainer.getChildAt(i)).setAlphaToCustomerFields(0);
        }
        // With the pivot at the top edge, the scale animation grows the placeholder downward from
        // 0 to full height.
        mEmptySelectionView.setPivotY(0);
        mEmptySelectionView.setScaleY(0);
        // Its property name matches setProgressEmptySelection, which fades the root background and
        // scales the placeholder only while no customers are held.
        mEmptySelectionNotifyOnHalfHelper = new NotifyOnHalfHelper(mEmptySelectionLayout, this, "progressEmptySelection");

        // The background starts fully transparent; a scroll setter raises it to 255 as its
        // progress reaches 1.
        ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, 0);
    }


    //-----------------------------------------
    //-----------------------------------------
    // Public methods
    //-----------------------------------------
    //-----------------------------------------

    public void assign(Config config, StatisticsCustomers statisticsCustomers) {
        mConfig = config;
        // Null data, a null list and an empty list are all treated as "no customers": the snapshot
        // and current data are dropped, so later setters skip the rows.
        if (statisticsCustomers == null || statisticsCustomers.getTopCustomers() == null || statisticsCustomers.getTopCustomers().isEmpty()) {
            mOldTop5Customers.clear();
            mStatisticsCustomers = null;

            // hide lists
            mContainer.setVisibility(GONE);
            for (int i = 0; i < 5; i++) {
                mContainer.getChildAt(i).setVisibility(GONE);
                ((CustomerItemView) mContainer.getChildAt(i)).setAlphaToCustomerFields(0);
            }

            // show empty selection placeholder
            if (mEmptySelectionLayout.getVisibility() == GONE) {
                // The placeholder animation runs only when it goes from GONE to VISIBLE, so
                // repeated empty assigns do not restart it.
                mEmptySelectionNotifyOnHalfHelper.setViewShowed(true);
                mEmptySelectionLayout.setVisibility(VISIBLE);
                // The helper is asked again so that an animation it is already running is not
                // overlapped by a second one.
                if (mEmptySelectionNotifyOnHalfHelper.isViewShowed() && !mEmptySelectionNotifyOnHalfHelper.isAnimationRunning()) {
                    ObjectAnimator scalingAnimator = ObjectAnimator.ofFloat(this, "progressEmptySelectionOnDataUpdate", 0, 1);
                    scalingAnimator.setInterpolator(new DecelerateInterpolator());
                    scalingAnimator.setDuration(1000);
                    scalingAnimator.start();
                }

            }

        } else {
            // hide empty selection placeholder
            mEmptySelectionLayout.setVisibility(GONE);
            // Resetting the scale means the next empty assign starts its grow animation from zero.
            mEmptySelectionView.setScaleY(0);
            // show lists
            mContainer.setVisibility(VISIBLE);

            // The snapshot must be taken before mStatisticsCustomers is replaced below; it is a
            // new list, so the new data does not overwrite it.
            if (mStatisticsCustomers != null && mStatisticsCustomers.getTopCustomers() != null) {
                mOldTop5Customers = new ArrayList<>(mStatisticsCustomers.getTopCustomers());
            } else {
                mOldTop5Customers.clear();
            }

            // For example, with three customers rows 0 to 2 are shown and animated, while rows 3
            // and 4 are hidden and their fields made transparent.
            for (int i = 0; i < 5; i++) {
                if (i < statisticsCustomers.getTopCustomers().size()) {
                    // show element if hidden
                    if (mContainer.getChildAt(i).getVisibility() == GONE) {
                        mContainer.getChildAt(i).setVisibility(VISIBLE);
                        // A row that was hidden counts as shown again once it is made visible, so
                        // the check below animates it at once.
                        mNotifyOnHalfHelpers.get(i).setViewShowed(true);
                    }
                    // check if it's time to run animation
                    if (mNotifyOnHalfHelpers.get(i).isViewShowed() && !mNotifyOnHalfHelpers.get(i).isAnimationRunning()) {
                        // The name resolves to setProgress0OnDataUpdate to
                        // setProgress4OnDataUpdate; the animation runs from 0 to 1 over one
                        // second, slowing toward the end.
                        ObjectAnimator scalingAnimator = ObjectAnimator.ofFloat(this, "progress" + i + "OnDataUpdate", 0, 1);
                        scalingAnimator.setInterpolator(new DecelerateInterpolator());
                        scalingAnimator.setDuration(1000);
                        scalingAnimator.start();
                    }
                } else {
                    // hide unnecessary elements
                    mContainer.getChildAt(i).setVisibility(GONE);
                    ((CustomerItemView) mContainer.getChildAt(i)).setAlphaToCustomerFields(0);
                }
            }

            // Stored last, after the snapshot and the row loop.
            mStatisticsCustomers = statisticsCustomers;
        }
    }

    /**
     * Stops all six helpers: the placeholder's and the five row helpers.
     */
    public void removeScrollListeners() {
        mEmptySelectionNotifyOnHalfHelper.stopNotify();
        for (NotifyOnHalfHelper notifyOnHalfHelper : mNotifyOnHalfHelpers) {
            notifyOnHalfHelper.stopNotify();
        }
    }


    //-----------------------------------------
    //-----------------------------------------
    // Custom getters and setters used for animation
    //-----------------------------------------
    //-----------------------------------------

    @SuppressWarnings("unused")  // used for animation
    public void setProgressEmptySelection(float progress) {
        // This guard lets a scroll-driven call arrive after data has loaded without touching the
        // background or the hidden placeholder.
        if (mStatisticsCustomers == null || mStatisticsCustomers.getTopCustomers() == null || mStatisticsCustomers.getTopCustomers().size() == 0) {
            // Progress 0.5 gives alpha (int) 127.5 = 127.
            ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, (int) (255 * progress));
            mEmptySelectionView.setScaleY(progress);
        }
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgressEmptySelectionOnDataUpdate(float progress) {
        // Unlike the scroll setter, only the placeholder scale changes here; the background alpha
        // is left as it is.
        if (mStatisticsCustomers == null || mStatisticsCustomers.getTopCustomers() == null || mStatisticsCustomers.getTopCustomers().size() == 0) {
            mEmptySelectionView.setScaleY(progress);
        }
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgress0(float progress) {
        handleProgressOnScroll(progress, 0);
        // Row 0 fades the background when entering from the top or when the direction is unknown;
        // the last row handles the from-bottom case in handleProgressOnScroll, and with one
        // customer row 0 covers both.
        if (mStatisticsCustomers != null && mStatisticsCustomers.getTopCustomers() != null && mStatisticsCustomers.getTopCustomers().size() > 0) {
            // first element
            if (mNotifyOnHalfHelpers.get(0).isFromTop() == null || mNotifyOnHalfHelpers.get(0).isFromTop() == true) {
                ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, (int) (255 * progress));
            }
        }
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgress0OnDataUpdate(float progress) {
        handleProgressOnDataUpdate(progress, 0);
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgress1(float progress) {
        handleProgressOnScroll(progress, 1);
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgress1OnDataUpdate(float progress) {
        handleProgressOnDataUpdate(progress, 1);
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgress2(float progress) {
        handleProgressOnScroll(progress, 2);
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgress2OnDataUpdate(float progress) {
        handleProgressOnDataUpdate(progress, 2);
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgress3(float progress) {
        handleProgressOnScroll(progress, 3);
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgress3OnDataUpdate(float progress) {
        handleProgressOnDataUpdate(progress, 3);
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgress4(float progress) {
        handleProgressOnScroll(progress, 4);
    }

    @SuppressWarnings("unused")  // used for animation
    public void setProgress4OnDataUpdate(float progress) {
        handleProgressOnDataUpdate(progress, 4);
    }


    //-----------------------------------------
    //-----------------------------------------
    // Helper methods
    //-----------------------------------------
    //-----------------------------------------

    /**
     * Method for handle progress change on scroll animation.
     *
     * @param progress animation progress from 0 to 1
     * @param index    index of the customer item
     */
    private void handleProgressOnScroll(float progress, int index) {
        // Rows beyond the current list size are skipped, so a helper firing for a hidden row does
        // nothing.
        if (mStatisticsCustomers != null && mStatisticsCustomers.getTopCustomers() != null && mStatisticsCustomers.getTopCustomers().size() > index) {
            CustomerItemView customerItemView = (CustomerItemView) mContainer.getChildAt(index);
            // The value and alpha both grow from 0 with progress; for example, a top value of 200
            // at progress 0.25 shows 50 at alpha 0.25. The fifth argument is true for every row
            // but the last one shown.
            customerItemView.assign(mConfig, mStatisticsCustomers.getTopCustomers().get(index), mStatisticsCustomers.getTopCustomers().get(index).getTopValue() * progress, progress, (mStatisticsCustomers.getTopCustomers().size() != index + 1), mPosEnabled);
            // Only the last shown row fades the background when the helper reports isFromTop() as
            // false.
            if (mStatisticsCustomers.getTopCustomers().size() == index + 1 && mNotifyOnHalfHelpers.get(index).isFromTop() != null && mNotifyOnHalfHelpers.get(index).isFromTop() == false) {
                ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, (int) (255 * progress));
            }
        }
    }

    /**
     * Method for handle progress change on data update (value change) animation.
     *
     * @param progress animation progress from 0 to 1
     * @param index    index of the customer item
     */
    private void handleProgressOnDataUpdate(float progress, int index) {
        if (mStatisticsCustomers != null && mStatisticsCustomers.getTopCustomers() != null && mStatisticsCustomers.getTopCustomers().size() > index) {
            CustomerItemView customerItemView = (CustomerItemView) mContainer.getChildAt(index);
            // The new row at the same index is compared with the snapshot entry at that index.
            StatisticsCustomerCompacted newCustomer = (StatisticsCustomerCompacted) mStatisticsCustomers.getTopCustomers().get(index);
            if (mOldTop5Customers != null && mOldTop5Customers.size() > index) {
                StatisticsCustomerCompacted oldCustomer = mOldTop5Customers.get(index);
                // The value moves linearly from old to new; for example, old 100, new 200 at
                // progress 0.25 gives 125.
                double value = oldCustomer.getTopValue() + (newCustomer.getTopValue() - oldCustomer.getTopValue()) * progress;
                // The same customer id keeps the row fully opaque and only the value changes; a
                // null old id always takes the cross-fade branch.
                if (oldCustomer.getId() != null && oldCustomer.getId().equals(newCustomer.getId())) {
                    customerItemView.assign(mConfig, newCustomer, value, 1f, (mStatisticsCustomers.getTopCustomers().size() != index + 1), mPosEnabled);
                } else {
                    // A different customer cross-fades: at progress 0.25 the old customer shows at
                    // alpha 0.5, at 0.75 the new one shows at alpha 0.5, and the swap happens at
                    // 0.5.
                    if (progress < 0.5) {
                        customerItemView.assign(mConfig, oldCustomer, value, 1f - progress * 2f, (mStatisticsCustomers.getTopCustomers().size() != index + 1), mPosEnabled);
                    } else {
                        customerItemView.assign(mConfig, newCustomer, value, progress * 2f - 1f, (mStatisticsCustomers.getTopCustomers().size() != index + 1), mPosEnabled);
                    }
                }
            } else {
                // With no old entry at this index, the row grows from 0 as in the scroll case.
                customerItemView.assign(mConfig, newCustomer, newCustomer.getTopValue() * progress, progress, !(mStatisticsCustomers.getTopCustomers().size() == index + 1), mPosEnabled);
            }
        }
    }
}
