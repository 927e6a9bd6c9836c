/*
 * Shows one team-performance row: a staffer's photo and name, a progress bar, and a number or a
 * price, animating whenever new details arrive. assign remembers the previous details and picks
 * one of three paths. It either flips the root layout and then fills the bar from zero, refreshes
 * photo and name instantly, or crossfades while the bar and value blend from the old details to
 * the new ones. The ObjectAnimator property names "progress" and "progressOnDataChange" match the
 * private setters setProgress and setProgressOnDataChange, which read the shared pair of old and
 * current details.
 */
package net.quamera.business.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.BookingResource;
import net.quamera.business.lib.data.business.StatisticsTeamPerformanceDetails;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.NotifyOnHalfHelper;
import net.quamera.business.utils.TextUtils;

public class StatisticsItemView extends LinearLayout {
	/*
	 * VIEWS
	 */
	private ProximaView mNameView;
	private RoundImageView mPhotoView;
	private ProgressBar mProgressBar;
	private ProximaView mValueView;

	/*
	 * UTILS
	 */
	private View mRootLayout;
	private NotifyOnHalfHelper mNotifyOnHalfHelper;
	private StatisticsTeamPerformanceDetails mTeamPerformanceDetails;
	/**
	 * Details from the previous non-null assign, used as the starting point of the crossfade
	 * blend; null until the second non-null assign.
	 */
	private StatisticsTeamPerformanceDetails mOldTeamPerformanceDetails;
	/**
	 * Set on each non-null assign: true formats the value through translatePrice, false prints the
	 * rounded number.
	 */
	private boolean mIsPrice;
	private View mTopDivider;
	private Config mConfig;

	public StatisticsItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public StatisticsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public StatisticsItemView(Context context) {
		super(context);

		init();
	}

	private void init() {
		//Inflate view
		LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_item, this, true);

		findViews();
		confViews();
	}

	private void findViews() {
		mRootLayout = findViewById(R.id.root);
		mTopDivider = findViewById(R.id.statisticsItemTopDivider);
		mNameView = (ProximaView) findViewById(R.id.statisticsItemNameView);
		mPhotoView = (RoundImageView) findViewById(R.id.statisticsItemPhotoView);
		mProgressBar = (ProgressBar) findViewById(R.id.statisticsItemProgressBar);
		mValueView = (ProximaView) findViewById(R.id.statisticsItemValueView);
	}

	private void confViews() {
		// The helper watches this whole row; its "progress" argument matches setProgress.
		mNotifyOnHalfHelper = new NotifyOnHalfHelper(this, this, "progress");
		// Name and photo start nearly or fully transparent; setProgress later raises both alphas
		// with its ratio.
		mNameView.setAlpha(0);
		mPhotoView.setAlpha(0.01f);
	}

	/*
	 * DATA
	 */
	public void assign(Config config, StatisticsTeamPerformanceDetails teamPerformanceDetails, boolean isPrice, boolean hideTopDivider, boolean animate) {
		mConfig = config;
		// A null argument is ignored apart from the config, which is still replaced; details,
		// divider and display keep their previous state.
		if (teamPerformanceDetails != null) {
			// Saved before reassigning so the setters can blend from these old values.
			mOldTeamPerformanceDetails = mTeamPerformanceDetails;

			mTeamPerformanceDetails = teamPerformanceDetails;
			mIsPrice = isPrice;

			mTopDivider.setVisibility(hideTopDivider ? View.GONE : View.VISIBLE);

			// Flip path: requires part of the row on screen and animate true. The root turns from
			// 0 to 90 degrees in 500 ms while accelerating; mAnimatorListener completes the flip
			// and starts the fill.
			if (mNotifyOnHalfHelper.getVisiblePart() > 0.0d && animate) {
				// Animate rotating biggest main layout
				ObjectAnimator animator = ObjectAnimator.ofFloat(mRootLayout, "rotationY", 0.0f, 90.0f);
				animator.setDuration(500);
				animator.setInterpolator(new AccelerateInterpolator());
				animator.addListener(mAnimatorListener);
				animator.start();
			} else if (mOldTeamPerformanceDetails != null && mOldTeamPerformanceDetails.getStaffer() != null && mTeamPerformanceDetails.getStaffer() != null
					&& mOldTeamPerformanceDetails.getStaffer().getId().equals(mTeamPerformanceDetails.getStaffer().getId())
					&& mOldTeamPerformanceDetails.getValue() == mTeamPerformanceDetails.getValue() && mOldTeamPerformanceDetails.getProgress() == mTeamPerformanceDetails.getProgress()
					|| !mNotifyOnHalfHelper.isViewShowed() || mNotifyOnHalfHelper.isAnimationRunning()) {
				// Reached when the old and new staffer share id, value and progress, when the
				// helper reports the row not shown, or when its animation is running. Since &&
				// binds tighter than ||, any one of these three alternatives is enough. Only photo
				// and name are refreshed, without animation, so the bar and value keep what they
				// showed.
				updateStaffer(mTeamPerformanceDetails.getStaffer());
			} else {
				// Crossfade path: drives progressOnDataChange from 0 to 1 over 1000 ms with
				// deceleration.
				ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progressOnDataChange", 0.0f, 1.0f);
				animator.setDuration(1000);
				animator.setInterpolator(new DecelerateInterpolator());
				animator.start();

				// Posts the staffer swap 500 ms later, half the animation's duration, so the new
				// photo and name arrive while the crossfade runs. new Handler() binds to the
				// calling thread's Looper, so assign must run on a thread that has one, such as
				// the main thread.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						updateStaffer(mTeamPerformanceDetails.getStaffer());
					}
				}, 500);
			}
		}
	}

	/*
	 * PRIVATE METHODS
	 */
	private void updateStaffer(BookingResource staffer) {
		// A null staffer leaves photo and name untouched; a null or empty photo URL falls back to
		// the default drawable.
		if (staffer != null) {
			//Set photo
			if (!StringUtils.isNullOrEmpty(staffer.getPhotoUrl())) {
				mPhotoView.setImage(staffer.getPhotoUrl());
			} else {
				mPhotoView.setImageResource(R.drawable.photo_default);
			}

			//Set name
			mNameView.setText(staffer.getName());
		}
	}

	/*
	 * LISTENERS
	 */
	public void removeScrollListeners() {
		mNotifyOnHalfHelper.stopNotify();
	}

	private void setProgressOnDataChange(float showRatio) {
		if (mTeamPerformanceDetails != null) {
			if (mOldTeamPerformanceDetails != null && mOldTeamPerformanceDetails.getStaffer() != null) {
				// Alpha falls from 1 to 0 over the first half and rises back to 1 over the second;
				// showRatio 0.25 and 0.75 both give 0.5, and 0.5 gives 0.
				if (showRatio < 0.5) {
					mNameView.setAlpha(1.0f - 2.0f * showRatio);
					mPhotoView.setAlpha(1.0f - 2.0f * showRatio);
				} else {
					mNameView.setAlpha(2.0f * showRatio - 1.0f);
					mPhotoView.setAlpha(2.0f * showRatio - 1.0f);
				}

				// Linear blend from old to new progress: old 40, new 80 and showRatio 0.5 give 60.
				mProgressBar.setProgress(Math.round(mOldTeamPerformanceDetails.getProgress() + (mTeamPerformanceDetails.getProgress() - mOldTeamPerformanceDetails.getProgress()) * showRatio));

				// The value blends the same way and is rounded before display; as a price, old
				// 100, new 150 and showRatio 0.5 pass 125.0 to translatePrice.
				if (mIsPrice) {
					mValueView.setText(TextUtils.translatePrice(mConfig, (double) Math.round(mOldTeamPerformanceDetails.getValue() + (mTeamPerformanceDetails.getValue() - mOldTeamPerformanceDetails.getValue()) * showRatio), true));
				} else {
					mValueView.setText("" + Math.round(mOldTeamPerformanceDetails.getValue() + (mTeamPerformanceDetails.getValue() - mOldTeamPerformanceDetails.getValue()) * showRatio));
				}
			} else {
				// With no previous staffer there is nothing to blend from, so the row fills from
				// zero instead.
				setProgress(showRatio);
			}
		}
	}

	/**
	 * Fills from zero: both alphas equal showRatio, and the bar and value scale by it, so progress
	 * 80 at 0.25 shows 20, and value 37 at 0.5 shows 19, because Math.round rounds 18.5 up.
	 */
	private void setProgress(float showRatio) {
		if (mTeamPerformanceDetails != null) {
			mNameView.setAlpha(showRatio);
			mPhotoView.setAlpha(showRatio);

			mProgressBar.setProgress(Math.round(mTeamPerformanceDetails.getProgress() * showRatio));

			if (mIsPrice) {
				mValueView.setText(TextUtils.translatePrice(mConfig, (double) Math.round(mTeamPerformanceDetails.getValue() * showRatio), true));
			} else {
				mValueView.setText("" + Math.round(mTeamPerformanceDetails.getValue() * showRatio));
			}
		}
	}

	private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// Runs when the root is edge-on at 90 degrees, so the new photo and name are set while
			// out of sight; mTeamPerformanceDetails is non-null here because the flip starts only
			// after a non-null assign.
			updateStaffer(mTeamPerformanceDetails.getStaffer());

			// Animate rotating root layout back
			ObjectAnimator animator = ObjectAnimator.ofFloat(mRootLayout, "rotationY", -90.0f, 0.0f);
			// Turning from -90 back to 0 in 500 ms completes the flip.
			animator.setDuration(500);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.start();

			// Animate progress
			animator = ObjectAnimator.ofFloat(StatisticsItemView.this, "progress", 0.0f, 1.0f);
			// In parallel, "progress" runs from 0 to 1 over 1000 ms, filling bar and value from
			// zero rather than from the old details.
			animator.setDuration(1000);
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
