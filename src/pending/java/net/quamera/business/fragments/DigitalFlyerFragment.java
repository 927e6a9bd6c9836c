/*
 * Builds a flyer image from one background and one text, lets the user swap either one, and shares
 * the rendered bitmap or saves it to storage. Three factories put different argument sets in a
 * Bundle. onCreateView reads them in initData, wires the listeners, and then getDigitalFlyer
 * fetches the flyer definition from the server. The response listener picks the starting
 * background and text from the entry arguments or from the first group, sometimes fetching a
 * review first. updateViewState then pushes the selection into DigitalFlyerView, whose
 * onBitmapLoaded callback reveals the layout and may show a one-time hint. Pickers and image
 * requests report back through onActivityResult, and a successful share sets a flag that onResume
 * consumes to report analytics and show the success screen.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentDigitalFlyerBinding;
import net.quamera.business.fragments.dialogs.PopupDialogFragment;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetDigitalFlyerRequest;
import net.quamera.business.lib.connection.request.business.GetReviewRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.DigitalFlyerResponse;
import net.quamera.business.lib.connection.response.business.ReviewResponse;
import net.quamera.business.lib.data.DigitalFlyerPopupEventType;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.DigitalFlyerBackground;
import net.quamera.business.lib.data.business.DigitalFlyerDetailed;
import net.quamera.business.lib.data.business.DigitalFlyerGroup;
import net.quamera.business.lib.data.business.DigitalFlyerText;
import net.quamera.business.lib.data.business.DigitalFlyerType;
import net.quamera.business.lib.data.business.IdObject;
import net.quamera.business.lib.data.business.review.ReviewDetails;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.PermissionUtils;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.ShareUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.DigitalFlyerView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

/**
 * Holds the entry arguments, the fetched flyer definition and the current selection; the response
 * path calls updateViewState only once both mSelected fields are set.
 */
public class DigitalFlyerFragment extends BaseFragment {

	/**
	 * Inflated in onCreateView; every listener and updateViewState reach the views through it.
	 */
	private FragmentDigitalFlyerBinding mBinding;

	/**
	 * Copied from the arguments by initData; each stays null when the factory used did not put its
	 * key.
	 */
	private Integer mEntryDigitalFlyerId;
	private Integer mEntryDigitalFlyerBackgroundId;
	private Integer mEntryDigitalFlyerTextId;
	private BusinessImage mEntryBusinessImage;
	private String mEntryImagePath;
	private SegmentHelper.EventShareItemWayOfAdding mEventShareItemWayOfAdding;
	private DigitalFlyerPopupEventType mDigitalFlyerPopupEventType;
	/**
	 * Set only by newInstanceForReview; when non-null, getDigitalFlyer requests the reviews flyer
	 * and this review becomes the text.
	 */
	private ReviewDetails mReviewDetails;

	/**
	 * Null until the first successful response, and onClick ignores all buttons until then.
	 */
	private DigitalFlyerDetailed mDigitalFlyerDetailed;

	/**
	 * Rendered by DigitalFlyerView; replaced by picker results, image results and the server
	 * response.
	 */
	private DigitalFlyerBackground mSelectedDigitalFlyerBackground;
	private DigitalFlyerText mSelectedDigitalFlyerText;

	/**
	 * Read by the delayed report in onResume; stays unchanged when a share reports the OTHER app
	 * type.
	 */
	private String mAppToSharePackageName;
	/**
	 * Set by a successful share and cleared by the next onResume, so the success report runs once
	 * per share.
	 */
	private boolean mShowSuccessInOnResume;

	/**
	 * Builds the screen for a flyer id, with preselected background and text ids that may each be
	 * null.
	 */
	public static DigitalFlyerFragment newInstance(int digitalFlyerId, Integer digitalFlyerBackgroundId, Integer digitalFlyerTextId,
												   SegmentHelper.EventShareItemWayOfAdding eventShareItemWayOfAdding, DigitalFlyerPopupEventType digitalFlyerPopupEventType) {
		DigitalFlyerFragment fragment = new DigitalFlyerFragment();
		fragment.setTargetFragment(null, 304);
		Bundle args = new Bundle();
		args.putInt("digital_flyer_id", digitalFlyerId);
		// Stored with putSerializable so a null Integer survives and initData can tell no
		// preselection apart from an id.
		args.putSerializable("digital_flyer_background_id", digitalFlyerBackgroundId);
		args.putSerializable("digital_flyer_text_id", digitalFlyerTextId);
		args.putSerializable("event_share_item_way_of_adding", eventShareItemWayOfAdding);
		args.putSerializable("digital_flyer_popup_event_type", digitalFlyerPopupEventType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Stores no flyer id, so getDigitalFlyer takes the reviews request for this entry.
	 */
	public static DigitalFlyerFragment newInstanceForReview(ReviewDetails reviewDetails,
															SegmentHelper.EventShareItemWayOfAdding eventShareItemWayOfAdding, DigitalFlyerPopupEventType digitalFlyerPopupEventType) {
		DigitalFlyerFragment fragment = new DigitalFlyerFragment();
		fragment.setTargetFragment(null, 304);
		Bundle args = new Bundle();
		args.putSerializable("review_details", reviewDetails);
		args.putSerializable("event_share_item_way_of_adding", eventShareItemWayOfAdding);
		args.putSerializable("digital_flyer_popup_event_type", digitalFlyerPopupEventType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds the screen for a portfolio photo, given either a chosen BusinessImage or the file
	 * path of a new image.
	 */
	public static DigitalFlyerFragment newInstanceForPortfolioPhotos(int digitalFlyerId, String imagePath, BusinessImage businessImage,
																	 SegmentHelper.EventShareItemWayOfAdding eventShareItemWayOfAdding, DigitalFlyerPopupEventType digitalFlyerPopupEventType) {
		DigitalFlyerFragment fragment = new DigitalFlyerFragment();
		fragment.setTargetFragment(null, 304);
		Bundle args = new Bundle();
		// Stored as an Integer, so initData reads it back with the same cast as the other flyer
		// factory's putInt value.
		args.putSerializable("digital_flyer_id", digitalFlyerId);
		args.putSerializable("selected_image", businessImage);
		args.putString("new_image_path", imagePath);
		args.putSerializable("event_share_item_way_of_adding", eventShareItemWayOfAdding);
		args.putSerializable("digital_flyer_popup_event_type", digitalFlyerPopupEventType);
		fragment.setArguments(args);
		return fragment;
	}

	////////////////
	// Android's lifecycle
	////////////////

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hides the bottom menu again and passes every result to the share and photo helpers
		// first, then handles the text and background picker codes itself.
		super.onActivityResult(requestCode, resultCode, data);
		getViewManager().onSetDownMenuVisibility(View.GONE);

		ShareUtils.handleAppToShareNotInstalledActivityResult(getContextActivity(), requestCode, resultCode, data, mShareListener);
		RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, data, mStandardPhotoActivityResultListener);

		// Codes 305 and 311 both return a chosen text and 306 returns a background; a result other
		// than RESULT_OK keeps the current selection.
		if (requestCode == 305 || requestCode == 311) {
			if (resultCode == Activity.RESULT_OK) {
				mSelectedDigitalFlyerText = (DigitalFlyerText) data.getSerializableExtra("digital_flyer_selected_text");
				// Re-renders with the new text and the unchanged background.
				updateViewState();
			}
		} else if (requestCode == 306) {
			if (resultCode == Activity.RESULT_OK) {
				mSelectedDigitalFlyerBackground = (DigitalFlyerBackground) data.getSerializableExtra("digital_flyer_selected_background");
				updateViewState();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The flag is cleared before posting, so a second resume before the runnable fires does
		// not report twice.
		if (mShowSuccessInOnResume) {
			mShowSuccessInOnResume = false;

			// Report the finished share and show the success screen shortly after returning to this screen
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					// Reviews flyers report null edited text because their text comes from a
					// review; the flyer, background and text code names are sent in every case.
					SegmentHelper.reportShareItemFinished(getContextActivity(), SegmentHelper.EventShareItemType.DIGITAL_FLYER, mAppToSharePackageName,
							mEventShareItemWayOfAdding, mDigitalFlyerPopupEventType,
							DigitalFlyerType.REVIEWS.equals(mDigitalFlyerDetailed.getType()) ? null : mSelectedDigitalFlyerText.getEditedText(),
							mDigitalFlyerDetailed.getCodeName(), mSelectedDigitalFlyerBackground.getCodeName(), mSelectedDigitalFlyerText.getCodeName());
					// The boolean tells the success screen whether the share went to the package
					// of the INSTAGRAM app type.
					getViewManager().onPortfolioPhotoShareSuccessRequested(false, ShareUtils.AppType.INSTAGRAM.getPackageName().equals(mAppToSharePackageName),
							null, SegmentHelper.EventShareItemType.DIGITAL_FLYER, mEventShareItemWayOfAdding);
				}
			}, 500L);
		}
	}

	////////////////
	// Back handling
	////////////////

	@Override
	public boolean onBackRequested() {
		// Close fragment when back requested
		getViewManager().onCloseWithResult(this, 0, null);
		// Returns false after asking the view manager to close this fragment with result 0 and no
		// data.
		return false;
	}

	////////////////
	// Methods initializing screen
	////////////////

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initData must fill the entry fields before getDigitalFlyer chooses which request to
		// send, and confViews attaches the listeners before any result can arrive.
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_digital_flyer, container, false);

		initData();
		confViews();
		getDigitalFlyer();

		// The menu is hidden here as well as after each activity result.
		getViewManager().onSetDownMenuVisibility(View.GONE);
		return mBinding.getRoot();
	}

	private void initData() {
		// Reads every known key; keys the chosen factory did not put give null, so the review
		// factory leaves mEntryDigitalFlyerId null.
		mReviewDetails = (ReviewDetails) getArguments().getSerializable("review_details");
		mEntryDigitalFlyerId = (Integer) getArguments().getSerializable("digital_flyer_id");
		mEntryDigitalFlyerBackgroundId = (Integer) getArguments().getSerializable("digital_flyer_background_id");
		mEntryDigitalFlyerTextId = (Integer) getArguments().getSerializable("digital_flyer_text_id");
		mEntryBusinessImage = (BusinessImage) getArguments().getSerializable("selected_image");
		mEntryImagePath = getArguments().getString("new_image_path");
		mEventShareItemWayOfAdding = (SegmentHelper.EventShareItemWayOfAdding) getArguments().getSerializable("event_share_item_way_of_adding");
		mDigitalFlyerPopupEventType = (DigitalFlyerPopupEventType) getArguments().getSerializable("digital_flyer_popup_event_type");
	}

	private void confViews() {
		// The three buttons share one click listener, which dispatches on view id.
		mBinding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

		mBinding.backgroundButton.setOnClickListener(mOnClickListener);
		mBinding.textButton.setOnClickListener(mOnClickListener);
		mBinding.continueButton.setOnClickListener(mOnClickListener);

		mBinding.digitalFlyerView.setDigitalFlyerViewListener(mDigitalFlyerViewListener);
	}

	/**
	 * The left header item behaves like back; the right one saves the flyer to storage once the
	 * storage permission group is granted.
	 */
	private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onLeftObjClicked() {
			onBackRequested();
		}

		@Override
		public void onRightObjClicked() {
			PermissionUtils.checkPermissionGroup(getContextActivity(), PermissionUtils.PermissionGroupName.STORAGE, new PermissionUtils.SimplePermissionsListener(true, true) {

				@Override
				protected void onPermissionChecked(PermissionUtils.PermissionGroupName permissionGroupName, boolean allPermissionsGranted) {
					if (allPermissionsGranted) {
						// The toast depends on whether the view rendered and stored the bitmap;
						// nothing is shown when permission is not granted.
						if (mBinding.digitalFlyerView.generateDigitalFlyerBitmapAndSaveInStorage()) {
							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.digital_flyer_download_success));
						} else {
							UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.digital_flyer_download_fail));
						}
					}
				}
			});
		}
	};

	/**
	 * A portfolio flyer picks its background from the portfolio and edits its single text in
	 * place; other types open lists of backgrounds and texts taken from the flyer definition.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clicks that arrive before the flyer definition has loaded do nothing.
			if (mDigitalFlyerDetailed != null) {
				if (v.getId() == mBinding.backgroundButton.getId()) {
					if (DigitalFlyerType.PORTFOLIO.equals(mDigitalFlyerDetailed.getType())) {
						getViewManager().onPortfolioRequested(PortfolioFragment.Mode.CHOOSE_PHOTO, null, false, null);
					} else {
						getViewManager().onDigitalFlyerBackgroundsRequested(mDigitalFlyerDetailed);
					}
				} else if (v.getId() == mBinding.textButton.getId()) {
					if (DigitalFlyerType.PORTFOLIO.equals(mDigitalFlyerDetailed.getType())) {
						getViewManager().onDigitalFlyerTextEditRequested(mSelectedDigitalFlyerText, false);
					} else {
						// Passes false here; the response listener passes true when a reviews
						// flyer starts without a text.
						getViewManager().onDigitalFlyerTextsRequested(mDigitalFlyerDetailed, false);
					}
				} else if (v.getId() == mBinding.continueButton.getId()) {
					// Renders the current flyer; a null bitmap means there is nothing to share, so
					// the click is ignored.
					Bitmap digitalFlyerBitmap = mBinding.digitalFlyerView.generateDigitalFlyerBitmap();

					if (digitalFlyerBitmap != null) {
						// Shares on the medium chosen in the radio buttons, and mShareListener
						// records the outcome for onResume.
						ShareUtils.shareOn(getContextActivity(), DigitalFlyerFragment.this, mBinding.shareRadioButtonsView.getSelectedShareMedium(),
								mShareListener, null, digitalFlyerBitmap, null);
					}
				}
			}
		}
	};

	private DigitalFlyerView.DigitalFlyerViewListener mDigitalFlyerViewListener = new DigitalFlyerView.DigitalFlyerViewListener() {

		@Override
		public void onBitmapLoaded() {
			// Ends the progress dialog started by updateViewState and shows the layout it hid.
			hideProgressDialog();

			mBinding.mainLayout.setVisibility(View.VISIBLE);

			// At most one hint appears per load, in the order checked. For example, a portfolio
			// flyer whose text has no edited content gets the edit hint anchored on the background
			// button, while one with edited text gets the change hint anchored on the middle text.
			if (isAppropriateUserForDigitalFlyerHint() || isAppropriateUserForDigitalFlyerPortfolioEditHint() || isAppropriateUserForDigitalFlyerPortfolioChangeHint()) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// The hint is skipped when the screen is no longer resumed or another
						// fragment is on top, and its shown-flag is set only when it actually
						// appears.
						if (isResumed() && getViewManager().isFragmentOnTopOfStack(DigitalFlyerFragment.this)) {
							if (isAppropriateUserForDigitalFlyerHint()) {
								// Marking before showing keeps this hint from appearing again on
								// later loads.
								QuameraApplication.setDigitalFlyerEditHintShown();

								onInfoPopupDialogRequested(mBinding.digitalFlyerView.getMiddleTextRectForHint(), getContextString(R.string.digital_flyer_hint_title),
										getContextString(R.string.digital_flyer_hint_description), PopupDialogFragment.PointerVerticalPosition.BOTTOM, 0, 0, null);
							} else if (isAppropriateUserForDigitalFlyerPortfolioEditHint()) {
								QuameraApplication.setDigitalFlyerEditHintPortfolioShown();

								// Anchored on the background button with two offsets from
								// dimension resources, the second one negated.
								onInfoPopupDialogRequested(UiUtils.getViewLocationOnScreen(mBinding.backgroundButton), getContextString(R.string.digital_flyer_portfolio_edit_title),
										getContextString(R.string.digital_flyer_portfolio_edit_description),
										PopupDialogFragment.PointerVerticalPosition.BOTTOM, getContextResources().getDimensionPixelOffset(R.dimen.offset_xlarge_med),
										getContextResources().getDimensionPixelOffset(R.dimen.offset_xxxxxlarge) * -1, null);
							} else if (isAppropriateUserForDigitalFlyerPortfolioChangeHint()) {
								QuameraApplication.setDigitalFlyerChangeHintPortfolioShown();

								onInfoPopupDialogRequested(mBinding.digitalFlyerView.getMiddleTextRectForHint(), getContextString(R.string.digital_flyer_portfolio_change_title),
										getContextString(R.string.digital_flyer_portfolio_change_description), PopupDialogFragment.PointerVerticalPosition.BOTTOM, 0, 0, null);
							}
						}
					}
				}, 500L);
			}
		}

		// Applies only to flyer types other than REVIEWS and PORTFOLIO.
		private boolean isAppropriateUserForDigitalFlyerHint() {
			return !QuameraApplication.wasDigitalFlyerEditHintShown() && !DigitalFlyerType.REVIEWS.equals(mDigitalFlyerDetailed.getType())
					&& !DigitalFlyerType.PORTFOLIO.equals(mDigitalFlyerDetailed.getType());
		}

		// This and the change hint split portfolio flyers by whether the text has edited content,
		// so both can never apply at once.
		private boolean isAppropriateUserForDigitalFlyerPortfolioEditHint() {
			return !QuameraApplication.wasDigitalFlyerEditHintPortfolioShown() && DigitalFlyerType.PORTFOLIO.equals(mDigitalFlyerDetailed.getType())
					&& StringUtils.isNullOrEmpty(mSelectedDigitalFlyerText.getEditedText());
		}

		private boolean isAppropriateUserForDigitalFlyerPortfolioChangeHint() {
			return !QuameraApplication.wasDigitalFlyerChangeHintPortfolioShown() && DigitalFlyerType.PORTFOLIO.equals(mDigitalFlyerDetailed.getType())
					&& !StringUtils.isNullOrEmpty(mSelectedDigitalFlyerText.getEditedText());
		}

		@Override
		public void onTextClicked() {
			// Tapping a review text does nothing; portfolio flyers pass false as the second
			// argument and other types pass true.
			if (!DigitalFlyerType.REVIEWS.equals(mDigitalFlyerDetailed.getType())) {
				getViewManager().onDigitalFlyerTextEditRequested(mSelectedDigitalFlyerText, !DigitalFlyerType.PORTFOLIO.equals(mDigitalFlyerDetailed.getType()));
			}
		}
	};

	////////////////
	// Requests
	////////////////

	private void getDigitalFlyer() {
		// Shows progress and picks the request: the reviews flyer when a review was given,
		// otherwise the flyer by id. With neither, no request is sent and the dialog is closed
		// again.
		showProgressDialog();

		GetDigitalFlyerRequest getDigitalFlyerRequest = QuameraApplication.getRetrofit().create(GetDigitalFlyerRequest.class);
		Call<DigitalFlyerResponse> request = null;

		if (mReviewDetails != null) {
			request = getDigitalFlyerRequest.getReviews(QuameraApplication.getBusinessId());
		} else if (mEntryDigitalFlyerId != null) {
			request = getDigitalFlyerRequest.get(QuameraApplication.getBusinessId(), mEntryDigitalFlyerId);
		}

		if (request != null) {
			// The response reaches mDigitalFlyerRequestResultListener, which moves to the UI
			// thread with runOnUiThread before touching any state.
			QuameraApplication.getConnectionHandlerAsync().addRequest(request, mDigitalFlyerRequestResultListener);
		} else {
			hideProgressDialog();
		}
	}

	private RequestResultListener mDigitalFlyerRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse result) {
			// Hidden before the UI-thread hop, for both errors and successes.
			hideProgressDialog();

			if (result != null) {
				// An error only shows a toast; mDigitalFlyerDetailed stays null, so the buttons
				// stay inert.
				if (result.hasException()) {
					getContextActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							UiUtils.showToastFromException(getContextActivity(), result);
						}
					});
				} else {
					getContextActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
					mDigitalFlyerDetailed = ((DigitalFlyerResponse) result).getDigitalFlyer();

					if (mDigitalFlyerDetailed != null) {
						// The started event is reported as soon as the definition is known, before
						// any selection is made.
						SegmentHelper.reportShareItemStarted(getContextActivity(), SegmentHelper.EventShareItemType.DIGITAL_FLYER,
								mEventShareItemWayOfAdding, mDigitalFlyerPopupEventType);

						// Background precedence is the chosen portfolio image, then the new image
						// path, then the preselected id, then the first background id of the first
						// group. For example, with no image, no path and a null id, a first group
						// listing backgrounds 12 and 15 gives id 12, which is looked up in
						// getBackgrounds.
						if (mEntryBusinessImage != null) {
							mSelectedDigitalFlyerBackground = new DigitalFlyerBackground(mEntryBusinessImage);
						} else if (!StringUtils.isNullOrEmpty(mEntryImagePath)) {
							mSelectedDigitalFlyerBackground = new DigitalFlyerBackground(getContextActivity(), mEntryImagePath);
						} else {
							Integer selectedDigitalFlyerBackgroundId = mEntryDigitalFlyerBackgroundId;

							if (selectedDigitalFlyerBackgroundId == null) {
								List<DigitalFlyerGroup> digitalFlyerGroups = mDigitalFlyerDetailed.getGroupsWithBackgroundsAndTexts();

								if (digitalFlyerGroups != null && !digitalFlyerGroups.isEmpty()) {
									selectedDigitalFlyerBackgroundId = digitalFlyerGroups.get(0).getBackgroundsIds().get(0);
								}
							}

							mSelectedDigitalFlyerBackground = IdObject.findObjectById(selectedDigitalFlyerBackgroundId, mDigitalFlyerDetailed.getBackgrounds(), true);
						}

						// A text is chosen only once a background was found; without a background
						// nothing is rendered.
						if (mSelectedDigitalFlyerBackground != null) {
							// A reviews flyer takes its text from the passed review, from a review
							// fetched by the preselected text id, or sends the user to the text
							// list with true; the last two leave the text null, so rendering
							// waits.
							if (DigitalFlyerType.REVIEWS.equals(mDigitalFlyerDetailed.getType())) {
								if (mReviewDetails != null) {
									mSelectedDigitalFlyerText = new DigitalFlyerText(mReviewDetails);
								} else if (mEntryDigitalFlyerTextId != null) {
									// A second dialog covers the review fetch;
									// mReviewRequestResultListener hides it and renders the
									// result.
									showProgressDialog();

									GetReviewRequest getReviewRequest = QuameraApplication.getRetrofit().create(GetReviewRequest.class);
									QuameraApplication.getConnectionHandlerAsync().addRequest(getReviewRequest.get(QuameraApplication.getBusinessId(), mEntryDigitalFlyerTextId), mReviewRequestResultListener);
								} else {
									getContextActivity().runOnUiThread(new Runnable() {

										@Override
										public void run() {
											getViewManager().onDigitalFlyerTextsRequested(mDigitalFlyerDetailed, true);
										}
									});
								}
							} else if (DigitalFlyerType.PORTFOLIO.equals(mDigitalFlyerDetailed.getType())) {
								// Portfolio flyers start with an empty text that the user fills in
								// later.
								createAndSelectEmptyDigitalFlyerTextForPortfolioPhotos();
							} else {
								// Other types use the preselected text id or else the first text
								// id of the first group, chosen the same way as the background.
								Integer selectedDigitalFlyerTextId = mEntryDigitalFlyerTextId;

								if (selectedDigitalFlyerTextId == null) {
									List<DigitalFlyerGroup> digitalFlyerGroups = mDigitalFlyerDetailed.getGroupsWithBackgroundsAndTexts();

									if (digitalFlyerGroups != null && !digitalFlyerGroups.isEmpty()) {
										selectedDigitalFlyerTextId = digitalFlyerGroups.get(0).getTextsIds().get(0);
									}
								}

								mSelectedDigitalFlyerText = IdObject.findObjectById(selectedDigitalFlyerTextId, mDigitalFlyerDetailed.getTexts(), true);
							}
						}

						// Renders only when both are set; the review-fetch and text-list cases
						// render later through their own callbacks.
						if (mSelectedDigitalFlyerText != null && mSelectedDigitalFlyerBackground != null) {
							getContextActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
									updateViewState();
								}
							});
						}
					}
						}
					});
				}
			}
		}
	};

	/**
	 * Turns the fetched review into the flyer text and renders it; an error or a null review
	 * leaves the text unset and nothing is rendered.
	 */
	private RequestResultListener mReviewRequestResultListener = new RequestResultListener() {

		@Override
		public void onRequestResultReady(final BaseResponse result) {
			getContextActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();

					if (result != null) {
						if (result.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), result);
						} else {
							ReviewResponse reviewResponse = (ReviewResponse) result;

							if (reviewResponse.getReview() != null) {
								mSelectedDigitalFlyerText = new DigitalFlyerText(reviewResponse.getReview());
								updateViewState();
							}
						}
					}
				}
			});
		}
	};

	/**
	 * Records the target app and flags onResume to report the success.
	 */
	private ShareUtils.ShareListener mShareListener = new ShareUtils.SimpleShareListener() {

		@Override
		public void onShareProcessSuccess(ShareUtils.AppType appType) {
			// For OTHER, the package keeps the value set by onShareOnOtherMediumChosen.
			if (!ShareUtils.AppType.OTHER.equals(appType)) {
				mAppToSharePackageName = appType.getPackageName();
			}

			mShowSuccessInOnResume = true;
			// Copies the business subdomain to the clipboard only when one is set.
			copySubdomainToClipboardAndShowToastIfExist();
		}

		@Override
		public void onShareOnOtherMediumChosen(String packageName) {
			mAppToSharePackageName = packageName;
		}

		@Override
		public ShareUtils.ShareOnOtherTexts getShareOnOtherTexts() {
			// Supplies only the chooser title; the other two texts are null.
			return new ShareUtils.ShareOnOtherTexts(null, null, getContextString(R.string.portfolio_share_chooser));
		}
	};

	private void updateViewState() {
		// Shows progress and hides the layout until DigitalFlyerView calls onBitmapLoaded. It
		// needs mDigitalFlyerDetailed set, and for a portfolio flyer a non-null text.
		showProgressDialog();

		if (DigitalFlyerType.REVIEWS.equals(mDigitalFlyerDetailed.getType())) {
			mBinding.header.setTitle(R.string.digital_flyer_review_flyer);
			mBinding.textButton.setText(R.string.digital_flyer_choose_review);
		} else if (DigitalFlyerType.PORTFOLIO.equals(mDigitalFlyerDetailed.getType())) {
			// The label reads add while the text has no edited content and edit once it has some.
			mBinding.textButton.setText(StringUtils.isNullOrEmpty(mSelectedDigitalFlyerText.getEditedText()) ? R.string.digital_flyer_text_add : R.string.digital_flyer_text_edit_title);
		}

		mBinding.mainLayout.setVisibility(View.INVISIBLE);
		mBinding.digitalFlyerView.setDigitalFlyerBackgroundAndTextAndUpdateView(mDigitalFlyerDetailed.getType(), mDigitalFlyerDetailed.getHeadersData(),
				mSelectedDigitalFlyerBackground, mSelectedDigitalFlyerText);
		// Expands the app bar without animation after the flyer is rebuilt.
		mBinding.appBarLayout.setExpanded(true, false);
	}

	private void copySubdomainToClipboardAndShowToastIfExist() {
		if (!StringUtils.isNullOrEmpty(QuameraApplication.getSubdomain())) {
			UiUtils.copyToClipboard(getContextActivity(), QuameraApplication.getSubdomain(), getContextString(R.string.digital_flyer_link_copied_to_clipboard_label),
					getContextString(R.string.digital_flyer_link_copied_to_clipboard));
		}
	}

	/**
	 * Receives a photo either as a file path or as a BusinessImage; both forms become the new
	 * background.
	 */
	private RequestImageUtils.StandardPhotoActivityResultListener mStandardPhotoActivityResultListener = new RequestImageUtils.StandardPhotoActivityResultListener(this, true, AdjustBusinessImageFragment.Mode.ModePhotoWithAddToPortfolioCheckbox, false) {

		@Override
		public void onImageReady(String filePath) {
			mSelectedDigitalFlyerBackground = new DigitalFlyerBackground(getContextActivity(), filePath);
			createEmptyDigitalFlyerTextIfNeededAndUpdateView();
		}

		@Override
		public void onImageReady(BusinessImage businessImage) {
			mSelectedDigitalFlyerBackground = new DigitalFlyerBackground(businessImage);
			createEmptyDigitalFlyerTextIfNeededAndUpdateView();
		}

		// A failed image leaves the current background and text as they were.
		@Override
		public void onImageFailed() {

		}

		private void createEmptyDigitalFlyerTextIfNeededAndUpdateView() {
			// An existing text is kept, so swapping the photo does not lose what the user typed;
			// only a missing text gets the empty one.
			if (mSelectedDigitalFlyerText == null) {
				createAndSelectEmptyDigitalFlyerTextForPortfolioPhotos();
			}

			updateViewState();
		}
	};

	/**
	 * Creates an empty text with 70 as the second constructor argument, used for portfolio flyers
	 * at load and when a photo arrives with no text.
	 */
	private void createAndSelectEmptyDigitalFlyerTextForPortfolioPhotos() {
		mSelectedDigitalFlyerText = new DigitalFlyerText("", 70);
	}
}
