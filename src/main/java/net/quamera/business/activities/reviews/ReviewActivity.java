/*
 * Shows one business review, loaded by id, with its photos, staff, services, helpful counts and
 * the business reply, and lets the user add, edit or remove that reply. onCreate restores any
 * saved details, wires the views and always requests the review; each response goes through
 * runOnUiThread into assignReview, which fills the views and sets replyExist. Reply changes go
 * through a separate input screen and chooser dialog, come back in onActivityResult, are sent by
 * requestUpdateReviewReply and then trigger a reload. reviewEdited is shared state that makes
 * leaving the screen report RESULT_OK so the caller can refresh.
 */
package net.quamera.business.activities.reviews;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.data.DigitalFlyerShareData;
import net.quamera.business.data.intentbuilders.ChooseOptionDialogOldIntentBuilder;
import net.quamera.business.databinding.ActivityReviewBinding;
import net.quamera.business.lib.connection.request.business.ReviewRequest;
import net.quamera.business.lib.connection.request.business.UpdateReviewReplyRequest;
import net.quamera.business.lib.connection.response.business.ReviewResponse;
import net.quamera.business.lib.data.business.PublishPhotoImageType;
import net.quamera.business.lib.data.business.UpdateReviewReplyParams;
import net.quamera.business.lib.data.business.review.NamedObject;
import net.quamera.business.lib.data.business.review.ReviewDetails;
import net.quamera.business.lib.data.business.review.User;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerBackgroundsViewModel;
import net.quamera.business.utils.IntegerUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.VisibilityUtils;
import net.quamera.business.utils.analytics.AnalyticsConstants;
import net.quamera.business.views.RoundedCornersImageView;
import net.quamera.common.base.networking.RequestType;

public class ReviewActivity extends BaseActivity {
	private ActivityReviewBinding binding;
	/**
	 * Bundle key under which the loaded ReviewDetails survive recreation.
	 */
	private final String SAVED_REVIEW_DETAILS = "review_details";
	/**
	 * Defaults to -1 when the intent has no review_id extra.
	 */
	private int reviewId;
	private ReviewDetails reviewDetails;
	private ImagesAdapter imagesAdapter;
	/**
	 * Reflects the last assignReview call. It lets an empty reply still be sent when a reply
	 * already exists, and picks the success toast wording.
	 */
	private boolean replyExist;
	/**
	 * Set after any successful reply change or a RESULT_OK from request 135; from then on back
	 * returns RESULT_OK instead of the default back behaviour.
	 */
	private boolean reviewEdited;


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 127) {
			// reply text entered in the input screen
			if (resultCode == RESULT_OK) {
				String reply = data.getStringExtra("text");
				// An empty reply is sent only when a reply already exists; it goes out as null and
				// clears that reply. An empty reply with no existing reply sends nothing.
				if (!StringJavaUtils.isNullOrEmpty(reply) || replyExist) {
					requestUpdateReviewReply(reply);
				}
			}
		} else if (requestCode == 135) {
			if (resultCode == RESULT_OK) {
				reviewEdited = true;
				// Reloads the review so the screen shows the edited data.
				requestReview(reviewId);
			}
		} else if (requestCode == 161) {
			// option chosen for an existing reply: 1 edits it, 2 removes it
			if (resultCode == 1) {
				NavigationUtilsOld.Input.startActivity(this,
						getString(R.string.business_review_edit_review_exists),
						getString(R.string.business_review_reply_title),
						reviewDetails.getReplyContent(),
						8, false, getString(R.string.save),
						null, getResources().getInteger(R.integer.long_text_max_length));
			} else if (resultCode == 2) {
				// A null reply is sent, which requestUpdateReviewReply treats as a deletion.
				requestUpdateReviewReply(null);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_review, null, false);
		setContentView(binding.getRoot());

		if (savedInstanceState != null) {
			// Keeping the restored details means a failed reload at startup no longer closes the
			// screen, because requestReview leaves only when reviewDetails is still null.
			reviewDetails = (ReviewDetails) savedInstanceState.getSerializable(SAVED_REVIEW_DETAILS);
		}

		initData();
		confViews();
		requestReview(reviewId);

		sendEvent("view_opened");
	}

	@Override
	protected boolean onApplyWindowInsetTop(int top) {
		binding.header.applyWindowInsetTop(top);
		return true;
	}

	@Override
	public void onBackPressedAction() {
		sendEvent("back_clicked");

		if (reviewEdited) {
			NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
		} else {
			super.onBackPressedAction();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (reviewDetails != null) {
			outState.putSerializable(SAVED_REVIEW_DETAILS, reviewDetails);
		}
	}

	private void initData() {
		reviewId = getIntent().getIntExtra("review_id", -1);
	}

	private void confViews() {
		// Routed through onBackPressedAction so the header's back button also sends the analytics
		// event and returns RESULT_OK after edits.
		binding.header.setListener(() -> ReviewActivity.this.onBackPressedAction());
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// The last photo gets no right gap and each earlier one gets 8dp, so the spacing
				// falls only between thumbnails.
				if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
					outRect.right = 0;
				} else {
					outRect.right = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
				}
			}
		});
		imagesAdapter = new ImagesAdapter();
		binding.recyclerView.setAdapter(imagesAdapter);

		binding.addReply.setOnClickListener(v -> {
			NavigationUtilsOld.Input.startActivity(this,
					getString(R.string.business_review_reply_to_review_title),
					getString(R.string.business_review_reply_title),
					null,
					8, false, getString(R.string.send),
					null, getResources().getInteger(R.integer.long_text_max_length));
		});

		binding.replyLayout.setOnClickListener(v -> NavigationUtilsOld.ChooseOptionDialog.startActivity(new ChooseOptionDialogOldIntentBuilder(this)
				.firstButton(getString(R.string.business_review_edit_review_exists), R.style.SecondActionButton)
				.secondButton(getString(R.string.business_review_remove_reply), R.style.SecondActionButtonRed)));

		binding.share.setOnClickListener(v -> {
			// Ignored until a review has loaded; the button is also hidden unless the rank is 5.
			if (reviewDetails != null) {
				sendEvent("share_clicked");

				navigateTo(DigitalFlyerBackgroundsViewModel.EntryDataObject.createForReview(
						reviewDetails,
						AnalyticsConstants.DigitalFlyerShareSource.Reviews.INSTANCE
				));
			}
		});
	}

	/**
	 * Joins the names with ", ", for example services named Cut and Color give "Cut, Color". A
	 * null or empty array gives "".
	 */
	private String getNameFromNamedObjects(NamedObject[] namedObjects) {
		if (namedObjects == null) {
			return "";
		}

		StringBuilder builder = new StringBuilder();

		for (NamedObject namedObject : namedObjects) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(namedObject.getName());
		}

		return builder.toString();
	}

	/**
	 * Requires reviewDetails to be set; it is called only after a successful load. It fills every
	 * view from the current details, so calling it again after a reload replaces the earlier
	 * state.
	 */
	private void assignReview() {
		binding.reviewHeader.mark.setMark(IntegerUtils.getNotNull(this.reviewDetails.getRank()));

		if (reviewDetails.getUser() != null) {
			final User user = reviewDetails.getUser();

			binding.reviewHeader.name.setText(user.getFullName());
			binding.reviewHeader.avatar.setImageWithFirstAndLastName(ThumbnailsUtils.getThumbnailSmallSquareUrl(this, user.getAvatar()), user.getFirstName(), user.getLastName());
		} else {
			binding.reviewHeader.name.setText("");
			binding.reviewHeader.avatar.setName(null);
		}

		binding.reviewHeader.date.setText(LocalizationHelper.formatMediumDate(reviewDetails.getCreatedOnAsDate(), this));

		binding.content.setText(reviewDetails.getReview());

		if (this.reviewDetails.getPhotos() != null && this.reviewDetails.getPhotos().size() > 0) {
			// The adapter reads reviewDetails directly, so it only needs to be told that the data
			// changed.
			imagesAdapter.notifyDataSetChanged();
			binding.recyclerView.setVisibility(View.VISIBLE);
		} else {
			binding.recyclerView.setVisibility(View.GONE);
		}

		// A reply counts as present only when its content is non-empty; this also decides whether
		// the add button or the reply block is visible.
		if (!StringJavaUtils.isNullOrEmpty(reviewDetails.getReplyContent())) {
			replyExist = true;
			binding.addReply.setVisibility(View.GONE);
			binding.replyLayout.setVisibility(View.VISIBLE);
			binding.replyTitle.setText(getString(R.string.reviews_business_you_replied) + " " + LocalizationHelper.formatMediumDate(reviewDetails.getReplyUpdatedAsDate(), this));
			binding.reply.setText(reviewDetails.getReplyContent());
		} else {
			replyExist = false;
			binding.addReply.setVisibility(View.VISIBLE);
			binding.replyLayout.setVisibility(View.GONE);
		}

		if (reviewDetails.getAppointmentDate() != null) {
			binding.appointmentLayout.setVisibility(View.VISIBLE);
			binding.appointment.setText(LocalizationHelper.formatMediumDateWithShortTime(reviewDetails.getAppointmentDate(), this));
		} else {
			binding.appointmentLayout.setVisibility(View.GONE);
		}

		if (reviewDetails.getStaff() != null && reviewDetails.getStaff().length > 0) {
			binding.stafferLayout.setVisibility(View.VISIBLE);
			binding.staffer.setText(getNameFromNamedObjects(reviewDetails.getStaff()));
		} else {
			binding.stafferLayout.setVisibility(View.GONE);
		}

		if (reviewDetails.getServices() != null && reviewDetails.getServices().length > 0) {
			binding.serviceLayout.setVisibility(View.VISIBLE);
			binding.service.setText(getNameFromNamedObjects(reviewDetails.getServices()));
		} else {
			binding.serviceLayout.setVisibility(View.GONE);
		}

		int yesCount = 0;
		int noCount = 0;
		if (reviewDetails.getFeedbackStatus() != null) {
			// Missing counts show as 0, for example 3 yes and a null no count give "(3)" and "(0)"
			// after the localized yes and no words.
			yesCount = reviewDetails.getFeedbackStatus().getYesCount() != null ? reviewDetails.getFeedbackStatus().getYesCount() : 0;
			noCount = reviewDetails.getFeedbackStatus().getNoCount() != null ? reviewDetails.getFeedbackStatus().getNoCount() : 0;
		}
		binding.helpful.setText(getResources().getString(R.string.yes) + " (" + yesCount + "), " + getResources().getString(R.string.no) + " (" + noCount + ")");

		VisibilityUtils.setVisibility(binding.share, reviewDetails.getRank() == 5);
	}

	private void requestReview(int reviewId) {
		// The progress dialog is hidden on every outcome, including a null response, which
		// otherwise leaves the screen unchanged.
		showProgressDialog();
		ReviewRequest request = QuameraApplication.getRetrofit().create(ReviewRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), reviewId), response -> {
			runOnUiThread(() -> {
				hideProgressDialog();

				if (response != null) {
					if (response.hasException()) {
						UiUtils.showToastFromException(ReviewActivity.this, response);
						// With no details loaded yet there is nothing to show, so the screen
						// leaves through the back action; with earlier details it keeps them.
						if (reviewDetails == null) {
							ReviewActivity.this.onBackPressedAction();
						}
					} else {
						final ReviewResponse reviewResponse = (ReviewResponse) response;
						reviewDetails = reviewResponse.getReview();
						assignReview();
					}
				}
			});
		});
	}

	private void requestUpdateReviewReply(final String replyContent) {
		// On success the dialog is not hidden here; requestReview starts next, shows it again, and
		// its callback calls hideProgressDialog.
		showProgressDialog();
		UpdateReviewReplyRequest request = QuameraApplication.getRetrofit(new RequestType.Quamera(
				true)).create(UpdateReviewReplyRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId
				(), reviewId, new UpdateReviewReplyParams(StringJavaUtils.getNullIfEmpty(replyContent))), responseBase -> {
			runOnUiThread(() -> {
				if (responseBase == null) {
					hideProgressDialog();
					return;
				}
				if (responseBase.hasException()) {
					hideProgressDialog();
					UiUtils.showToastFromException(ReviewActivity.this, responseBase);
				} else {
					reviewEdited = true;
					// replyExist still holds the state from before this change, so the toast reads
					// deleted for an empty reply, saved when editing an existing one, and the
					// first-reply message otherwise.
					if (StringJavaUtils.isNullOrEmpty(replyContent)) {
						UiUtils.showSuccessToast(ReviewActivity.this, R.string.deleted);
					} else if (replyExist) {
						UiUtils.showSuccessToast(ReviewActivity.this, R.string.saved);
					} else {
						UiUtils.showSuccessToast(ReviewActivity.this, R.string.reviews_business_you_replied_success);
					}
					requestReview(reviewId);
				}
			});
		});
	}

	private void sendEvent(final String event) {
		// Every event from this screen is reported under the same "share_review" name with the
		// Reviews share source; only the event string varies.
		getAnalyticsResolver().reportSocialPostCreatorActionEvent(
				new DigitalFlyerShareData(AnalyticsConstants.DigitalFlyerShareSource.Reviews.INSTANCE),
				"share_review",
				event,
				null
		);
	}

	private class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ItemViewHolder> {

		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RoundedCornersImageView view = new RoundedCornersImageView(ReviewActivity.this);
			view.addGrayBorder();
			// Sizes thumbnails so about 3.75 fit across the screen after padding. For example, at
			// 1080px wide with 16dp as 48px and 8dp as 24px: (1080 − 192 − 72) / 3.75 = 217.6,
			// truncated to 217px square.
			int size = (int) ((UiUtils.getScreenWidth(ReviewActivity.this) - (4 * getResources().getDimensionPixelSize(R.dimen.offset_16dp)) - (3 * getResources().getDimensionPixelSize(R.dimen.offset_8dp))) / 3.75F);
			view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
			return new ItemViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ItemViewHolder holder, final int position) {
			holder.view.setImage(ThumbnailsUtils.getThumbnailSquareUrl(ReviewActivity.this, ReviewActivity.this.reviewDetails.getPhotos().get(position).getUrl()));
			// The click passes the whole photo list with the tapped position, so the photo viewer
			// opens at that image.
			holder.view.setOnClickListener(v -> NavigationUtilsOld.PhotoSwipe.
					startActivity(ReviewActivity.this, reviewDetails.getPhotos(), position, false, true, PublishPhotoImageType.REVIEW_PHOTOS)
			);
		}

		@Override
		public int getItemCount() {
			// Returns 0 before the first load, so the list stays empty until assignReview runs.
			if (reviewDetails == null || reviewDetails.getPhotos() == null) {
				return 0;
			} else {
				return reviewDetails.getPhotos().size();
			}
		}

		private class ItemViewHolder extends RecyclerView.ViewHolder {
			private RoundedCornersImageView view;

			private ItemViewHolder(RoundedCornersImageView view) {
				super(view);
				this.view = view;
			}
		}
	}
}
