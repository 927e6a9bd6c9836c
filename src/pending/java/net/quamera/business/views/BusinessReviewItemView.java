/*
 * Shows one customer review as a list row and lets the business write or edit a reply to it.
 * assignReview stores the review, hides the extra-description, reply and editor sections, then
 * confFields fills every widget and wires the reply, edit, save, cancel and share buttons. Long
 * review and reply text is cut to a few lines with a tappable "more"/"less" link by
 * makeTextViewResizable and addClickablePartTextViewResizable, which call each other on each tap.
 * Saving sends a PUT through the application's async connection handler and the answer arrives in
 * mRequestResultListener. Scroll, reply-finished, image and share events go to
 * mBusinessReviewItemListener, which most handlers call without a null check, so it has to be
 * assigned before the row is used.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Date;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateReviewReplyRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetReviewReplyResponse;
import net.quamera.business.lib.data.business.UpdateReviewReplyParams;
import net.quamera.business.lib.data.business.review.FeedbackStatus;
import net.quamera.business.lib.data.business.review.NamedObject;
import net.quamera.business.lib.data.business.review.ReviewDetails;
import net.quamera.business.lib.data.business.review.ReviewPhoto;
import net.quamera.business.lib.data.business.review.Service;
import net.quamera.business.lib.data.business.review.Staff;
import net.quamera.business.lib.utils.ClickableSpanWithoutUnderline;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.UrlUtils;

public class BusinessReviewItemView extends RelativeLayout {

    private final static String TAG = BusinessReviewItemView.class.getSimpleName();
    /**
     * Lines the description and the reply show before the "more" link is added; tapping "less"
     * trims back to this count.
     */
    private static final int MAX_TEXT_LINE = 5;

    /**
     * Set by the owner of the row. Only the share button checks it for null; the request result,
     * gallery, more/less and reply handlers call it directly.
     */
    public BusinessReviewItemListener mBusinessReviewItemListener;
    /**
     * Looked up only on non-mobile layouts, so it stays null on mobile.
     */
    private RelativeLayout mCloseReplyLayoutBtn;

    private  ProximaView mEditReply;

    private ProximaView mReplyBtn;
    private LinearLayout mEditReplyLayout;
    private ProximaView mSaveReplyBtn;
    private ProximaView mShareAsReviewFlyerButton;
    private ProximaView mCancelReplyBtn;

    /**
     * Holds the draft reply; on save, its text is what requestUpdateReviewReply sends.
     */
    private InputWithLabelView mReplyEditText;

    private ProximaView mTxtFeedBackYes;
    private ProximaView mTxtFeedBackNo;
    private ProximaView mTxtAddedTextView;
    private ProximaView mReplyContent;
    private ProximaView mTxtCustomerTextView;
    private ProximaView mReplyDate;
    private ProximaView mTxtStafferTextView;
    private ProximaView mTxtService;
    private ProximaView mTxtTitle;
    private ProximaView mTxtDescritpion;

    private RoundImageView mDivThumbnailPhotoView;
    private ReviewRatingBarView mRrbRate;
    private RelativeLayout mAdditionalDescription;
    private RelativeLayout mContentReplyLayout;
    private ReviewPhotoGalleryGridView mReviewPhotoGridGallery;

    /**
     * The review currently bound. The click handlers read this field when they fire, not when they
     * are wired, so they always act on the latest review passed to assignReview.
     */
    private ReviewDetails mReview;
    /**
     * A null response is ignored. A response with an exception shows a toast built from it. Any
     * other response is treated as a GetReviewReplyResponse. If it has review content or reply
     * content, the listener is told the reply finished, the list rescrolls and a "saved" toast
     * shows. If it has neither, an error toast shows.
     */
    private UiRequestResultListener mRequestResultListener = new UiRequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse response) {
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(getContext(), response);
                } else {
                    // The cast assumes the update-reply request answers with a
                    // GetReviewReplyResponse; any other BaseResponse subtype would throw
                    // ClassCastException here.
                    GetReviewReplyResponse responseObject = (GetReviewReplyResponse) response;
                    if (responseObject.getReviewContent() != null || responseObject.getReviewContent() != null) {
                        mBusinessReviewItemListener.onReplyFinish();
                        mBusinessReviewItemListener.onScrollToPosition();
                        UiUtils.showSuccessToast(getContext(), getContext().getString(R.string.saved));
                    } else if (responseObject.getReplyContent() == null) {
                        Log.w(TAG, "run: no response from server");
                        UiUtils.showErrorToast(getContext(), getContext().getString(R.string.unexpected_error));
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("reply_content", responseObject.getReplyContent());
                        mBusinessReviewItemListener.onReplyFinish();
                        mBusinessReviewItemListener.onScrollToPosition();
                        UiUtils.showSuccessToast(getContext(), getContext().getString(R.string.saved));
                    }
                }
            }
        }
    };

    /**
     * All three constructors end in initView. Its attrs parameter is not read, so XML attributes
     * do not change this view.
     */
    public BusinessReviewItemView(Context context) {
        super(context);
        initView(null);
    }

    public BusinessReviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public BusinessReviewItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with attachToRoot true makes the layout's widgets children of this view.
        // findViews must come after this, because its lookups need the inflated tree.
        LayoutInflater.from(getContext()).inflate(R.layout.view_business_review_list_item, this, true);
        findViews();
        confView();
    }

    private void findViews() {
        mTxtCustomerTextView = findViewById(R.id.txtReviewItemCustomer);
        mTxtAddedTextView = findViewById(R.id.txtReviewItemAddedDate);
        mDivThumbnailPhotoView = findViewById(R.id.divReviewItemThumbnailPhotoView);
        mTxtStafferTextView = findViewById(R.id.txtReviewItemEmployee);
        mRrbRate = findViewById(R.id.rrbReviewItemRate);
        mTxtTitle = findViewById(R.id.reviewItemTitle);
        mTxtDescritpion = findViewById(R.id.reviewItemDescription);
        mAdditionalDescription = findViewById(R.id.reviewAdditionalDescription);
        mTxtService = findViewById(R.id.txtReviewService);
        mTxtFeedBackYes = findViewById(R.id.reviewFeedbackYes);
        mTxtFeedBackNo = findViewById(R.id.reviewFeedbackNo);
        mReviewPhotoGridGallery = findViewById(R.id.reviewPhotoGridGallery);
        mReplyContent = findViewById(R.id.reviewContentReplyText);
        mContentReplyLayout = findViewById(R.id.contentReplyLayout);
        mReplyDate = findViewById(R.id.reviewUpdateTime);
        mEditReply = findViewById(R.id.reviewReplyEdit);
        mEditReplyLayout = findViewById(R.id.reviewEditReplyLayout);
        mCancelReplyBtn = findViewById(R.id.raviewsCancelReply);
        mReplyBtn = findViewById(R.id.raviewsAddReply);
        mSaveReplyBtn = findViewById(R.id.raviewsSaveReply);
        mReplyEditText = findViewById(R.id.reviewsReplyEditText);
        mShareAsReviewFlyerButton = findViewById(R.id.reviewShareButton);
        // The close-editor button is looked up only when UiUtils reports a non-mobile device; the
        // click wiring in confFields checks the same condition.
        if (!UiUtils.isMobile(getContext())) {
            mCloseReplyLayoutBtn = findViewById(R.id.reviewsCloseEditBtn);
        }
    }

    private void confView() {
        // Placeholder avatar so the row never shows an empty image before a review with an avatar
        // is bound.
        mDivThumbnailPhotoView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.photo_default));
    }

    /**
     * Hiding the editor before confFields matters: confReplay hides the reply content while the
     * editor is visible. A row reused after someone left its editor open would otherwise show no
     * reply.
     */
    public void assignReview(ReviewDetails review) {
        mReview = review;
        mAdditionalDescription.setVisibility(GONE);
        mContentReplyLayout.setVisibility(GONE);
        mEditReplyLayout.setVisibility(GONE);
        confFields();
    }

    private void confFields() {

        if (mReview != null) {

            // A tap on a gallery cell passes its position and URL plus the whole photo array, so
            // the listener can open a full gallery at that index.
            mReviewPhotoGridGallery.mImageListGalleryListener = new ReviewPhotoGalleryGridView.GalleryImageGridListener() {
                @Override
                public void onGetImageList(int position, String imageUrl) {
                    mBusinessReviewItemListener.onImageList(position, imageUrl, mReview.getPhotos());
                }
            };

            mTxtCustomerTextView.setText(getUserName());

            // Date
            mTxtAddedTextView.setText(LocalizationHelper.formatMediumDateWithWeekdayAndShortTime(mReview.getCreatedOnAsDate(), getContext()));

            // Title
            mTxtTitle.setText(mReview.getTitle());

            confStaff(mReview.getStaff());

            confServices(mReview.getServices());

            confFeedback(mReview.getFeedbackStatus());

            mRrbRate.setMark(mReview.getRank());

            // Profile photo
            String avatarUrl;
            // A null avatar falls back to the default drawable. Otherwise the original URL is
            // turned into a big-thumbnail URL, square at PHOTO_THUMBNAIL_BIG_SIZE on both sides,
            // before loading.
            if (mReview.getUser().getAvatar() != null) {
                avatarUrl = mReview.getUser().getAvatar();
                avatarUrl = UrlUtils.getThumbNailUrlFromOriginalUrl(avatarUrl, UrlUtils.PHOTO_THUMBNAIL_BIG_SIZE,
                        UrlUtils.PHOTO_THUMBNAIL_BIG_SIZE);
                mDivThumbnailPhotoView.setImage(avatarUrl);
            } else {
                mDivThumbnailPhotoView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.photo_default));
            }

            // Description
            mTxtDescritpion.setText(mReview.getReview());
            // The tag keeps the full text. makeTextViewResizable cuts the visible text, and a
            // more/less tap restores it from this tag. Because the tag is set here, the tag-null
            // fallback in makeTextViewResizable does not replace it.
            mTxtDescritpion.setTag(mReview.getReview());
            // Here the callbacks also show or hide mAdditionalDescription and rescroll, so the
            // row's height change stays in view.
            makeTextViewResizable(mTxtDescritpion, MAX_TEXT_LINE, getResources().getString(R.string.more),
                    true, new MoreHideClickListener() {
                        @Override
                        public void onHideClick() {
                            mAdditionalDescription.setVisibility(GONE);
                            mBusinessReviewItemListener.onScrollToPosition();

                        }

                        @Override
                        public void onMoreClick() {
                            mAdditionalDescription.setVisibility(VISIBLE);
                            mBusinessReviewItemListener.onScrollToPosition();
                        }
                    });

            // The gallery height is picked from the photo count. On mobile, 4 to 6 photos use the
            // one-row dimension, 7 or more use the three-row dimension, and 0 to 3 wrap content.
            // On other devices, 6 or more use the large-row dimension and fewer wrap content. For
            // example, 5 photos get reviews_gallery_row_height on mobile but wrap content
            // elsewhere.
            if (UiUtils.isMobile(getContext())) {
                if (mReview.getPhotos().length > 3 && mReview.getPhotos().length <= 6) {
                    ViewGroup.LayoutParams params = mReviewPhotoGridGallery.getLayoutParams();
                    params.height = (int) getResources().getDimension(R.dimen.reviews_gallery_row_height);
                    mReviewPhotoGridGallery.setLayoutParams(params);

                } else if (mReview.getPhotos().length > 6) {
                    ViewGroup.LayoutParams params = mReviewPhotoGridGallery.getLayoutParams();
                    params.height = (int) getResources().getDimension(R.dimen.reviews_gallery_3row_height);
                    mReviewPhotoGridGallery.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = mReviewPhotoGridGallery.getLayoutParams();
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    mReviewPhotoGridGallery.setLayoutParams(params);
                }
            } else {
                if (mReview.getPhotos().length > 5) {
                    ViewGroup.LayoutParams params = mReviewPhotoGridGallery.getLayoutParams();
                    params.height = (int) getResources().getDimension(R.dimen.reviews_gallery_row_height_large);
                    mReviewPhotoGridGallery.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = mReviewPhotoGridGallery.getLayoutParams();
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    mReviewPhotoGridGallery.setLayoutParams(params);
                }
            }
            // The gallery is filled after its height is set, so the new layout params apply to the
            // images it adds.
            confPhotos(mReview.getPhotos());

            confReplay(mReview.getReplyContent(), mReview.getUpdatedOnAsDate());
            // getRank is checked for null before the == 5 comparison because that comparison
            // unboxes it. The share button shows only for a rank of exactly 5.
            mShareAsReviewFlyerButton.setVisibility(mReview.getRank() != null &&
                    mReview.getRank() == 5 ? VISIBLE : GONE);

            // With a non-empty reply and at least one photo, both buttons lose their top margin.
            // In every other case both get offset_medium.
            if (!StringUtils.isNullOrEmpty(mReview.getReplyContent()) && mReview.getPhotos() != null && mReview.getPhotos().length>0){
                ((MarginLayoutParams)mShareAsReviewFlyerButton.getLayoutParams())
                        .topMargin = 0;
                ((MarginLayoutParams)mReplyBtn.getLayoutParams())
                        .topMargin = 0;
            }else{
                ((MarginLayoutParams)mShareAsReviewFlyerButton.getLayoutParams())
                        .topMargin = getResources().getDimensionPixelOffset(R.dimen.offset_medium);
                ((MarginLayoutParams)mReplyBtn.getLayoutParams())
                        .topMargin = getResources().getDimensionPixelOffset(R.dimen.offset_medium);
            }

        }

        // setOnClickListener replaces any earlier listener, so binding the same row again does not
        // stack handlers.
        if (mEditReply != null) {
            mEditReply.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the editor prefilled with the stored reply. After 500 ms, a click on
                    // the input is simulated. Unlike the reply button, this handler does not hide
                    // mReplyBtn or rescroll.
                    mEditReplyLayout.setVisibility(VISIBLE);
                    mReplyEditText.setText(mReview.getReplyContent());
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    mReplyEditText.performClick();
                                }
                            },
                            500);

                }
            });
        }

        if (mReplyBtn != null) {
            mReplyBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Hides the reply button while the editor is open. The save, cancel and close
                    // handlers show it again.
                    mReplyBtn.setVisibility(GONE);
                    mEditReplyLayout.setVisibility(VISIBLE);
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    mReplyEditText.performClick();
                                }
                            },
                            500);
                    mBusinessReviewItemListener.onScrollToPosition();
                }
            });
        }

        if (mSaveReplyBtn != null) {
            mSaveReplyBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The editor is hidden before confReplay so that confReplay takes its reply
                    // branch instead of its editor-open branch. confReplay runs before
                    // requestUpdateReviewReply stores the new text in mReview, so it renders the
                    // reply as it was before this save.
                    mReplyBtn.setVisibility(VISIBLE);
                    mEditReplyLayout.setVisibility(GONE);
                    confReplay(mReview.getReplyContent(), mReview.getUpdatedOnAsDate());
                    requestUpdateReviewReply(mReplyEditText.getText());
                }
            });
        }


        if (mCancelReplyBtn != null) {
            mCancelReplyBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Cancel drops the draft without sending anything and redraws the reply from
                    // the stored review.
                    mReplyBtn.setVisibility(VISIBLE);
                    mEditReplyLayout.setVisibility(GONE);
                    confReplay(mReview.getReplyContent(), mReview.getUpdatedOnAsDate());
                    mBusinessReviewItemListener.onScrollToPosition();
                }
            });
        }

        // Close exists only on non-mobile layouts and behaves exactly like cancel.
        if (!UiUtils.isMobile(getContext())) {
            if (mCloseReplyLayoutBtn != null) {
                mCloseReplyLayoutBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mReplyBtn.setVisibility(VISIBLE);
                        mEditReplyLayout.setVisibility(GONE);
                        confReplay(mReview.getReplyContent(), mReview.getUpdatedOnAsDate());
                        mBusinessReviewItemListener.onScrollToPosition();
                    }
                });
            }
        }

        // The share event fires only when a listener is set and the review has an id. The button
        // itself is visible only for rank 5, as set in confFields.
        mShareAsReviewFlyerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBusinessReviewItemListener != null && mReview.getId() != null) {
                    mBusinessReviewItemListener.onShareReviewFlyer(mReview);
                }
            }
        });
    }

    /**
     * Builds the display name from the trimmed first and last names, adding a space only when the
     * first part is non-empty. First " Ann " and last "Lee" give "Ann Lee". A null or empty first
     * name with last "Lee" gives "Lee". Both null, or no user, give "".
     */
    private String getUserName() {
        ReviewDetails review = getReview();
        String customerName = "";
        if (review != null && getReview().getUser() != null) {

            if (getReview().getUser().getFirstName() != null) {
                customerName = getReview().getUser().getFirstName().trim();
            }

            if (getReview().getUser().getLastName() != null) {
                if (!StringUtils.isNullOrEmpty(customerName)) {
                    customerName = customerName + " ";
                }
                customerName = customerName + getReview().getUser().getLastName().trim();
            }
        }
        return customerName;
    }

    /**
     * A null or empty staff array hides the staff line; otherwise the names are joined with
     * commas.
     */
    private void confStaff(Staff[] staff) {
        if (staff != null && staff.length != 0) {
            String staffMemberName = getNameFromNamedObjects(staff);
            mTxtStafferTextView.setText(staffMemberName);
            mTxtStafferTextView.setVisibility(VISIBLE);
        } else {
            mTxtStafferTextView.setVisibility(GONE);
        }
    }

    /**
     * Same rule as confStaff, applied to the services line.
     */
    private void confServices(Service[] services) {
        if (services != null && services.length != 0) {
            String serviceName = getNameFromNamedObjects(services);
            mTxtService.setText(serviceName);
            mTxtService.setVisibility(VISIBLE);
        } else {
            mTxtService.setVisibility(GONE);
        }
    }

    /**
     * A null status leaves both feedback texts as they were, from the layout or an earlier
     * binding.
     */
    private void confFeedback(FeedbackStatus feedbackStatus) {
        if (feedbackStatus != null) {
            confFeedbackStatus(feedbackStatus);
        }
    }

    /**
     * Formats each count after its localized label. A yes count of 3 gives the yes label plus "
     * (3),"; a zero yes count gives " (0), " with a trailing space. A no count of 2 gives the no
     * label plus " (2)".
     */
    private void confFeedbackStatus(FeedbackStatus object) {
        if (object.getYesCount() > 0) {
            String yesCount = String.valueOf(object.getYesCount());
            mTxtFeedBackYes.setText(getResources().getString(R.string.yes) + " (" + yesCount + "),");
        } else {
            mTxtFeedBackYes.setText(getResources().getString(R.string.yes) + " (0), ");
        }

        if (object.getNoCount() > 0) {
            String noCount = String.valueOf(object.getNoCount());
            mTxtFeedBackNo.setText(getResources().getString(R.string.no) + " (" + noCount + ")");
        } else {
            mTxtFeedBackNo.setText(getResources().getString(R.string.no) + " (0)");
        }
    }

    public ReviewDetails getReview() {
        return mReview;
    }

    /**
     * Joins names with ", ". For Cut and Color the result is "Cut, Color"; an empty array gives
     * "".
     */
    private String getNameFromNamedObjects(NamedObject[] namedObject) {
        StringBuilder serviceName = new StringBuilder();
        for (NamedObject object : namedObject) {
            if (serviceName.length() > 0) {
                serviceName.append(", ");
            }
            serviceName.append(object.getName());
        }
        return serviceName.toString();
    }

    private void confPhotos(ReviewPhoto[] photos) {
        mReviewPhotoGridGallery.populateImages(photos);
    }

    /**
     * Three states. If the editor is open, only the reply content is hidden and the reply button
     * is left alone. A non-empty reply hides the reply button and shows the text, cut to
     * MAX_TEXT_LINE with no listener, plus a date after the "replied" label. A null or empty reply
     * hides the content and shows the reply button. The tag is reset on each call, so "more"
     * restores the newest reply.
     */
    public void confReplay(String replyContent, Date replyDate) {
        if (mEditReplyLayout.getVisibility() == VISIBLE) {
            mContentReplyLayout.setVisibility(GONE);
        } else if (replyContent != null && replyContent.length() > 0) {
            mReplyBtn.setVisibility(GONE);
            mContentReplyLayout.setVisibility(VISIBLE);
            mReplyContent.setText(replyContent);
            mReplyContent.setTag(replyContent);
            makeTextViewResizable(mReplyContent, MAX_TEXT_LINE, getResources().getString(R.string.more),
                    true, null);
            mReplyDate.setText(getResources().getString(R.string.reviews_buisness_replied) + LocalizationHelper.formatMediumDateWithWeekdayAndShortTime(replyDate, getContext()));
        } else {
            mContentReplyLayout.setVisibility(GONE);
            mReplyBtn.setVisibility(VISIBLE);
        }
    }


    /**
     * Lets the description react to expand and collapse; the reply text passes null and only swaps
     * its own text.
     */
    private interface MoreHideClickListener {
        void onMoreClick();
        void onHideClick();
    }

    /**
     * Callbacks from the row to its owner: reply saved, keep this row in view, open a photo, share
     * a 5-star review.
     */
    public interface BusinessReviewItemListener {
        void onReplyFinish();

        void onScrollToPosition();

        void onImageList(int position, String imageUrl, ReviewPhoto[] photos);

        void onShareReviewFlyer(ReviewDetails review);
    }

    /**
     * Cuts tv to maxLine lines with a trailing link. The tag holds the full text and is filled
     * from the current text only when empty. maxLine 0 keeps the first line. A positive maxLine
     * cuts when the text has at least that many lines, including exactly that many. Any other case
     * keeps all the text. -1 is used while expanded to show the full text.
     */
    public void makeTextViewResizable(final ProximaView tv, final int maxLine, final String expandText, final boolean viewMore,
                                      final MoreHideClickListener moreHideClickListener) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        // Runs after layout so that line information is available
        tv.post(new Runnable() {
            @Override
            public void run() {
                String text;
                int lineEndIndex;
                // A null layout means the text was not measured yet; nothing changes then, and the
                // text stays uncut.
                if (tv.getLayout() != null) {
                    if (maxLine == 0) {
                        lineEndIndex = tv.getLayout().getLineEnd(0);
                        text = tv.getText().subSequence(0, lineEndIndex - expandText.length()) + " " + expandText;
                        tv.setText(text);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(
                                addClickablePartTextViewResizable(tv.getText().toString(), tv, expandText,
                                        viewMore, moreHideClickListener), TextView.BufferType.SPANNABLE);
                    } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                        lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                        text = tv.getText().subSequence(0, lineEndIndex - expandText.length()) + " " + expandText;
                        tv.setText(text);
                        // Without LinkMovementMethod the ClickableSpan would draw but ignore taps.
                        // The text is set twice: the first set builds the plain cut string, and
                        // the second reads it back and adds the span.
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(
                                addClickablePartTextViewResizable(tv.getText().toString(), tv, expandText,
                                        viewMore, moreHideClickListener), TextView.BufferType.SPANNABLE);
                    } else {
                        // Keeps the whole text. The link is added when there are more lines than
                        // maxLine or a listener exists. With -1, any line count exceeds it, so
                        // "less" is always added. With a listener, the description gets "more"
                        // even when it is shorter than five lines.
                        lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                        int lineCount = tv.getLayout().getLineCount();
                        text = tv.getText().subSequence(0, lineEndIndex).toString();
                        if (lineCount > maxLine || moreHideClickListener != null) {
                            text += " " + expandText;
                            tv.setText(text);
                            tv.setMovementMethod(LinkMovementMethod.getInstance());
                            tv.setText(
                                    addClickablePartTextViewResizable(tv.getText().toString(), tv, expandText,
                                            viewMore, moreHideClickListener), TextView.BufferType.SPANNABLE);
                        }
                    }
                }
            }
        });

    }

    /**
     * Wraps the last occurrence of the link text in a ClickableSpan. Tapping it restores the full
     * text from the tag, notifies the listener, then calls makeTextViewResizable again with the
     * other mode: "more" expands with -1 and "less", and "less" collapses with MAX_TEXT_LINE and
     * "more". The full text has to be restored first, because the next pass measures and cuts
     * whatever text tv holds.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final String strSpanned, final ProximaView tv,
                                                                     final String spannableText, final boolean viewMore
            , final MoreHideClickListener moreHideClickListener) {
        Log.d(TAG, "addClickablePartTextViewResizable()");
        String str = strSpanned;
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        // The span covers only the last occurrence of spannableText in the text. If the text does
        // not contain it, no link is made.
        if (strSpanned.contains(spannableText)) {
            ssb.setSpan(new ClickableSpanWithoutUnderline() {
                @Override
                public void onClick(View widget) {

                    if (viewMore) {
                        // Setting the same layout params again requests a new layout, so the
                        // height follows the longer or shorter text.
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        if (moreHideClickListener != null) {
                            moreHideClickListener.onMoreClick();
                        }
                        makeTextViewResizable(tv, -1, getResources().getString(R.string.less), false, moreHideClickListener);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        if (moreHideClickListener != null) {
                            moreHideClickListener.onHideClick();
                        }
                        makeTextViewResizable(tv, MAX_TEXT_LINE, getResources().getString(R.string.more), true, moreHideClickListener);

                    }

                }
            }, str.lastIndexOf(spannableText), str.lastIndexOf(spannableText) + spannableText.length(), 0);
        }
        return ssb;
    }

    /**
     * Builds the update parameters from the application's business id, the review id and the
     * reply. It then creates the Retrofit service and queues its PUT call on the async connection
     * handler, with mRequestResultListener receiving the answer.
     */
    void requestUpdateReviewReply(String replyContent) {

        UpdateReviewReplyParams.Builder builder = new UpdateReviewReplyParams.Builder(QuameraApplication.getBusinessId());
        builder.setId(mReview.getId());
        builder.setReplyContent(replyContent);
        UpdateReviewReplyParams params = builder.build();

        UpdateReviewReplyRequest request = QuameraApplication.getRetrofit().create(UpdateReviewReplyRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), mReview.getId(), params), mRequestResultListener);

        // The new reply is stored in mReview as soon as the request is queued, before any answer.
        // A later cancel, close or rebind therefore shows this text whatever the request's
        // outcome.
        mReview.setReplyContent(replyContent);

    }
}
