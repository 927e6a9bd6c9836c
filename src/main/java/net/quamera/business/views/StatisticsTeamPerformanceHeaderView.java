/*
 * Shows the label of a StatisticsTeamPerformance as a tappable type selector, or an
 * empty-selection layout when it carries no data. assign either swaps the label at once or runs a
 * two-stage flip around the Y axis, and the flip's end listener writes the text while the header
 * is edge-on. A NotifyOnHalfHelper bound to this view under the property "progress" pairs with
 * setProgress, which grows the empty-selection view from its top edge.
 */
package net.quamera.business.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.StatisticsTeamPerformance;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.NotifyOnHalfHelper;

public class StatisticsTeamPerformanceHeaderView extends LinearLayout {
    private ProximaView mTypeView;
    private View mEmptySelectionView;
    private View mEmptySelectionLayout;

    /**
     * Created in confviews with this view as both the watched view and the target. assign reads
     * its visible part to decide whether to animate.
     */
    private NotifyOnHalfHelper mNotifyOnHalfHelper;

    private View mRootLayout;

    private StatisticsTeamPerformance mStatisticsTeamPerformance;

    private StatisticsTeamPerformanceHeaderListener mStatisticsTeamPerformanceHeaderListener;

    public interface StatisticsTeamPerformanceHeaderListener {
        void onTypeClicked();
    }

    /**
     * The type view is marked selected only when a listener exists, so a tap with no listener
     * leaves it unselected. assign clears the mark again.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mStatisticsTeamPerformanceHeaderListener != null) {
                mTypeView.setSelected(true);
                mStatisticsTeamPerformanceHeaderListener.onTypeClicked();
            }
        }
    };

    public StatisticsTeamPerformanceHeaderView(Context context) {
        super(context);
        init();
    }

    public StatisticsTeamPerformanceHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatisticsTeamPerformanceHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_team_performance_header, this, true);

        findViews();
        confviews();
    }

    private void findViews() {
        mRootLayout = findViewById(R.id.root);

        mTypeView = findViewById(R.id.statisticsTeamPerformanceHeaderTypeView);
        mEmptySelectionView = findViewById(R.id.statisticsTeamPerformanceHeaderEmptySelectionView);
        mEmptySelectionLayout = findViewById(R.id.statisticsTeamPerformanceHeaderEmptySelectionLayout);
    }

    private void confviews() {
        mTypeView.setOnClickListener(mOnClickListener);

        mNotifyOnHalfHelper = new NotifyOnHalfHelper(this, this, "progress");
        // A top pivot with zero scale hides the empty-selection view, so setProgress can grow it
        // downward from its top edge. Progress 0.5 shows it at half height, anchored at the top.
        mEmptySelectionView.setPivotY(0);
        mEmptySelectionView.setScaleY(0);
    }

    /**
     * Requires a non-null statisticsTeamPerformance, since its data and label are read without a
     * check. The instance is kept so the flip's end listener can read the label later.
     */
    public void assign(StatisticsTeamPerformance statisticsTeamPerformance, boolean animate) {
        mStatisticsTeamPerformance = statisticsTeamPerformance;
        mTypeView.setSelected(false);

        // Null data and an empty list both count as empty: the empty-selection layout shows and
        // the type view is removed from layout.
        if (statisticsTeamPerformance.getData() != null && !statisticsTeamPerformance.getData().isEmpty()) {
            mEmptySelectionLayout.setVisibility(GONE);
            mTypeView.setVisibility(VISIBLE);
        } else {
            mEmptySelectionLayout.setVisibility(VISIBLE);
            mTypeView.setVisibility(GONE);
        }

        // Flip the header out; the label is swapped and flipped back in when this ends
        if (mNotifyOnHalfHelper.getVisiblePart() > 0 && animate) {
            // First half of the flip turns 0 to 90 degrees over 500 ms while speeding up, so the
            // header ends edge-on and the text change stays hidden. Each call starts a new
            // animator that shares mAnimatorListener.
            ObjectAnimator flip = ObjectAnimator.ofFloat(mRootLayout, "rotationY", 0, 90f);
            flip.setDuration(500);
            flip.setInterpolator(new AccelerateInterpolator());
            flip.addListener(mAnimatorListener);
            flip.start();
        } else {
            // Without animation, or while the helper reports no visible part, the label changes at
            // once.
            mTypeView.setText(statisticsTeamPerformance.getLabel());
        }
    }

    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Reads the field rather than a captured value, so if assign ran again during the
            // flip, the newest label is the one shown.
            mTypeView.setText(mStatisticsTeamPerformance.getLabel());

            // The second half starts at -90 so the header turns in from the opposite edge and
            // slows to rest at 0. The whole swap takes 1000 ms.
            ObjectAnimator flip = ObjectAnimator.ofFloat(mRootLayout, "rotationY", -90f, 0f);
            flip.setDuration(500);
            flip.setInterpolator(new DecelerateInterpolator());
            flip.start();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    public void setStatisticsTeamPerformanceHeaderListener(StatisticsTeamPerformanceHeaderListener statisticsTeamPerformanceHeaderListener) {
        mStatisticsTeamPerformanceHeaderListener = statisticsTeamPerformanceHeaderListener;
    }

    public void removeScrollListeners() {
        mNotifyOnHalfHelper.stopNotify();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setProgress(float progress) {
        // This setter has no caller in this class; its name pairs with the "progress" property
        // handed to mNotifyOnHalfHelper. Whatever direction the helper reports, including none, it
        // sets the empty-selection view's height scale to progress: 0 is hidden and 1 is full
        // height.
        if (mNotifyOnHalfHelper.isFromTop() == null || mNotifyOnHalfHelper.isFromTop()) {
            mEmptySelectionView.setScaleY(progress);
        } else if (!mNotifyOnHalfHelper.isFromTop()) {
            mEmptySelectionView.setScaleY(progress);
        }
    }

}
