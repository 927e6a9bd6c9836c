/*
 * Shows a full-screen dialog of entry-type tiles over a blurred background and reports which tile
 * the user picked. onCreateDialog reads the Resource argument, inflates the layout and wires the
 * listeners. When animators are enabled, it then plays opening animations that turn the add-button
 * icons and swap the add label for the close label. Every way out (a tile click, a background or
 * container click, and the dialog's back and dismiss hooks) goes through
 * runCloseAnimationAndClose. That method plays the reverse animations and, once they end, tells
 * the dialog manager. mDialogClosing stops that close path from running twice, and mSelectedIndex
 * decides whether the manager gets a result or a plain close.
 */
package net.quamera.business.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.dialogs.DismissOnOutsideClickDialog;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.BlurUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.PosAvailabilityUtils;
import net.quamera.business.utils.ValueAnimatorCompat;

/**
 * Dialog that shows User options what type of entry they want to create:
 * appointment, time reservation, digital flyer, sale
 */
public class NewEntryTypeTilesDialogFragment extends BaseDialogFragment {
	
	private View mBackgroundView;
	private ProximaView mAddButtonAddTextView;
	private ProximaView mAddButtonCloseTextView;
	private ImageView mAddButtonGreenIcon;
	private ImageView mAddButtonBlackIcon;
	
	private View mContainerView;
	
	private View mNewAppointmentButton;
	private View mNewTimeReservationButton;
	private View mDigitalFlyersButton;
	private View mNewSaleButton;
	
	/**
	 * Set once, at the start of the first close request, and never reset, so every later click,
	 * back press or dismiss is ignored.
	 */
	private boolean mDialogClosing;
	/**
	 * Boxed so that null can mean "closed without choosing". The close path then calls
	 * onDialogClose instead of returning a result with this index.
	 */
	private Integer mSelectedIndex;
	/**
	 * Read from the "resource" argument, so it is null when the fragment was built by
	 * newInstanceFromBookings. It is passed back unchanged in the result intent.
	 */
	private Resource mResource;
	
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(!mDialogClosing) {
				// Tiles are matched by view id. The flyer tile is null-checked because the
				// inflated tile layout may not contain it. A click on a view matching no tile
				// leaves mSelectedIndex as it was, but the dialog still closes.
				if(view.getId() == mNewAppointmentButton.getId()) {
					// Creating Appointment
					mSelectedIndex = 0;
				}
				else if(view.getId() == mNewTimeReservationButton.getId()) {
					// Creating Time Reservation
					mSelectedIndex = 1;
				}
				else if(mDigitalFlyersButton != null && view.getId() == mDigitalFlyersButton.getId()) {
					// Creating Digital Flyer
					mSelectedIndex = 3;
				}
				else if(view.getId() == mNewSaleButton.getId()) {
					// Creating Sale
					mSelectedIndex = 2;
				}
				runCloseAnimationAndClose();
			}
		}
	};
	
	private View.OnClickListener mOnCloseClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(!mDialogClosing) {
				runCloseAnimationAndClose();
			}
		}
	};


	public NewEntryTypeTilesDialogFragment() {
		
	}

	public static NewEntryTypeTilesDialogFragment newInstance(Resource resource) {
		NewEntryTypeTilesDialogFragment fragment = new NewEntryTypeTilesDialogFragment();
		// No target fragment is set, only a request code. The two factories differ in this code,
		// 15 here against 151 below.
		fragment.setTargetFragment(null, 15);
		Bundle bundle = new Bundle();
		bundle.putSerializable("resource", resource);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public static NewEntryTypeTilesDialogFragment newInstanceFromBookings(boolean onlySelection) {
		NewEntryTypeTilesDialogFragment fragment = new NewEntryTypeTilesDialogFragment();
		fragment.setTargetFragment(null, 151);
		Bundle bundle = new Bundle();
		// No "resource" argument is stored, so initData leaves mResource null for this launch.
		bundle.putBoolean("only_selection", onlySelection);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Back press and dismissContainingDialogFragment both go through the close animation
		// instead of dismissing at once.
		Dialog dialog = new DismissOnOutsideClickDialog(getActivity(), R.style.Theme_Dialog) {
			
			@Override
			public void onBackPressed() {
				runCloseAnimationAndClose();
			}

			@Override
			public void dismissContainingDialogFragment() {
				runCloseAnimationAndClose();
			}
		};
		
		LayoutInflater inflater = LayoutInflater.from(getContextActivity());
		View view = inflater.inflate(R.layout.dialog_new_entry_type_tiles, null, false);
		// Order matters: findViews fills the fields that confViews and runStartAnimations use.
		// confViews must also run before the animations, which read the tile alphas it sets.
		initData();
		findViews(view);
		confViews();

		// Without animators the views keep their layout state and no entry animation runs.
		if(ValueAnimatorCompat.areAnimatorsEnabled(getContextActivity())) {
			runStartAnimations();
		}

		dialog.setContentView(view);

		return dialog;
	}
	

	private void initData() {
		// getArguments() is never null here, because both factories set a Bundle.
		mResource = (Resource) getArguments().getSerializable("resource");
	}
	
	private void findViews(final View view) {
		mBackgroundView = view.findViewById(R.id.newEntryTypeTilesBackground);
		mAddButtonAddTextView = (ProximaView) view.findViewById(R.id.newEntryTypeTilesAddButtonAddTextView);
		mAddButtonCloseTextView = (ProximaView) view.findViewById(R.id.newEntryTypeTilesAddButtonCloseTextView);
		mAddButtonGreenIcon = (ImageView) view.findViewById(R.id.newEntryTypeTilesAddButtonGreenIcon);
		mAddButtonBlackIcon = (ImageView) view.findViewById(R.id.newEntryTypeTilesAddButtonBlackIcon);

		final ViewStub containerView = (ViewStub) view.findViewById(R.id.newEntryTypeTilesContainerView);
		// The stub gets the four-tile layout before inflate(), which swaps in that layout and
		// returns its root.
		containerView.setLayoutResource(R.layout.view_new_entry_type_four_tiles);
		mContainerView = containerView.inflate();

		mNewAppointmentButton = mContainerView.findViewById(R.id.newEntryTypeTilesAppointment);
		mNewTimeReservationButton = mContainerView.findViewById(R.id.newEntryTypeTilesTimeReservation);
		mDigitalFlyersButton = mContainerView.findViewById(R.id.newEntryTypeTilesMyWork);
		mNewSaleButton = mContainerView.findViewById(R.id.newEntryTypeTilesSale);
	}
	
	private void confViews() {
		// The blur is applied only on M and later. Any exception is printed and the dialog opens
		// with the layout's own background.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				Bitmap bitmap = BlurUtils.blur(getContextActivity(), getContextResources().getDimensionPixelSize(R.dimen.menu_height));
				BitmapDrawable blurred = new BitmapDrawable(getContextResources(), bitmap);
				ContextUtils.setBackground(mBackgroundView, blurred);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		mBackgroundView.setOnClickListener(mOnCloseClickListener);
		// Close dialog also when the user clicks on the container around the tiles
		mContainerView.setOnClickListener(mOnCloseClickListener);

		mNewAppointmentButton.setOnClickListener(mOnClickListener);
		mNewTimeReservationButton.setOnClickListener(mOnClickListener);
		
		if(mDigitalFlyersButton != null) {
			mDigitalFlyersButton.setOnClickListener(mOnClickListener);
			// The flyer tile is enabled at full opacity only for the reception access level or
			// higher. Otherwise it is disabled and dimmed to 0.3.
			if (AccessLevelUtils.isReceptionOrHigher(QuameraApplication.getAccessLevel())) {
				mDigitalFlyersButton.setEnabled(true);
				mDigitalFlyersButton.setAlpha(1f);
			} else {
				mDigitalFlyersButton.setEnabled(false);
				mDigitalFlyersButton.setAlpha(0.3f);
			}
		}
		mNewSaleButton.setOnClickListener(mOnClickListener);

		// With POS off, the sale tile is always dimmed but stays clickable when
		// shouldForwardToPosSettings() is true. A click then still selects index 2.
		if(PosAvailabilityUtils.isPosEnabledForUser()) {
			mNewSaleButton.setEnabled(true);
			mNewSaleButton.setAlpha(1f);
		} else {
			mNewSaleButton.setEnabled(PosAvailabilityUtils.shouldForwardToPosSettings());
			mNewSaleButton.setAlpha(0.3f);
		}
	}
	
	private void runStartAnimations() {
		// Clears any running animation so the fade-in starts from its first frame.
		mBackgroundView.clearAnimation();
		mBackgroundView.startAnimation(AnimationUtils.loadAnimation(getContextActivity(), R.anim.fade_in));
		
		DecelerateInterpolator interpolator = new DecelerateInterpolator();
		final int duration = getContextResources().getInteger(R.integer.animation_duration);
		
		// The two icons swap. The green icon turns -135° and fades out, while the black icon
		// starts invisible at -45° and ends visible at -45 + -135 = -180°.
		mAddButtonGreenIcon.setAlpha(1f);
		mAddButtonGreenIcon.animate()
				.setInterpolator(interpolator)
				.setStartDelay(0)
				.setDuration(duration)
				.rotationBy(-135f)
				.alpha(0f)
				.start();
		
		mAddButtonBlackIcon.setAlpha(0f);
		mAddButtonBlackIcon.setRotation(-45f);
		mAddButtonBlackIcon.animate()
				.setInterpolator(interpolator)
				.setStartDelay(0)
				.setDuration(duration)
				.rotationBy(-135f)
				.alpha(1f)
				.start();
		
		// measure(0, 0) uses unspecified specs, so a height is available before layout. A 40px
		// label slides down by 28px, which is 70%.
		mAddButtonAddTextView.measure(0, 0);
		final float textTranslation = mAddButtonAddTextView.getMeasuredHeight() * 0.7f;
		mAddButtonAddTextView.animate()
				.setStartDelay(0)
				.setDuration(duration / 2)
				.translationY(textTranslation)
				.alpha(0f)
				.start();
		
		// The delay is this label's start delay plus duration, 0 + duration/2, read back from the
		// same animator. The close label starts sliding in from -textTranslation only after the
		// add label has gone.
		mAddButtonAddTextView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mAddButtonCloseTextView.setTranslationY(-textTranslation);
				mAddButtonCloseTextView.animate()
						.setStartDelay(0)
						.setDuration(duration / 2)
						.translationY(0)
						.alpha(1f)
						.start();
			}
		}, mAddButtonAddTextView.animate().getStartDelay() + mAddButtonAddTextView.animate().getDuration());
		
		mContainerView.setAlpha(0f);
		// The container starts offset_xxlarge below its place and rises while fading in.
		mContainerView.setTranslationY(getContextResources().getDimensionPixelOffset(R.dimen.offset_xxlarge));
		mContainerView.animate()
				.setStartDelay(0)
				.setDuration(duration)
				.setInterpolator(interpolator)
				.translationY(0f)
				.alpha(1f)
				.start();
		
		// Each tile waits duration/2 before moving, so the tiles finish at 1.5 × duration, after
		// the container.
		mNewAppointmentButton.setAlpha(0f);
		mNewAppointmentButton.setTranslationY(getContextResources().getDimensionPixelOffset(R.dimen.offset_large));
		mNewAppointmentButton.animate()
				.setStartDelay(duration / 2)
				.setDuration(duration)
				.setInterpolator(interpolator)
				.translationY(0f)
				.alpha(1f)
				.start();
		
		mNewTimeReservationButton.setAlpha(0f);
		mNewTimeReservationButton.setTranslationY(getContextResources().getDimensionPixelOffset(R.dimen.offset_large));
		mNewTimeReservationButton.animate()
				.setStartDelay(duration / 2)
				.setDuration(duration)
				.setInterpolator(interpolator)
				.translationY(0f)
				.alpha(1f)
				.start();

		if(mDigitalFlyersButton != null) {
			// Keeps the alpha confViews chose, 1 or 0.3, so a disabled tile fades in only to its
			// dimmed level.
			float digitalFlyersAlpha = mDigitalFlyersButton.getAlpha();
			mDigitalFlyersButton.setAlpha(0f);
			mDigitalFlyersButton.setTranslationY(getContextResources().getDimensionPixelOffset(R.dimen.offset_large));
			mDigitalFlyersButton.animate()
					.setStartDelay(duration / 2)
					.setDuration(duration)
					.setInterpolator(interpolator)
					.translationY(0f)
					.alpha(digitalFlyersAlpha)
					.start();
		}
		float saleAlpha = mNewSaleButton.getAlpha();
		mNewSaleButton.setAlpha(0f);
		mNewSaleButton.setTranslationY(getContextResources().getDimensionPixelOffset(R.dimen.offset_large));
		mNewSaleButton.animate()
				.setStartDelay(duration / 2)
				.setDuration(duration)
				.setInterpolator(interpolator)
				.translationY(0f)
				.alpha(saleAlpha)
				.start();
	}
	
	/**
	 * The flag check plus synchronized ensure only the first call animates and posts the close.
	 */
	private synchronized void runCloseAnimationAndClose() {
		if(!mDialogClosing) {
			mDialogClosing = true;
			
			// Stays 0 when animators are disabled, so the close is posted at once without waiting.
			int closeDelay = 0;
			
			if(ValueAnimatorCompat.areAnimatorsEnabled(getContextActivity())) {
				DecelerateInterpolator interpolator = new DecelerateInterpolator();
				final int duration = getContextResources().getInteger(R.integer.animation_duration);
			
				mBackgroundView.startAnimation(AnimationUtils.loadAnimation(getContextActivity(), R.anim.fade_out));
				
				// Turning +135° undoes the opening rotation, bringing the green icon back and
				// hiding the black one.
				mAddButtonGreenIcon.animate()
						.setInterpolator(interpolator)
						.setStartDelay(0)
						.setDuration(duration)
						.rotationBy(135f)
						.alpha(1f)
						.start();
				
				mAddButtonBlackIcon.animate()
						.setInterpolator(interpolator)
						.setStartDelay(0)
						.setDuration(duration)
						.rotationBy(135f)
						.alpha(0f)
						.start();
				
				mAddButtonCloseTextView.measure(0, 0);
				// Same 70% of measured height as the opening, but the close label leaves upward.
				final float textTranslation = mAddButtonCloseTextView.getMeasuredHeight() * 0.7f;
				mAddButtonCloseTextView.animate()
						.setInterpolator(interpolator)
						.setStartDelay(0)
						.setDuration(duration / 2)
						.translationY(-textTranslation)
						.alpha(0f)
						.start();
				
				// The delay is read from the add label's animator, last set by runStartAnimations
				// to start delay 0 and duration/2. The add label therefore returns once the close
				// label has left.
				mAddButtonCloseTextView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mAddButtonAddTextView.animate()
								.setStartDelay(0)
								.setDuration(duration / 2)
								.translationY(0)
								.alpha(1f)
								.start();
					}
				}, mAddButtonAddTextView.animate().getStartDelay() + mAddButtonAddTextView.animate().getDuration());
				
				// Only the container is animated on close; the tiles fade and drop with it.
				mContainerView.animate()
						.setStartDelay(0)
						.setDuration(duration)
						.setInterpolator(interpolator)
						.translationY(getContextResources().getDimensionPixelOffset(R.dimen.offset_xxlarge))
						.alpha(0f)
						.start();

				// The manager is told only after the full-length animations have run.
				closeDelay = duration;
			}
			
			// The Handler binds to the calling thread's looper, which is the UI thread for clicks
			// and back presses.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// When the activity is already finishing, the manager is not told anything.
					if(!getContextActivity().isFinishing()) {
						if(mSelectedIndex != null) {
							Intent intent = new Intent();
							// The receiver gets the tile index and the (possibly null) Resource
							// under these two keys.
							intent.putExtra("new_entry_selection_idx", mSelectedIndex);
							intent.putExtra("resource", mResource);
							getDialogManager().onDialogCloseWithResult(NewEntryTypeTilesDialogFragment.this, Activity.RESULT_OK, intent);
						}
						else {
							getDialogManager().onDialogClose(NewEntryTypeTilesDialogFragment.this);
						}
					}
				}
			}, closeDelay);
		}
	}

}
