/*
 * Shows one review flyer text as a clickable row. Each constructor inflates a data-bound layout.
 * `assign` fills the review body and a reviewer/service caption from the DigitalFlyerText. A click
 * anywhere on the row hands the assigned text back to the registered listener. Clicks do nothing
 * until both `assign` and `setReviewFlyerTextListener` have been called, because the click handler
 * checks for both.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewReviewFlyerTextBinding;
import net.quamera.business.lib.data.business.DigitalFlyerText;
import net.quamera.business.lib.utils.StringUtils;

public class ReviewFlyerTextView extends LinearLayout {
    private ViewReviewFlyerTextBinding mBinding;

    private DigitalFlyerText mDigitalFlyerText;

    private ReviewFlyerTextListener mDigitalFlyerTextListener;

    // Interface for comunication with other views
    public interface ReviewFlyerTextListener {
        void onItemClicked(DigitalFlyerText text);
    }

    public ReviewFlyerTextView(Context context) {
        super(context);
        init();
    }

    public ReviewFlyerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReviewFlyerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as parent and attachToRoot true makes the layout the content of
        // this LinearLayout; the returned binding is how `assign` reaches reviewView and
        // userAndServiceView.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_review_flyer_text, this, true);

        // Registers the row-wide click handler after inflation, so every constructor ends with a
        // view that is already wired for clicks.
        confViews();
    }

    // Configuration of views
    private void confViews() {
        // Configure click handling of the whole view
        setOnClickListener(mOnClickListener);
    }

    /**
     * Assigns a flyer text with review data to this view.
     */
    public void assign(DigitalFlyerText digitalFlyerText) {
        // Remember flyer
        mDigitalFlyerText = digitalFlyerText;

        // Assign review text to underlying view
        mBinding.reviewView.setText(mDigitalFlyerText.getEditedText());

        // fill user name and services
        if((mDigitalFlyerText.getExtraData() != null) && (mDigitalFlyerText.getExtraData().getReviewData() != null)) {
            // Picks the caption template. A null or empty service name selects the no-service
            // template, formatted with the reviewer name alone; any other value formats both
            // reviewer name and service name. When extra data or review data is null, neither
            // branch runs and the caption keeps its previous text. The `digitalFlyerText` argument
            // itself must not be null, since it is dereferenced straight away.
            if (StringUtils.isNullOrEmpty(mDigitalFlyerText.getExtraData().getReviewData().getServiceName())) {
                mBinding.userAndServiceView.setText(String.format(getContext().getString(R.string.digital_flyer_review_template_no_service),
                        mDigitalFlyerText.getExtraData().getReviewData().getReviewerName()));
            } else {
                mBinding.userAndServiceView.setText(String.format(getContext().getString(R.string.digital_flyer_review_template),
                        mDigitalFlyerText.getExtraData().getReviewData().getReviewerName(),
                        mDigitalFlyerText.getExtraData().getReviewData().getServiceName()));
            }
        }
    }

    // Public methods
    public void setReviewFlyerTextListener(ReviewFlyerTextListener flyerTextListener) {
        // Replaces any earlier listener; passing null turns click reporting off, because the click
        // handler checks for null.
        mDigitalFlyerTextListener = flyerTextListener;
    }


    // Listeners
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Handle listener calls
            if ((mDigitalFlyerTextListener != null) && (mDigitalFlyerText != null)) {
                // The listener receives the exact object last passed to `assign`, so a row that
                // was re-assigned reports its newest text.
                mDigitalFlyerTextListener.onItemClicked(mDigitalFlyerText);
            }
        }
    };

}
