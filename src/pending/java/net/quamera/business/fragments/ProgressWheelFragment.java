/*
 * Shows a progress wheel screen whose text, buttons and final icon come from a subclass through
 * abstract hooks. onCreateView inflates the layout, binds the shared view fields, lets configure()
 * set them up, and then, if shouldStartAnimation() agrees, starts a repeating wheel animation. At
 * the end of each cycle the subclass is asked whether to keep spinning. When it says no, the wheel
 * is filled, the main text fades out and back in while smoothChangeViews() swaps content at the
 * midpoint, and onRepeatAnimationEnd() and getInsideIconToShow() finish the sequence. When system
 * animators are off, a Handler timer polls at the same interval and applies the final state at
 * once.
 */
package net.quamera.business.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.utils.ValueAnimatorCompat;
import net.quamera.business.views.ProgressWheel;

public abstract class ProgressWheelFragment extends BaseFragment {

    protected View mBottomLayout;
    protected TextView mHintView;
    protected TextView mMainTextView;
    protected ImageView mInsideIcon;
    protected ProgressWheel mProgressWheel;
    protected TextView mExtraTextView;
    protected TextView mMainButton;
    protected TextView mExtraButton;
    /**
     * Returned as is by onBackRequested; stays false until a subclass sets it.
     */
    protected boolean mCanLeaveOnBack;
    /**
     * Drives the final cross-fade with values running 1 to 0 to 1, so the main text (and the
     * wheel, if the subclass asks) dims out and comes back. It also makes the inside icon visible
     * on every frame, undoing the GONE set when the wheel started.
     */
    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        private float mProgress;

        public void onAnimationUpdate(ValueAnimator animator) {
            mProgress = (float) animator.getAnimatedValue();

            if (shouldSmoothFadeOutProgressWheel()) {
                mProgressWheel.setAlpha(mProgress);
            }
            mMainTextView.setAlpha(mProgress);
            mInsideIcon.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Created only in the animators-disabled path, and kept so onDestroyView can cancel its
     * self-reposting runnable.
     */
    private Handler mHandler;

    @Override
    public boolean onBackRequested() {
        return mCanLeaveOnBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_progress_wheel, container, false);

        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, which stops the polling
            // loop once the view is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    private void initViews(View rootView) {
        // Views are bound before configure() so the subclass can use the protected fields, and the
        // animation starts only after configuration.
        findViews(rootView);
        configure();

        if (shouldStartAnimation()) {
            startProgressWheelAnimation();
        }
    }

    private void findViews(View rootView) {
        mInsideIcon = (ImageView) rootView.findViewById(R.id.insideIcon);
        mProgressWheel = (ProgressWheel) rootView.findViewById(R.id.progressWheel);
        mMainTextView = (TextView) rootView.findViewById(R.id.mainText);
        mExtraTextView = (TextView) rootView.findViewById(R.id.extraText);
        mHintView = (TextView) rootView.findViewById(R.id.hintView);
        mBottomLayout = rootView.findViewById(R.id.bottomLayout);
        mMainButton = (TextView) rootView.findViewById(R.id.mainButton);
        mExtraButton = (TextView) rootView.findViewById(R.id.extraButton);
    }


    private void startProgressWheelAnimation() {
        // Hidden while the wheel spins and shown again when the final state is applied.
        mInsideIcon.setVisibility(View.GONE);

        // When this reports false, the else branch uses a Handler timer instead of a
        // ValueAnimator.
        if (ValueAnimatorCompat.areAnimatorsEnabled(getContextActivity())) {
            // Animate progress wheel rotation
            ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
            // Runs indefinitely; onAnimationRepeat below is consulted on each cycle and returns
            // false to end it.
            va.setRepeatCount(ValueAnimator.INFINITE);
            va.setInterpolator(new AccelerateDecelerateInterpolator());
            // The same resource is used as the polling interval in the timer fallback, so both
            // paths check shouldRepeatAnimation at the same pace.
            int animationDuration = getContextResources().getInteger(R.integer.progress_wheel_dialog_animation_duration);
            va.setDuration(animationDuration);

            mProgressWheel.startAnimation(va, new ProgressWheel.ProgressWheelAnimationListener() {
                @Override
                public void onAnimationEnd() {
                    // do nothing;
                }

                @Override
                public boolean onAnimationRepeat() {
                    if (shouldRepeatAnimation()) {
                        return true;
                    } else {
                        // Set whole wheel
                        if (mProgressWheel != null) {
                            mProgressWheel.setProgress(1f);
                        }

                        // Fade out progress wheel
                        ValueAnimator va = ValueAnimator.ofFloat(1f, 0f, 1f);
                        va.setInterpolator(new AccelerateDecelerateInterpolator());
                        va.addUpdateListener(mAnimatorUpdateListener);
                        int animDuration = getContextResources().getInteger(R.integer.progress_wheel_dialog_smooth_views_change_duration);
                        va.setDuration(animDuration);
                        va.start();

                        // Change views
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                smoothChangeViews();
                            }
                        }, animDuration / 2);

                        // Runs right away, before the delayed view swap.
                        onRepeatAnimationEnd();

                        Integer iconResId = getInsideIconToShow();
                        // A null id leaves the current icon in place.
                        if (iconResId != null) {
                            mInsideIcon.setImageResource(iconResId);
                        }

                        return false;
                    }
                }
            });
        } else {
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldRepeatAnimation()) {
                        // Re-posts itself every cycle until shouldRepeatAnimation returns false.
                        mHandler.postDelayed(this, getContextResources().getInteger(R.integer.progress_wheel_dialog_animation_duration));
                    } else {
                        // Without an animator the end state is applied directly, with full alpha
                        // and no fade.
                        mProgressWheel.setProgress(1f);
                        mInsideIcon.setVisibility(View.VISIBLE);
                        mMainTextView.setAlpha(1f);

                        if (shouldSmoothFadeOutProgressWheel()) {
                            mProgressWheel.setAlpha(1f);
                        }

                        // Change views
                        smoothChangeViews();

                        // Unlike the animated path, here smoothChangeViews has already run before
                        // this call.
                        onRepeatAnimationEnd();

                        Integer iconResId = getInsideIconToShow();
                        if (iconResId != null) {
                            mInsideIcon.setImageResource(iconResId);
                        }
                    }
                }
            }, getContextResources().getInteger(R.integer.progress_wheel_dialog_animation_duration));
        }
    }


    /**
     * Called once, after views are bound and before the animation decision.
     */
    protected abstract void configure();

    /**
     * Called while the text is faded out, or at once when animators are disabled.
     */
    protected abstract void smoothChangeViews();

    /**
     * Polled once per wheel cycle; returning false starts the finishing sequence.
     */
    protected abstract boolean shouldRepeatAnimation();

    protected abstract void onRepeatAnimationEnd();

    /**
     * Return null to keep the icon already set.
     */
    protected abstract Integer getInsideIconToShow();

    /**
     * Decides whether the wheel's alpha follows the fade along with the main text.
     */
    protected abstract boolean shouldSmoothFadeOutProgressWheel();

    /**
     * Checked only once, in initViews.
     */
    protected abstract boolean shouldStartAnimation();
}
