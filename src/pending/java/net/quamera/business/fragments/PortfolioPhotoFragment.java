/*
 * Shows one portfolio photo with its like counter and a paged comment list, and lets the user like
 * or unlike it, add, edit or delete comments, and delete the photo. Each change is sent as an
 * async request, and success triggers a re-fetch through getBusinessImage. Its shared result
 * listener uses the fields mPendingComment, mCommentToDeleteId and mPhotoDeleted to decide whether
 * the server already shows the change, and if not polls again. mCommentToEditOrDelete tells the
 * shared more-menu and confirmation results whether they act on the photo or on one comment.
 * Collapsing the app bar fades the photo controls out and the header title in.
 */
package net.quamera.business.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.AddCommentRequest;
import net.quamera.business.lib.connection.request.business.BusinessImagesRequest;
import net.quamera.business.lib.connection.request.business.DeleteBusinessImageRequest;
import net.quamera.business.lib.connection.request.business.DeleteCommentRequest;
import net.quamera.business.lib.connection.request.business.DeleteLikeBusinessImageRequest;
import net.quamera.business.lib.connection.request.business.PostLikeBusinessImageRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BusinessImagesResponse;
import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.CommentId;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.Content;
import net.quamera.business.lib.data.business.ImageId;
import net.quamera.business.lib.data.business.InspirationComment;
import net.quamera.business.lib.data.cust.Category;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ValueAnimatorCompat;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.PortfolioCommentView;
import net.quamera.business.views.PortfolioPhotoHeaderView;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

public class PortfolioPhotoFragment extends BaseFragment {
    /**
     * Used both as the first comment count requested and as the step added on each
     * scroll-triggered load, so fetches ask for 20, then 40, then 60 comments.
     */
    private static final int DEFAULT_COMMENTS_SIZE = 20;

    private BusinessImage mLogoImage;
    private List<Category> mCategories;
    private BusinessImage mBusinessImage;
    /**
     * While set, a fetched image is accepted only when it holds a comment with this comment's id
     * and content, so an edit counts only once the new text comes back.
     */
    private InspirationComment mPendingComment;
    /**
     * While set, a fetched image is accepted only when no comment with this id remains.
     */
    private Integer mCommentToDeleteId;
    /**
     * Total number of comments asked for on each fetch, not a page size; each fetch reloads every
     * comment up to this count.
     */
    private Integer mCommentCountToDownload;

    private int mPhotoId;
    private boolean mIsNewPhoto;
    /**
     * True until the first accepted fetch, which sets up scroll paging; later fetches only report
     * how many items are now loaded.
     */
    private boolean mInitialUpdate;

    private TextHeaderView mHeaderView;
    private UpdateOnScrollRecyclerView mRecyclerView;

    private View mRootView;
    private ImageView mImageView;
    private View mTopShadow;
    private View mBackIconWhite;

    private ProximaView mLikeCounterView;
    private View mLikeLayout;
    private View mLikeHeartEmptyIcon;
    private View mLikeHeartFilledIcon;
    private View mLikeHeartsLayout;
    private View mNewCommentPhotoContainer;
    private RoundImageView mNewCommentPhotoView;
    private ProximaEditText mNewCommentInput;
    private View mNewCommentButtonView;
    private ProximaView mNewCommentCounterView;

    private AppBarLayout mAppBarLayout;

    private PortfolioPhotoAdapter mPortfolioPhotoAdapter;

    /**
     * Set once the delete request succeeds; from then on a fetch is accepted only when the image
     * list is empty, and onBackRequested hands the photo id back to the caller.
     */
    private boolean mPhotoDeleted;
    /**
     * Read and written under the fragment's monitor; blocks new like taps from the start of the
     * heart animation until its end applies the toggled state.
     */
    private boolean mLikeAnimationInProgress;
    /**
     * Null means the more menu and its follow-up dialogs act on the photo; non-null means they act
     * on this comment. The comment listener sets it, and the header more button or an accepted
     * fetch clears it.
     */
    private InspirationComment mCommentToEditOrDelete;

    /**
     * Keeps the length counter in step with every edit of the comment input.
     */
    private AfterTextChangedWatcher mNewCommentTextChangedWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable text) {
            updateNewCommentCounter(text.length());
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Views are matched by id, so each of the three registered views must have a distinct
            // id.
            if (view.getId() == mLikeLayout.getId()) {
                // Taps during the animation are ignored because isLiked() is not flipped until the
                // animation ends, so a second tap would send the same like or unlike request
                // again.
                synchronized (PortfolioPhotoFragment.this) {
                    if (!mLikeAnimationInProgress) {
                        requestImageLiked(!mBusinessImage.isLiked());
                    }
                }
            } else if (view.getId() == mNewCommentPhotoContainer.getId()) {
                mNewCommentInput.setFocus();
                ViewUtils.showSoftKeyboard(getContextActivity(), mNewCommentInput.getEditText());
            } else if (view.getId() == mNewCommentButtonView.getId()) {
                // Sends the current input text; the input is cleared only after the server
                // confirms the new comment.
                requestAddComment(mNewCommentInput.getText());
            }
        }
    };
    
    /**
     * Only the left header button does anything: it closes this screen.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() { }
    };

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target. The root view
     * becomes visible only once the photo bitmap arrives and is hidden again if loading fails.
     */
    private Target mTarget = new Target() {
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) { }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            mRootView.setVisibility(View.VISIBLE);
            mImageView.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            mRootView.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * verticalOffset is 0 when the bar is fully expanded and negative while it collapses. For
     * example, with a range of 400, an offset of -100 gives alpha 0.75 and -400 gives 0. Offsets
     * beyond the range clamp to 0, and a zero range gives 1, which also avoids dividing by zero.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            float alpha;

            if (appBarLayout.getTotalScrollRange() == 0) {
                alpha = 1f;
            } else if (-verticalOffset > appBarLayout.getTotalScrollRange()) {
                alpha = 0;
            } else {
                alpha = 1 + (float)verticalOffset / (float)appBarLayout.getTotalScrollRange();
            }

            mImageView.setAlpha(alpha);
            mBackIconWhite.setAlpha(alpha);
            // The shadow peaks at half opacity, while the header back icon and title use 1 - alpha
            // so they fade in as the photo fades out.
            mTopShadow.setAlpha(alpha * 0.5f);
            mLikeLayout.setAlpha(alpha);
            
            // Must run after the like layout's alpha is set. For example, an alpha of 0.5 at
            // offset -200 of 400 disables like taps.
            updateLikeLayoutEnabled();

            mHeaderView.setLeftImageAlpha(1 - alpha);
            mHeaderView.setTitleAlpha(1 - alpha);
        }
    };

    /**
     * Handles every image fetch and decides from the pending-change fields whether the response
     * shows the expected state; if it does not, it polls again through retryOrExit.
     */
    private RequestResultListener mBusinessImageRequestResultListener = new RequestResultListener() {
        private final int MAX_RETRY_COUNT = 10;
        // Belongs to this single listener instance, so it counts retries across successive fetches
        // until an accepted fetch or an error resets it.
        private int mRetryCount = 0;

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            hideProgressDialog();
            if (response != null && ! response.hasException()) {
                BusinessImagesResponse imagesResponse = (BusinessImagesResponse) response;

                // After a photo deletion, a non-empty list means the photo is still returned, so
                // the check is repeated; an empty list means the deletion is visible and the
                // screen closes.
                if (mPhotoDeleted) {
                    if (imagesResponse.getBusinessImages() != null && !imagesResponse.getBusinessImages().isEmpty()) {
                        retryOrExit();
                    } else {
                        getContextActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.portfolio_deleted));
                                onBackRequested();
                            }
                        });
                    }
                } else {
                    boolean needReset = false;
                    if (imagesResponse.getBusinessImages() != null && !imagesResponse.getBusinessImages().isEmpty()) {

                        // Only the first returned image is checked, and it must carry mPhotoId;
                        // any other result leaves needReset false and leads to a retry.
                        if (imagesResponse.getBusinessImages().get(0) != null &&
                                imagesResponse.getBusinessImages().get(0).getImageId() != null &&
                                imagesResponse.getBusinessImages().get(0).getImageId().equals(mPhotoId)) {
                            mBusinessImage = imagesResponse.getBusinessImages().get(0);

                            if (mPendingComment != null) {
                                if (mBusinessImage.getComments() != null) {
                                    for (InspirationComment comment : mBusinessImage.getComments()) {
                                        if (mPendingComment.getCommentId() != null &&
                                                mPendingComment.getCommentId().equals(comment.getCommentId()) &&
                                                mPendingComment.getContent().equals(comment.getContent())) {
                                            // An edit is told apart from a new comment by whether
                                            // a comment was chosen from the more menu, which
                                            // changes only the toast text.
                                            final boolean edited = mCommentToEditOrDelete != null;
                                            getContextActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(edited ? R.string.changed_saved : R.string.portfolio_comment_added));
                                                }
                                            });

                                            needReset = true;
                                            break;
                                        }
                                    }
                                }
                            } else if (mCommentToDeleteId != null) {
                                // A deletion counts as done unless the deleted id is still among
                                // the returned comments.
                                needReset = true;
                                if (mBusinessImage.getComments() != null) {
                                    for (InspirationComment comment :  mBusinessImage.getComments()) {
                                        if (mCommentToDeleteId.equals(comment.getCommentId())) {
                                            needReset = false;
                                            break;
                                        }
                                    }
                                }

                                if (needReset) {
                                    getContextActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.portfolio_comment_deleted));
                                        }
                                    });
                                }
                            } else {
                                // With no pending change, any matching image is accepted at once,
                                // as on the first load, on paging, or on a refresh after editing
                                // the photo.
                                needReset = true;
                            }
                        }
                    }

                    if (needReset) {
                        getContextActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The comment list is replaced as a whole, because each fetch
                                // returns every comment up to mCommentCountToDownload.
                                mPortfolioPhotoAdapter.setItems(mBusinessImage.getComments());

                                if (mInitialUpdate) {
                                    // The first accepted fetch sets up scroll-driven loading,
                                    // using the server's total comment count and the number
                                    // loaded, with mUpdateOnScrollListener called for further
                                    // pages.
                                    mRecyclerView.configureOnScrollUpdates(
                                            true,
                                            3,
                                            mBusinessImage.getCommentsCount(),
                                            mBusinessImage.getComments() == null ? 0 : mBusinessImage.getComments().size(),
                                            mUpdateOnScrollListener
                                    );
                                } else {
                                    mRecyclerView.notifyItemsLoaded(
                                            mBusinessImage.getCommentsCount() == null ? 0 : mBusinessImage.getCommentsCount(),
                                            mBusinessImage.getComments() == null ? 0 : mBusinessImage.getComments().size()
                                    );
                                }

                                // The bottom loader row is configured only when the server reports
                                // a total.
                                if(mBusinessImage.getCommentsCount() != null) {
                                    mPortfolioPhotoAdapter.setAddingLoaderToBottom(
                                            getContextActivity(),
                                            mBusinessImage.getCommentsCount()
                                    );
                                }

                                hideProgressDialog();
                                updateViewState();

                                // Clearing these fields ends the wait, so the next fetch with
                                // nothing pending accepts any matching image.
                                mRetryCount = 0;
                                mPendingComment = null;
                                mCommentToDeleteId = null;
                                mInitialUpdate = false;
                                mCommentToEditOrDelete = null;
                            }
                        });
                    } else {
                        retryOrExit();
                    }
                }
            } else {
                // On a failed or null response a toast is shown only when there is a response to
                // read, and the retry budget is restored.
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                        hideProgressDialog();
                        mRetryCount = 0;
                    }
                });
            }
        }

        // Polls again without the loader every 2 seconds, up to 10 times, which is about 20
        // seconds after the last reset. After that the screen is left through onBackRequested.
        private void retryOrExit() {
            if (mRetryCount < MAX_RETRY_COUNT) {
                ++mRetryCount;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBusinessImage(true);
                    }
                }, 2000);
            } else {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onBackRequested();
                    }
                });
            }

        }
    };

    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int totalItemsCount) {
            // The total grows by one step and every comment up to the new total is fetched again
            // without the loader. For example, after two loads the request asks for 60 comments.
            // totalItemsCount is not used.
            mCommentCountToDownload += DEFAULT_COMMENTS_SIZE;
            getBusinessImage(false);
        }
    };

    /**
     * Plays a heart animation on success: it shrinks to 0.8 over 300 ms, then grows to 1.2 while
     * the icons crossfade, then returns to 1 after another 300 ms. The local liked state flips
     * only when the crossfade ends.
     */
    private RequestResultListener mLikeRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (!response.hasException()) {
                            hideProgressDialog();

                            // With system animations off, the toggled state is applied at once and
                            // no animation lock is taken.
                            if (ValueAnimatorCompat.areAnimatorsEnabled(getContextActivity())) {
                                mLikeAnimationInProgress = true;

                                mLikeHeartsLayout.animate().setDuration(300).setInterpolator(new AccelerateInterpolator()).scaleX(0.8f).scaleY(0.8f).start();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLikeHeartsLayout.animate().setDuration(300).setInterpolator(new AccelerateInterpolator()).scaleX(1.2f).scaleY(1.2f).start();

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLikeHeartsLayout.animate().setDuration(300).setInterpolator(new AccelerateInterpolator()).scaleX(1f).scaleY(1f).start();
                                            }
                                        }, 300);

                                        // The targets use the not-yet-flipped isLiked(), so they
                                        // show the new state. For example, if the photo was
                                        // unliked, the empty icon goes to 0 and the filled icon to
                                        // 1.
                                        mLikeHeartEmptyIcon.animate().setDuration(300).setInterpolator(new AccelerateInterpolator()).alpha(mBusinessImage.isLiked() ? 1f : 0f).start();
                                        mLikeHeartFilledIcon.animate().setDuration(300).setInterpolator(new AccelerateInterpolator()).alpha(mBusinessImage.isLiked() ? 0f : 1f).setListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                updateLikeState();
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animation) {
                                            }
                                        }).start();
                                    }
                                }, 300);
                            } else {
                                updateLikeState();
                            }
                        } else {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }

        // Applies the toggle locally without a re-fetch. For example, unliked with 5 likes becomes
        // liked with 6. Locked together with the click check so taps resume only after the state
        // is consistent.
        private void updateLikeState() {
            synchronized (PortfolioPhotoFragment.this) {
                mLikeAnimationInProgress = false;

                mBusinessImage.setLiked(!mBusinessImage.isLiked());
                // Runs after setLiked, so the new value picks the direction of the count change.
                mBusinessImage.setLikesCount(mBusinessImage.isLiked() ? mBusinessImage.getLikesCount() + 1 : mBusinessImage.getLikesCount() - 1);
                updateViewState();
            }
        }
    };

    /**
     * The response itself is the created comment. It becomes the pending comment, and the loader
     * stays up during the fetch that waits for it to appear; the input is cleared on the UI
     * thread.
     */
    private RequestResultListener mAddCommentResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null) {
                if (!response.hasException()) {
                    mPendingComment = (InspirationComment) response;
                    getBusinessImage(true);

                    getContextActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mNewCommentInput.setText("");
                        }
                    });
                } else {
                    getContextActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    });
                }
            } else {
                hideProgressDialog();
            }
        }
    };

    /**
     * Handles the photo deletion result after a 3-second delay on the main thread. On success it
     * marks the photo deleted and starts the fetch that waits for an empty image list.
     */
    private RequestResultListener mDeleteRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (!response.hasException()) {
                            mPhotoDeleted = true;
                            getBusinessImage(true);
                        } else {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    }
                }
            }, 3000);
        }
    };

    /**
     * Moves the chosen comment's id into mCommentToDeleteId and clears the chosen comment, so the
     * following fetch waits until that id is gone.
     */
    private RequestResultListener mDeleteCommentRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null) {
                if (!response.hasException()) {
                    if (mCommentToEditOrDelete != null) {
                        mCommentToDeleteId = mCommentToEditOrDelete.getCommentId();
                        mCommentToEditOrDelete = null;
                        getBusinessImage(true);
                    }
                } else {
                    hideProgressDialog();
                    getContextActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    });
                }
            } else {
                hideProgressDialog();
            }
        }
    };

    private PortfolioPhotoHeaderView.PortfolioPhotoHeaderListener mPortfolioPhotoHeaderListener = new PortfolioPhotoHeaderView.PortfolioPhotoHeaderListener() {
        @Override
        public void onShareClicked(View anchorView) {
            // Both actions run after the keyboard is dismissed and only if the fragment is still
            // resumed, since hideKeyboardAndRun always runs them later.
            hideKeyboardAndRun(new Runnable() {
                @Override
                public void run() {
                    if (isResumed()) {
                        getViewManager().onPortfolioPhotoShareRequested(mPhotoId, PortfolioFragment.Mode.SHARE_CHOOSER, false, PortfolioPhotoFragment.this.getClass(),
                                SegmentHelper.EventShareItemWayOfAdding.PORTFOLIO_PHOTO);
                    }
                }
            });
        }

        @Override
        public void onMoreClicked(final View anchorView) {
            hideKeyboardAndRun(new Runnable() {
                @Override
                public void run() {
                    if (isResumed()) {
                        // Clears any chosen comment so that the more menu's result applies to the
                        // photo itself.
                        mCommentToEditOrDelete = null;
                        onPortfolioPhotoMoreDialogRequested(UiUtils.getViewLocationOnScreen(anchorView));
                    }
                }
            });
        }

        @Override
        public void onShowShareEncouragement(final View anchorView) {
            // The share prompt is shown after 1.5 seconds, and only if the fragment is still
            // resumed then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isResumed()) {
                        onPortfolioPhotoShareEncouragementDialogRequested(UiUtils.getViewLocationOnScreen(anchorView));
                    }
                }
            }, 1500);
        }

        @Override
        public void onCommentsCountClicked() {
            if(mBusinessImage != null) {
                // With zero comments the input gets focus and the keyboard opens; with any other
                // count, including an unknown one, the app bar collapses to bring the comment list
                // up.
                if(mBusinessImage.getCommentsCount() != null && (mBusinessImage.getCommentsCount() == 0)) {
                    mNewCommentInput.setFocus();
                    ViewUtils.showSoftKeyboard(getContextActivity(), mNewCommentInput.getEditText());
                } else {
                    mAppBarLayout.setExpanded(false);
                }
            }
        }
    };

    private PortfolioCommentView.PortfolioCommentListener mPortfolioCommentListener = new PortfolioCommentView.PortfolioCommentListener() {
        @Override
        public void onMoreClicked(final View anchorView, final InspirationComment inspirationComment) {
            // The comment menu opens only for comments whose author is the logged-in account; taps
            // on others' comments do nothing.
            if (mBusinessImage != null
                    && inspirationComment != null
                    && QuameraApplication.getLoggedInAccount() != null
                    && inspirationComment.getUserId().equals(QuameraApplication.getLoggedInAccount().getId())) {
                hideKeyboardAndRun(new Runnable() {
                    @Override
                    public void run() {
                        if (isResumed()) {
                            mCommentToEditOrDelete = inspirationComment;
                            onPortfolioPhotoMoreDialogRequested(UiUtils.getViewLocationOnScreen(anchorView));
                        }
                    }
                });
            }
        }
    };

    /**
     * Arguments travel in a Bundle, so categories must be a Serializable list implementation, or
     * the cast throws. The target fragment is null, with only request code 266 recorded.
     */
    public static PortfolioPhotoFragment newInstance(boolean isNewPhoto, int photoId, BusinessImage logoImage, List<Category> categories) {

        PortfolioPhotoFragment businessImageFragment = new PortfolioPhotoFragment();

        businessImageFragment.setTargetFragment(null, 266);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isNewPhoto", isNewPhoto);
        bundle.putInt("photo_id", photoId);
        bundle.putSerializable("logo_image", logoImage);
        bundle.putSerializable("categories", (Serializable) categories);

        businessImageFragment.setArguments(bundle);

        return businessImageFragment;
    }

    /**
     * Routes returned results by request and result code. The edit and delete branches use
     * mCommentToEditOrDelete to choose between the photo and the chosen comment, so that field
     * must survive until the confirmation returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 267 && resultCode == Activity.RESULT_OK) {
            // A comment returned from the edit screen becomes the pending comment, and the fetch
            // waits until its new content appears.
            mPendingComment = (InspirationComment) data.getSerializableExtra("inspiration_comment");
            getBusinessImage(true);
        } else if (requestCode == 268 && resultCode == 1) {
            if (mCommentToEditOrDelete == null) {
                getViewManager().onPortfolioPhotoEditRequested(mBusinessImage, mCategories);
            } else {
                getViewManager().onPortfolioPhotoCommentEditRequested(mBusinessImage.getImageId(), mCommentToEditOrDelete);
            }
        } else if (requestCode == 268 && resultCode == 2) {
            // delete clicked
            if (mCommentToEditOrDelete == null) {
                // Only the dialog title differs; the answer returns through request code 63 and is
                // routed by the same field.
                onConfirmDialogRequested(false, getContextString(R.string.venue_photo_delete), null, getContextString(R.string.cancel), getContextString(R.string.delete), true);
            } else {
                onConfirmDialogRequested(
                        false,
                        getContextString(R.string.portfolio_delete_comment),
                        null,
                        getContextString(R.string.cancel),
                        getContextString(R.string.delete),
                        true);
            }
        } else if (requestCode == 63 && resultCode == Activity.RESULT_OK) {
            if (mCommentToEditOrDelete == null) {
                // Accepted confirmation: deletes the photo when no comment is chosen, otherwise
                // the chosen comment.
                requestDeleteImage();
            } else {
                requestDeleteComment();
            }
        } else if (requestCode == 265 && resultCode == Activity.RESULT_OK) {
            getBusinessImage(true);
        } else if (requestCode == 292) {
            getViewManager().onRefreshDownMenuVisibility();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_portfolio_photo, container, false);

        initData();
        findViews(layout);
        confViews();

        getBusinessImage(true);

        return layout;
    }

    /**
     * Also called by the fetch listener after a deletion or when retries run out. A new or deleted
     * photo closes the screen with RESULT_OK and the photo id for PortfolioFragment, returning
     * false. Otherwise it returns true.
     */
    @Override
    public boolean onBackRequested() {

        super.onBackRequested();

        if (mIsNewPhoto || mPhotoDeleted) {
            Intent intent = new Intent();
            intent.putExtra("photo_id", mPhotoId);
            getViewManager().onCloseWithResult(PortfolioPhotoFragment.this, Activity.RESULT_OK, intent, PortfolioFragment.class);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Must run before the first getBusinessImage call, because it sets mPhotoId and the comment
     * count the request uses. It depends on the Bundle built by newInstance.
     */
    private void initData() {
        mCommentCountToDownload = DEFAULT_COMMENTS_SIZE;
        mInitialUpdate = true;


        mIsNewPhoto = getArguments().getBoolean("isNewPhoto");
        mPhotoId = getArguments().getInt("photo_id");
        mLogoImage = (BusinessImage) getArguments().getSerializable("logo_image");
        mCategories = (List<Category>) getArguments().getSerializable("categories");
    }

    /**
     * Caches every view the listeners and update methods use; it must run before confViews and
     * before any result arrives.
     */
    private void findViews(View rootView) {
        mRootView = rootView.findViewById(R.id.portfolioPhotoRoot);
        mAppBarLayout = (AppBarLayout) rootView.findViewById(R.id.portfolioPhotoAppBarLayout);
        mHeaderView = (TextHeaderView) rootView.findViewById(R.id.portfolioPhotoHeader);
        mTopShadow = rootView.findViewById(R.id.portfolioPhotoTopShadow);
        mBackIconWhite = rootView.findViewById(R.id.portfolioPhotoBackIconWhite);
        mImageView = (ImageView) rootView.findViewById(R.id.portfolioPhotoImageView);
        mRecyclerView = (UpdateOnScrollRecyclerView) rootView.findViewById(R.id.portfolioPhotoRecyclerView);

        mLikeLayout = rootView.findViewById(R.id.portfolioPhotoLikeLayout);
        mLikeCounterView = (ProximaView) rootView.findViewById(R.id.portfolioPhotoLikeCounterView);
        mLikeHeartsLayout = rootView.findViewById(R.id.portfolioPhotoLikeHeartsLayout);
        mLikeHeartEmptyIcon = rootView.findViewById(R.id.portfolioPhotoLikeHeartEmptyIcon);
        mLikeHeartFilledIcon = rootView.findViewById(R.id.portfolioPhotoLikeHeartFilledIcon);

        mNewCommentPhotoContainer = rootView.findViewById(R.id.portfolioPhotoNewCommentPhotoContainer);
        mNewCommentPhotoView = (RoundImageView) rootView.findViewById(R.id.portfolioPhotoNewCommentPhotoView);
        mNewCommentInput = (ProximaEditText) rootView.findViewById(R.id.portfolioPhotoNewCommentInput);
        mNewCommentButtonView = rootView.findViewById(R.id.portfolioPhotoNewCommentButton);
        mNewCommentCounterView = (ProximaView) rootView.findViewById(R.id.portfolioPhotoNewCommentCounterView);
    }

    /**
     * Sets the counter from the current text before attaching the watcher, so it is correct before
     * the first edit.
     */
    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);

        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mPortfolioPhotoAdapter = new PortfolioPhotoAdapter();
        mRecyclerView.setAdapter(mPortfolioPhotoAdapter);

        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);

        mLikeLayout.setOnClickListener(mOnClickListener);
        mNewCommentPhotoContainer.setOnClickListener(mOnClickListener);
        mNewCommentButtonView.setOnClickListener(mOnClickListener);

        mNewCommentInput.getEditText().setPadding(mNewCommentInput.getEditText().getPaddingLeft(), mNewCommentInput.getEditText().getPaddingTop(), mNewCommentInput.getEditText().getPaddingRight(), getContextResources().getDimensionPixelOffset(R.dimen.offset_large_med));
        updateNewCommentCounter(mNewCommentInput.getText().length());
        mNewCommentInput.addTextChangedListener(mNewCommentTextChangedWatcher);
    }

    /**
     * Every fetch, whatever started it, goes through the same listener, so the pending-change
     * fields decide how the response is read. Polls and paging pass false to skip the loader.
     */
    private void getBusinessImage(boolean showLoader) {
        if (showLoader) {
            showProgressDialog();
        }

        BusinessImagesRequest request = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(
                        QuameraApplication.getBusinessId(),
                        mPhotoId,
                        mCommentCountToDownload
                ),
                mBusinessImageRequestResultListener
        );
    }

    /**
     * true sends a like and false removes it; the argument comes from the negated current state.
     */
    private void requestImageLiked(boolean like) {
        showProgressDialog();

        Call<EmptyResponse> request =
                like ?
                        QuameraApplication.getRetrofit().create(PostLikeBusinessImageRequest.class).post(
                                mPhotoId
                        ) :
                        QuameraApplication.getRetrofit().create(DeleteLikeBusinessImageRequest.class).delete(
                                mPhotoId
                        );

        QuameraApplication.getConnectionHandlerAsync().addRequest(request, mLikeRequestResultListener);
    }

    /**
     * The keyboard is hidden after the request is queued; the text stays in the input until the
     * server confirms.
     */
    private void requestAddComment(String comment) {
        showProgressDialog();
        AddCommentRequest request = QuameraApplication.getRetrofit().create(AddCommentRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(
                        mPhotoId,
                        new Content(comment)
                ),
                mAddCommentResultListener
        );

        mNewCommentInput.clearFocus();
        ViewUtils.hideSoftKeyboard(mNewCommentInput.getEditText());
    }

    /**
     * Uses the loaded image's id, so it needs a completed fetch; the result arrives in
     * mDeleteRequestResultListener.
     */
    private void requestDeleteImage() {
        showProgressDialog();
        DeleteBusinessImageRequest request = QuameraApplication.getRetrofit().create(DeleteBusinessImageRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.delete(
                        QuameraApplication.getBusinessId(),
                        new ImageId(mBusinessImage.getImageId())
                ),
                mDeleteRequestResultListener
        );
    }

    /**
     * Does nothing unless a comment with an id is chosen.
     */
    private void requestDeleteComment() {
        if (mCommentToEditOrDelete != null && mCommentToEditOrDelete.getCommentId() != null) {
            showProgressDialog();
            DeleteCommentRequest request = QuameraApplication.getRetrofit().create(DeleteCommentRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                    request.delete(
                            mBusinessImage.getImageId(),
                            new CommentId(mCommentToEditOrDelete.getCommentId())
                    ),
                    mDeleteCommentRequestResultListener
            );
        }
    }

    /**
     * A null image hides the root; otherwise the photo loads through mTarget, which makes the root
     * visible once the bitmap arrives. The like block is hidden when the server gives no like
     * count.
     */
    private void updateViewState() {
        if (mBusinessImage == null) {
            mRootView.setVisibility(View.INVISIBLE);
        } else {
            Picasso.get().load(mBusinessImage.getImage()).into(mTarget);

            if (mBusinessImage.getLikesCount() == null) {
                mLikeLayout.setVisibility(View.GONE);
            } else {
                mLikeLayout.setVisibility(View.VISIBLE);
                updateLikeLayoutEnabled();
                mLikeCounterView.setText(String.valueOf(mBusinessImage.getLikesCount()));
                mLikeHeartEmptyIcon.setAlpha(mBusinessImage.isLiked() ? 0f : 1f);
                mLikeHeartFilledIcon.setAlpha(mBusinessImage.isLiked() ? 1f : 0f);
            }

            if (mLogoImage != null) {
                // The comment input shows the business logo thumbnail, or a default picture when
                // no logo was passed.
                mNewCommentPhotoView.setImage(ThumbnailsUtils.getFittedThumbnailLogoUrl(getContextActivity(), mLogoImage));
            } else {
                mNewCommentPhotoView.setImageResource(R.drawable.photo_default);
            }
        }
    }

    private void updateLikeLayoutEnabled() {
        // Uses the current alpha, so like taps are disabled once the collapsing bar has faded the
        // layout below 0.6.
        mLikeLayout.setEnabled(mLikeLayout.getAlpha() >= 0.6f);
    }

    private void updateNewCommentCounter(int length) {
        // Locale.ENGLISH keeps ASCII digits whatever the device locale; for example, 12 characters
        // show as "12/300". The label is fixed text and does not limit input.
        mNewCommentCounterView.setText(String.format(Locale.ENGLISH, "%d/300", length));
    }

    /**
     * When the input has focus, the keyboard is dismissed and the action is delayed 250 ms so it
     * runs after the keyboard is gone; otherwise it is posted to the next loop pass. Either way it
     * runs later, so callers check isResumed again.
     */
    private void hideKeyboardAndRun(Runnable runnable) {
        if (mNewCommentInput.getEditText().isFocused()) {
            mNewCommentInput.clearFocus();
            ViewUtils.hideSoftKeyboard(mNewCommentInput.getEditText());
            new Handler().postDelayed(runnable, 250);
        } else {
            new Handler().post(runnable);
        }
    }

    /**
     * Shows the photo header followed by one row per comment, with both views wired to this
     * fragment's listeners.
     */
    private class PortfolioPhotoAdapter extends SimpleRecyclerAdapter<InspirationComment, PortfolioCommentView, PortfolioCommentView> {
        private PortfolioPhotoAdapter() {
            super(getContextActivity(), true, false);
        }

        @Override
        public View createHeaderView() {
            PortfolioPhotoHeaderView portfolioPhotoHeaderView = new PortfolioPhotoHeaderView(getContextActivity());
            portfolioPhotoHeaderView.setPortfolioPhotoHeaderListener(mPortfolioPhotoHeaderListener);
            return portfolioPhotoHeaderView;
        }

        @Override
        public void onBindHeaderView(View headerView) {
            // The share encouragement appears only for a new photo whose data has loaded, and only
            // while the application flag is unset; setting the flag here makes later binds pass
            // false.
            boolean showEncouragement = false;

            if (mBusinessImage != null && mIsNewPhoto && !QuameraApplication.wasPortfolioShareEncouragementShown()) {
                showEncouragement = true;
                QuameraApplication.setPortfolioShareEncouragementShown();
            }

            ((PortfolioPhotoHeaderView) headerView).assign(
                    mBusinessImage,
                    mLogoImage,
                    showEncouragement
            );
        }

        @Override
        public PortfolioCommentView createItem() {
            PortfolioCommentView portfolioCommentView = new PortfolioCommentView(getContextActivity());

            // Gives each comment row the same large top and bottom padding while keeping its own
            // side padding.
            int paddingLarge = getContextResources().getDimensionPixelOffset(R.dimen.offset_large);
            portfolioCommentView.setPadding(portfolioCommentView.getPaddingLeft(), paddingLarge, portfolioCommentView.getPaddingRight(), paddingLarge);

            portfolioCommentView.setPortfolioCommentListener(mPortfolioCommentListener);

            return portfolioCommentView;
        }

        @Override
        public void onBindItem(PortfolioCommentView view, int position, InspirationComment item) {
            view.assignComment(item);
        }
    }
}
