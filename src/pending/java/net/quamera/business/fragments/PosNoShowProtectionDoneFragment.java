/*
 * Shows a confirmation screen after no-show protection was set, built on the animated progress
 * wheel of ProgressWheelFragment. configure reads the fee type, hides the main text and turns the
 * OK button into a back request. The mCanLeaveOnBack flag controls leaving. It becomes true after
 * 500 ms or when the repeat animation ends. Until then the animation keeps looping and back
 * presses are ignored. smoothChangeViews shows the done hint for the fee type once leaving is
 * allowed, and otherwise shows a red wheel with a failed icon.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;

public class PosNoShowProtectionDoneFragment extends ProgressWheelFragment {

	private PosNoShowProtectionFeeType mNoShowProtectionFeeType;

	public static PosNoShowProtectionDoneFragment newInstance(PosNoShowProtectionFeeType noShowProtectionFeeType) {
		PosNoShowProtectionDoneFragment f = new PosNoShowProtectionDoneFragment();
		// request code of the no-show protection done screen
		f.setTargetFragment(null, 247);
		Bundle args = new Bundle();
		args.putSerializable("type", noShowProtectionFeeType);
		f.setArguments(args);
		return f;
	}

	private void initData() {
		mNoShowProtectionFeeType = (PosNoShowProtectionFeeType) getArguments().getSerializable("type");
	}

	@Override
	public boolean onBackRequested() {
		// Before the flag is set, a back press or OK tap does nothing. This keeps the user on the
		// screen while the wheel is still animating.
		if (mCanLeaveOnBack) {
			// result code telling that no-show protection was set
			getViewManager().onCloseWithResult(this, 101, null);
		}
		// Returns false in both branches, whether or not the screen closed.
		return false;
	}

	@Override
	protected void configure() {
		initData();

		mMainTextView.setVisibility(View.GONE);

		mMainButton.setVisibility(View.VISIBLE);
		mMainButton.setText(R.string.ok);
		mMainButton.setOnClickListener(view -> onBackRequested());

		// Enables leaving after 500 ms even if the animation has not reported its end yet.
		new Handler().postDelayed(() -> {
			mCanLeaveOnBack = true;
		}, 500);
	}

	@Override
	protected Integer getInsideIconToShow() {
		return null;
	}

	@Override
	protected boolean shouldStartAnimation() {
		return true;
	}

	@Override
	protected boolean shouldSmoothFadeOutProgressWheel() {
		return false;
	}

	@Override
	protected boolean shouldRepeatAnimation() {
		// Looping continues only while leaving is disabled. Once the flag turns true, the next
		// check ends the loop.
		return !mCanLeaveOnBack;
	}

	@Override
	protected void onRepeatAnimationEnd() {
		mCanLeaveOnBack = true;
	}

	@Override
	protected void smoothChangeViews() {
		mBottomLayout.setVisibility(View.VISIBLE);
		mHintView.setVisibility(View.VISIBLE);
		// Which branch is taken depends on when this runs relative to the flag. If the flag is
		// still false, the failure styling is shown instead of a done text.
		if (mCanLeaveOnBack) {
			// A null fee type is not CANCELLATION_FEE, so it gets the prepayment text.
			if (PosNoShowProtectionFeeType.CANCELLATION_FEE.equals(mNoShowProtectionFeeType)) {
				mHintView.setText(R.string.pos_no_show_protection_cancellation_fee_done);
			} else {
				mHintView.setText(R.string.pos_no_show_protection_prepayment_done);
			}
		} else {
			mProgressWheel.setBarColor(ContextCompat.getColor(getContextActivity(), R.color.red_background));
			mInsideIcon.setImageResource(R.drawable.status_failed);
		}
	}
}
