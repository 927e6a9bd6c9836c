/*
 * Renders one line of a portfolio photo's comment list: an avatar and an HTML text of a bold name
 * followed by the message. It serves either a user's comment, through assignComment, or the
 * business's own photo description, through assignDescription; both end in the private assign. The
 * more button reports a comment to the listener only in comment mode, and is shown only for
 * comments written by the logged-in account.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.InspirationComment;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.ContextUtils;

public class PortfolioCommentView extends LinearLayout {

    /**
     * Name in bold, a space, then the message; the message's line breaks become <br/> before this
     * is parsed as HTML, since HTML parsing would otherwise collapse them.
     */
    private static final String COMMENT_TEMPLATE = "<b>%s</b> %s";

    private RoundImageView mPhotoView;
    private ProximaView mTextView;
    private View mMoreButton;

    /**
     * Null until one of the assign methods runs; the click handler needs it set to false, so it
     * ignores taps both before binding and in description mode.
     */
    private Boolean mIsDescription;

    private InspirationComment mInspirationComment;

    private PortfolioCommentListener mPortfolioCommentListener;

    public interface PortfolioCommentListener {
        void onMoreClicked(View view, InspirationComment comment);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mPortfolioCommentListener != null && mIsDescription != null && !mIsDescription && mInspirationComment != null) {
                mPortfolioCommentListener.onMoreClicked(v, mInspirationComment);
            }
        }
    };


    public PortfolioCommentView(Context context) {

        super(context);
        init();
    }

    public PortfolioCommentView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public PortfolioCommentView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_portfolio_comment, this, true);

        findViews();
        confViews();
    }

    private void findViews() {

        mPhotoView = (RoundImageView) findViewById(R.id.portfolioCommentPhotoView);
        mTextView = (ProximaView) findViewById(R.id.portfolioCommentTextView);
        mMoreButton = findViewById(R.id.portfolioCommentMoreButton);
    }

    private void confViews() {

        mMoreButton.setOnClickListener(mOnClickListener);
    }

    public void assignComment(InspirationComment inspirationComment) {

        mIsDescription = false;

        mInspirationComment = inspirationComment;

        // Only the comment's author sees the button; for others it is INVISIBLE, which keeps its
        // space in the layout.
        if (mInspirationComment != null && QuameraApplication.getLoggedInAccount() != null &&
                mInspirationComment.getUserId().equals(QuameraApplication.getLoggedInAccount().getId())) {
            mMoreButton.setVisibility(View.VISIBLE);
        } else {
            mMoreButton.setVisibility(View.INVISIBLE);
        }

        assign(inspirationComment.getUserAvatar(), inspirationComment.getUserName(), inspirationComment.getContent());
    }

    public void assignDescription(BusinessImage businessDescriptionImage, BusinessImage businessLogoImage) {

        // Description mode needs a non-empty description; otherwise the whole view is hidden and
        // flagged as not a description.
        if (businessDescriptionImage != null && !StringUtils.isNullOrEmpty(businessDescriptionImage.getDescription())) {

            mIsDescription = true;

            setVisibility(View.VISIBLE);

            mMoreButton.setVisibility(View.INVISIBLE);

            // The avatar is the business logo thumbnail and the name is the current business name,
            // so the description reads as a comment by the business.
            assign(ThumbnailsUtils.getFittedThumbnailLogoUrl(getContext(), businessLogoImage),
                    QuameraApplication.getBusinessDetails(getContext()).getName(),
                    businessDescriptionImage.getDescription());

        } else {

            mIsDescription = false;

            setVisibility(View.GONE);
        }
    }

    private void assign(String url, String name, String message) {

        // A null or empty url falls back to the default photo drawable.
        if (StringUtils.isNullOrEmpty(url)) {
            mPhotoView.setImageResource(R.drawable.photo_default);
        } else {
            mPhotoView.setImage(url);
        }

        mTextView.setText(ContextUtils.fromHtml(String.format(COMMENT_TEMPLATE, StringUtils.getNotNull(name),
                StringUtils.getNotNull(message).replace("\n", "<br/>"))));
    }

    /* OTHER */

    public void setPortfolioCommentListener(PortfolioCommentListener listener) {

        mPortfolioCommentListener = listener;
    }
}
