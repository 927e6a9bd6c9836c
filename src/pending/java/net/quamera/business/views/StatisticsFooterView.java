/*
 * Lays out the statistics footer by inflating its layout into this LinearLayout, passing marketing
 * data to its marketing child and relaying send-report clicks from its send child to one outer
 * listener. Construction always runs init, which inflates, looks up the children and wires them,
 * so every later method assumes those children exist. Each assign may also play a two-stage flip
 * of the team-performance divider, made of two ObjectAnimators chained through an end listener.
 * removeScrollListeners detaches the divider helper and both children.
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
import net.quamera.business.lib.connection.response.business.StatisticsResponse;
import net.quamera.business.lib.data.business.StatisticsReportType;
import net.quamera.business.utils.NotifyOnHalfHelper;

public class StatisticsFooterView extends LinearLayout {
	/*
	 * VIEWS
	 */
	private View mStatisticsFooterTeamPerformanceDivider;
	private StatisticsMarketingView mStatisticsMarketingView;
	private StatisticsSendView mStatisticsSendView;

	/*
	 * UTILS
	 */
	private NotifyOnHalfHelper mTeamPerformanceDividerOnHalfHelper;

	private StatisticsResponse mStatisticsResponse;

	private StatisticsFooterListener mStatisticsFooterListener;

	public interface StatisticsFooterListener {
		public void onSendReportClicked(StatisticsReportType reportType);
	}

	public StatisticsFooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Instance field initializers such as mStatisticsSendListener have already run once super
		// returns, so confViews hands a non-null listener to the send view.
		init();
	}

	public StatisticsFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public StatisticsFooterView(Context context) {
		super(context);

		init();
	}

	private void init() {
		//Inflate view
		LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_footer, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mStatisticsFooterTeamPerformanceDivider = findViewById(R.id.statisticsFooterTeamPerformanceDivider);
		mStatisticsMarketingView = (StatisticsMarketingView) findViewById(R.id.statisticsFooterMarketingView);
		mStatisticsSendView = (StatisticsSendView) findViewById(R.id.statisticsFooterSendView);
	}

	private void confViews() {
		mStatisticsSendView.setStatisticsSendListener(mStatisticsSendListener);

		// The helper is built over the divider, with this view as its second argument; assign only
		// reads its visible part to decide whether to flip.
		mTeamPerformanceDividerOnHalfHelper = new NotifyOnHalfHelper(mStatisticsFooterTeamPerformanceDivider, this, "noMethod");
	}

	/*
	 * DATA
	 */
	public void assign(StatisticsResponse statisticsResponse, boolean isFromStart) {
		mStatisticsResponse = statisticsResponse;

		// Only the marketing section receives data here; the send view is wired once in confViews
		// and gets nothing from the response.
		mStatisticsMarketingView.assign(mStatisticsResponse.getMarketing());

		//If team performance section is visible
		if (mTeamPerformanceDividerOnHalfHelper.getVisiblePart() > 0.0d && isFromStart) {
			// Animate rotating divider
			ObjectAnimator animator = ObjectAnimator.ofFloat(mStatisticsFooterTeamPerformanceDivider, "rotationY", 0.0f, 90.0f);
			// First half of the flip turns the divider from 0 to 90 degrees over 500 ms while
			// accelerating, leaving it edge-on; the listener added next starts the second half.
			// Both a positive visible part and isFromStart are required, so a divider scrolled
			// fully off screen, or a call with isFromStart false, skips the flip.
			animator.setDuration(500);
			animator.setInterpolator(new AccelerateInterpolator());
			animator.addListener(mAnimatorListener);
			animator.start();
		}
	}

	/*
	 * LISTENERS
	 */
	public void setStatisticsFooterListener(StatisticsFooterListener statisticsFooterListener) {
		mStatisticsFooterListener = statisticsFooterListener;
	}

	private StatisticsSendView.StatisticsSendListener mStatisticsSendListener = new StatisticsSendView.StatisticsSendListener() {
		@Override
		public void onSendReportClicked(StatisticsReportType reportType) {
			// Clicks that arrive before setStatisticsFooterListener has been called are dropped.
			if (mStatisticsFooterListener != null) {
				mStatisticsFooterListener.onSendReportClicked(reportType);
			}
		}
	};

	public void removeScrollListeners() {
		// Stops the divider helper first, then asks each child to drop its own scroll listeners.
		mTeamPerformanceDividerOnHalfHelper.stopNotify();

		mStatisticsMarketingView.removeScrollListeners();
		mStatisticsSendView.removeScrollListeners();
	}

	private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// Animate rotating divider
			ObjectAnimator animator = ObjectAnimator.ofFloat(mStatisticsFooterTeamPerformanceDivider, "rotationY", -90.0f, 0.0f);
			// Second half jumps to -90 degrees, the mirror of the edge-on pose, and turns back to
			// 0 over 500 ms while decelerating, so the whole flip takes 1000 ms; no listener is
			// attached, so it ends there.
			animator.setDuration(500);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.start();
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	};
}
