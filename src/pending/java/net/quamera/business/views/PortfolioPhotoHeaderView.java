/*
 * Header above a portfolio photo that shows the comment count, a pluralised comments heading and
 * the photo's description, with share, more and comments controls. The three controls share one
 * click listener that dispatches on view id to the matching listener callback. assign fills the
 * texts from the image and can ask the listener, at most once per view instance, to show a share
 * prompt anchored on the share button.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.views.ProximaView;

public class PortfolioPhotoHeaderView extends LinearLayout {

    private PortfolioPhotoHeaderListener mPortfolioPhotoHeaderListener;

    private View mShareButton;
    private View mCommentsLayout;
    private ProximaView mCommentsCountView;
    private View mMoreButton;
    private PortfolioCommentView mDescriptionView;
    private ProximaView mCommentsHeaderView;
    /**
     * Set the first time the share prompt is requested and never cleared, so later assign calls
     * skip the request.
     */
    private boolean mShareEncouragementShown;

    public interface PortfolioPhotoHeaderListener {
        void onCommentsCountClicked();

        void onShareClicked(View view);

        void onMoreClicked(View view);

        void onShowShareEncouragement(View anchorView);
    }

    public PortfolioPhotoHeaderView(Context context) {
        super(context);
        init();
    }

    public PortfolioPhotoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PortfolioPhotoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflateViews();
        findViews();
        confViews();
    }

    private void inflateViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_portfolio_photo_header, this, true);
    }

    private void findViews() {
        mShareButton = findViewById(R.id.portfolioPhotoShareButton);
        mCommentsLayout = findViewById(R.id.portfolioPhotoCommentsLayout);
        mCommentsCountView = (ProximaView) findViewById(R.id.portfolioPhotoCommentsCountView);
        mMoreButton = findViewById(R.id.portfolioPhotoMoreButton);
        mDescriptionView = (PortfolioCommentView) findViewById(R.id.portfolioPhotoDescriptionView);
        mCommentsHeaderView = (ProximaView) findViewById(R.id.portfolioPhotoCommentsHeaderView);
    }

    private void confViews() {
        // All three controls share one listener, which tells them apart by view id.
        mShareButton.setOnClickListener(mOnClickListener);
        mMoreButton.setOnClickListener(mOnClickListener);
        mCommentsLayout.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Without a listener, clicks do nothing.
            if (mPortfolioPhotoHeaderListener != null) {
                // Relies on the three controls having distinct ids in the layout, since the first
                // matching branch wins.
                if (view.getId() == mShareButton.getId()) {
                    mPortfolioPhotoHeaderListener.onShareClicked(view);
                } else if (view.getId() == mMoreButton.getId()) {
                    mPortfolioPhotoHeaderListener.onMoreClicked(view);
                } else if (view.getId() == mCommentsLayout.getId()) {
                    mPortfolioPhotoHeaderListener.onCommentsCountClicked();
                }
            }
        }
    };

    /**
     * A null image leaves every view unchanged. previousImage is only forwarded to the description
     * view.
     */
    public void assign(final BusinessImage businessImage, BusinessImage previousImage, boolean showShareEncouragement) {
        if (businessImage != null) {
            // A null comment count is treated as zero.
            int commentsCount = 0;
            if (businessImage.getCommentsCount() != null) {
                commentsCount = businessImage.getCommentsCount();
            }
            // Zero shows the generic comment label instead of a digit; any other count shows the
            // number, so 3 shows "3".
            mCommentsCountView.setText(
                    commentsCount == 0 ? getContext().getString(R.string.portfolio_comment) : String.valueOf(commentsCount));
            // The count both selects the plural form and fills the format argument, so 1 and 5 can
            // yield different wordings under the locale's plural rules.
            mCommentsHeaderView.setText(getContext().getResources().getQuantityString(R.plurals.plural_comments, commentsCount,
                    commentsCount));
            mDescriptionView.assignDescription(businessImage, previousImage);

            // Needs the caller's flag, no earlier request from this view and a listener. The flag
            // is set before the callback, so an assign made from within the callback cannot
            // request the prompt again.
            if (showShareEncouragement && !mShareEncouragementShown && mPortfolioPhotoHeaderListener != null) {
                mShareEncouragementShown = true;
                mPortfolioPhotoHeaderListener.onShowShareEncouragement(mShareButton);
            }
        }
    }

    public void setPortfolioPhotoHeaderListener(PortfolioPhotoHeaderListener portfolioPhotoHeaderListener) {
        mPortfolioPhotoHeaderListener = portfolioPhotoHeaderListener;
    }

}
