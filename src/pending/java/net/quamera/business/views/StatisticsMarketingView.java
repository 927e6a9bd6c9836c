/*
 * Shows three marketing statistics rows (new, blasts and opinions), each made of a count, an HTML
 * description and a circular icon, inside an inflated layout. Everything starts hidden: background
 * alpha 0, nearly invisible icons, descriptions scaled to zero height and counts of "0". Four
 * NotifyOnHalfHelper instances are given this view and the property names "progress",
 * "newProgress", "blastsProgress" and "opinionsProgress", which match the private setters below
 * that fade, scale and count up each part. assign stores fresh data and, for a row already shown
 * and not animating, counts from the previous value to the new one. removeScrollListeners stops
 * all four helpers.
 */
package net.quamera.business.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.StatisticsMarketing;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NotifyOnHalfHelper;

public class StatisticsMarketingView extends LinearLayout {

    /**
     * Data used in whole view.
     */
    private StatisticsMarketing mStatisticsMarketing;
    /**
     * These hold the counts from the previous assign so that an update can animate from them; they
     * stay 0 until data has been assigned twice.
     */
    private int mOldNew;
    private int mOldBlasts;
    private int mOldOpinions;

    /**
     * Views
     */
    private View mRootView;
    private ProximaView mNewCountView;
    private ProximaView mNewDescriptionView;

    private ProximaView mBlastsCountView;
    private ProximaView mBlastsDescriptionView;

    private ProximaView mOpinionsCountView;
    private ProximaView mOpinionsDescriptionView;

    private ImageView mNewIcon;
    private ImageView mBlastsIcon;
    private ImageView mOpinionsIcon;

    /**
     * Scroll position listeners
     */
    private NotifyOnHalfHelper mNotifyOnHalfHelper;
    private NotifyOnHalfHelper mNewIconNotifyOnHalfHelper;
    private NotifyOnHalfHelper mBlastsIconNotifyOnHalfHelper;
    private NotifyOnHalfHelper mOpinionsIconNotifyOnHalfHelper;

    public StatisticsMarketingView(Context context) {
        super(context);
        init();
    }

    public StatisticsMarketingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatisticsMarketingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this view makes the inflated children its own, which findViewById below
        // relies on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_marketing, this,
                true);
        // findViews must run before confViews, because confViews dereferences every view it found.
        findViews();
        confViews();
    }

    private void findViews() {
        mRootView = findViewById(R.id.root);
        mNewCountView = findViewById(R.id.statisticsMarketingNewCountView);
        mNewDescriptionView = findViewById(R.id.statisticsMarketingNewDescriptionView);
        mBlastsCountView = findViewById(R.id.statisticsMarketingBlastCountView);
        mBlastsDescriptionView = findViewById(R.id.statisticsMarketingBlastDescriptionView);
        mOpinionsCountView = findViewById(R.id.statisticsMarketingOpinionsCountView);
        mOpinionsDescriptionView = findViewById(R.id.statisticsMarketingOpinionsDescriptionView);

        mNewIcon = findViewById(R.id.statisticsMarketingNewIcon);
        mBlastsIcon = findViewById(R.id.statisticsMarketingBlastIcon);
        mOpinionsIcon = findViewById(R.id.statisticsMarketingOpinionsIcon);

    }

    private void confViews() {
        mNewDescriptionView.setText(ContextUtils.fromHtml(getResources().getString(R.string.statistics_marketing_new)));
        mBlastsDescriptionView.setText(ContextUtils.fromHtml(getResources().getString(R.string.statistics_marketing_blasts)));
        mOpinionsDescriptionView.setText(ContextUtils.fromHtml(getResources().getString(R.string.statistics_marketing_opinions)));

        ContextUtils.setAlphaToViewBackgroundDrawable(mRootView, 0);
        // Icons start at 0.01, not zero, alpha.
        mNewIcon.setAlpha(0.01f);
        mBlastsIcon.setAlpha(0.01f);
        mOpinionsIcon.setAlpha(0.01f);

        mNewCountView.setText("0");
        mBlastsCountView.setText("0");
        mOpinionsCountView.setText("0");

        // A pivot of 0 makes the scaleY animation grow each description downward from its top
        // edge.
        mNewDescriptionView.setPivotY(0);
        mBlastsDescriptionView.setPivotY(0);
        mOpinionsDescriptionView.setPivotY(0);

        mNewDescriptionView.setScaleY(0);
        mBlastsDescriptionView.setScaleY(0);
        mOpinionsDescriptionView.setScaleY(0);

        // The helpers are created last, once every view they receive exists.
        mNotifyOnHalfHelper = new NotifyOnHalfHelper(this, this, "progress");
        mNewIconNotifyOnHalfHelper = new NotifyOnHalfHelper(mNewIcon, this, "newProgress");
        mBlastsIconNotifyOnHalfHelper = new NotifyOnHalfHelper(mBlastsIcon, this, "blastsProgress");
        mOpinionsIconNotifyOnHalfHelper = new NotifyOnHalfHelper(mOpinionsIcon, this,
                "opinionsProgress");
    }

    public void assign(StatisticsMarketing statisticsMarketing) {
        // A null argument only clears the data; the texts already displayed stay until a setter
        // runs again.
        if (statisticsMarketing != null) {
            if (mStatisticsMarketing != null) {
                mOldNew = mStatisticsMarketing.getInvited();
                mOldBlasts = mStatisticsMarketing.getSend();
                mOldOpinions = mStatisticsMarketing.getOpinions();
            }
            mStatisticsMarketing = statisticsMarketing;
            // A zero count gets the gray bordered circle and a non-zero count the green circle;
            // the opinions check is written the other way round with the same outcome.
            mNewIcon.setBackgroundResource(
                    mStatisticsMarketing.getInvited() == 0 ? R.drawable.gray_border_circle : R.drawable.green_circle);
            mBlastsIcon.setBackgroundResource(mStatisticsMarketing.getSend() == 0 ? R.drawable.gray_border_circle :
                    R.drawable.green_circle);
            mOpinionsIcon.setBackgroundResource(
                    mStatisticsMarketing.getOpinions() != 0 ? R.drawable.green_circle : R.drawable.gray_border_circle);

            // Only rows already shown are updated here; the other rows pick up the new data later
            // through their setters, which read mStatisticsMarketing.
            checkForDataUpdateIfViewShown(mNewIconNotifyOnHalfHelper, "newProgressOnDataUpdate");
            checkForDataUpdateIfViewShown(mBlastsIconNotifyOnHalfHelper, "blastsProgressOnDataUpdate");
            checkForDataUpdateIfViewShown(mOpinionsIconNotifyOnHalfHelper, "opinionsProgressOnDataUpdate");
        } else {
            mStatisticsMarketing = null;
        }
    }

    public void removeScrollListeners() {
        mNewIconNotifyOnHalfHelper.stopNotify();
        mBlastsIconNotifyOnHalfHelper.stopNotify();
        mOpinionsIconNotifyOnHalfHelper.stopNotify();
        mNotifyOnHalfHelper.stopNotify();
    }

    /**
     * Nothing happens if the row has not been shown or is still animating. Otherwise
     * ObjectAnimator drives the named float property from 0 to 1 over 1000 ms with deceleration.
     */
    private void checkForDataUpdateIfViewShown(NotifyOnHalfHelper notifyOnHalfHelper,
            String propertyOnDataUpdate) {
        if (notifyOnHalfHelper.isViewShowed() && !notifyOnHalfHelper.isAnimationRunning()) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this,
                    propertyOnDataUpdate, 0, 1).setDuration(1000);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
        }
    }

    /*
     * Animated properties
     */
    private void setProgress(float progressValue) {
        // Maps 0-1 to a background alpha of 0-255.
        ContextUtils.setAlphaToViewBackgroundDrawable(mRootView, (int) (255 * progressValue));
    }

    /**
     * For example, 40 invited at progress 0.5 gives "20".
     */
    private void setNewProgress(float progressValue) {
        mNewIcon.setAlpha(progressValue);
        mNewDescriptionView.setScaleY(progressValue);
        if (mStatisticsMarketing != null) {
            mNewCountView.setText("" + Math.round(mStatisticsMarketing.getInvited() * progressValue));
        } else {
            mNewCountView.setText("0");
        }
    }

    private void setNewProgressOnDataUpdate(float progressValue) {
        if (mStatisticsMarketing != null) {
            int newNew = mStatisticsMarketing.getInvited();
            // Interpolates from the old count to the new one: with old 10, new 30 and progress
            // 0.25, it shows 10 + 20·0.25 = 15.
            mNewCountView.setText("" + Math.round(mOldNew + (newNew - mOldNew) * progressValue));
        } else {
            mNewCountView.setText("0");
        }
    }

    /**
     * Same pattern as setNewProgress, using the send count.
     */
    private void setBlastsProgress(float progressValue) {
        mBlastsIcon.setAlpha(progressValue);
        mBlastsDescriptionView.setScaleY(progressValue);
        if (mStatisticsMarketing != null) {
            mBlastsCountView.setText("" + Math.round(mStatisticsMarketing.getSend() * progressValue));
        } else {
            mBlastsCountView.setText("0");
        }
    }

    private void setBlastsProgressOnDataUpdate(float progressValue) {
        if (mStatisticsMarketing != null) {
            int newBlasts = mStatisticsMarketing.getSend();
            // Same interpolation as the new row; a falling count counts down.
            mBlastsCountView.setText("" + Math.round(mOldBlasts + (newBlasts - mOldBlasts) * progressValue));
        } else {
            mBlastsCountView.setText("0");
        }
    }

    /**
     * Same pattern as setNewProgress, using the opinions count.
     */
    private void setOpinionsProgress(float progressValue) {
        mOpinionsIcon.setAlpha(progressValue);
        mOpinionsDescriptionView.setScaleY(progressValue);

        if (mStatisticsMarketing != null) {
            mOpinionsCountView.setText("" + Math.round(mStatisticsMarketing.getOpinions() * progressValue));
        } else {
            mOpinionsCountView.setText("0");
        }
    }

    private void setOpinionsProgressOnDataUpdate(float progressValue) {
        if (mStatisticsMarketing != null) {
            int newOpinions = mStatisticsMarketing.getOpinions();
            // Same interpolation, from mOldOpinions to the current opinions count.
            mOpinionsCountView.setText("" + Math.round(mOldOpinions + (newOpinions - mOldOpinions) * progressValue));
        } else {
            mOpinionsCountView.setText("0");
        }
    }
}
