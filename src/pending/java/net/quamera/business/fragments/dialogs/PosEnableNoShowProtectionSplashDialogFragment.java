/*
 * Shows a full-height splash asking the user to turn on a protection feature after either a
 * no-show or a late cancellation, depending on a boolean argument. newInstance stores that flag
 * and a cancellation date in the arguments, and createDialogView reads them back. It then builds
 * an anonymous DialogView whose findViews fills the title, description, image and two labels for
 * the chosen case and logs a shown event. The layout's own continue and cancel views replace the
 * standard buttons, which are hidden, so the standard close and button callbacks stay empty.
 * Continue closes with RESULT_OK and cancel closes without a result code, each after logging a
 * click event for the same case.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.views.dialogs.DialogView;

public class PosEnableNoShowProtectionSplashDialogFragment extends BaseBlurDialogFragment {

	/**
	 * Argument keys, written in newInstance and read in createDialogView, so each key must match
	 * on both sides.
	 */
	private static final String EXTRA_FOR_NO_SHOW = "for_no_show";
	private static final String EXTRA_CANCEL_DATE = "cancel_date";


	private ImageView mImageView;

	private ProximaView mTitleView;

	private ProximaView mDescriptionView;

	private ProximaView mStartUsingView;

	private ProximaView mReduceView;

	private View mContinueButton;

	private View mCancelButton;


	public static PosEnableNoShowProtectionSplashDialogFragment newInstance(boolean forNoShow, Date cancelTime) {
		PosEnableNoShowProtectionSplashDialogFragment fragment = new PosEnableNoShowProtectionSplashDialogFragment();
		fragment.setTargetFragment(null, 291);
		Bundle bundle = new Bundle();
		bundle.putBoolean(EXTRA_FOR_NO_SHOW, forNoShow);
		// The date is read only in the late-cancellation branch, where it is formatted as a short
		// time, so its value does not matter for the no-show case.
		bundle.putSerializable(EXTRA_CANCEL_DATE, cancelTime);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected DialogView createDialogView() {
		// Both values are final locals so the anonymous view and its click listeners can all
		// branch on the same case.
		final boolean forNoShow = getArguments().getBoolean(EXTRA_FOR_NO_SHOW);
		final Date cancelDate = (Date) getArguments().getSerializable(EXTRA_CANCEL_DATE);
		final DialogView dialogView = new DialogView(getContextActivity()) {
			@Override
			protected void inflate() {
				inflate(R.layout.dialog_pos_enable_no_show_protection_splash);
			}

			@Override
			protected void findViews() {
				mTitleView = (ProximaView) findViewById(R.id.title);
				mDescriptionView = (ProximaView) findViewById(R.id.description);
				mImageView = (ImageView) findViewById(R.id.image);
				mStartUsingView = (ProximaView) findViewById(R.id.startUsing);
				mReduceView = (ProximaView) findViewById(R.id.reduce);
				mContinueButton = findViewById(R.id.continueButton);
				mCancelButton = findViewById(R.id.cancelButton);

				// Each branch logs its shown event while the views are being looked up, then
				// overwrites the layout texts. Only the no-show image gets extra left padding.
				if (forNoShow) {
					FirebaseUtils.reportNoShowSplashShown();
					mTitleView.setText(R.string.pos_no_show_protection_another_no_show);
					mDescriptionView.setText(R.string.pos_no_show_protection_another_no_show_description);
					mImageView.setImageResource(R.drawable.no_show_splash);
					mImageView.setPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_xxxxlarge), 0, 0, 0);
					mStartUsingView.setText(R.string.pos_no_show_protection);
					mReduceView.setText(R.string.pos_no_show_protection_no_show_reduce);
				} else {
					FirebaseUtils.reportLateCancellationSplashShown();
					mTitleView.setText(R.string.pos_no_show_protection_another_late_cancellation);
					// The description string is a format pattern whose placeholder receives the
					// formatted cancellation time.
					mDescriptionView.setText(String.format(
							getContextString(R.string.pos_no_show_protection_another_late_cancellation_description),
							LocalizationHelper.formatShortTime(cancelDate, getContextActivity())
					));
					mImageView.setImageResource(R.drawable.late_cancellation_splash);
					mStartUsingView.setText(R.string.cancellation_fee);
					mReduceView.setText(R.string.pos_no_show_protection_late_cancellation_reduce);
				}

				mContinueButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (forNoShow) {
							FirebaseUtils.reportNoShowSplashContinueClick();
						} else {
							FirebaseUtils.reportLateCancellationSplashContinueClick();
						}
						// The continue path reports RESULT_OK to the dialog manager, while the
						// cancel path below closes with no result code.
						getDialogManager().onDialogCloseWithResult(PosEnableNoShowProtectionSplashDialogFragment.this, Activity.RESULT_OK, null);
					}
				});

				mCancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (forNoShow) {
							FirebaseUtils.reportNoShowSplashCancelClick();
						} else {
							FirebaseUtils.reportLateCancellationSplashCancelClick();
						}
						getDialogManager().onDialogClose(PosEnableNoShowProtectionSplashDialogFragment.this);
					}
				});
			}

			@Override
			protected void onCloseClicked() {
			}

			@Override
			protected void onLeftButtonClicked() {
			}

			@Override
			protected void onRightButtonClicked() {
			}

			@Override
			protected Integer getEnterAnimationId() {
				return R.anim.fade_in;
			}
		};

		// The layout supplies its own heading and buttons, so the standard title and button row
		// are hidden.
		dialogView.hideTitle();
		dialogView.hideButtons();

		dialogView.setHeightMatchParent();

		return dialogView;
	}

	@Override
	protected boolean onBackRequested() {
		return false;
	}

}
