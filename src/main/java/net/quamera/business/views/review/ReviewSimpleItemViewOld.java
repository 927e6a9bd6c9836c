/*
 * Fills one review summary row from a ReviewDetails in assign. The header gets the rank mark, the
 * author's name and avatar, and the creation date. An optional photo count label is shown, and the
 * review text is drawn with a line limit. A replied marker is shown on request. The photo count
 * decides how much room the text's last line must leave free on the right for that label.
 */
package net.quamera.business.views.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewReviewSimpleItemOldBinding;
import net.quamera.business.lib.data.business.review.ReviewDetails;
import net.quamera.business.lib.data.business.review.User;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.utils.IntegerUtils;
import net.quamera.business.utils.LocalizationHelper;

public class ReviewSimpleItemViewOld extends LinearLayout {

    private ViewReviewSimpleItemOldBinding binding;

    public ReviewSimpleItemViewOld(Context context) {
        super(context);
        init();
    }

    public ReviewSimpleItemViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReviewSimpleItemViewOld(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_review_simple_item_old, this, true);
    }

    public void assign(ReviewDetails reviewDetails, int maxLines, boolean fixedLines, boolean showReplied) {

        binding.header.mark.setMark(IntegerUtils.getNotNull(reviewDetails.getRank()));

        // Without a user, the name is cleared and the avatar gets a null name, so nothing from an
        // earlier assign stays on screen.
        if (reviewDetails.getUser() != null) {
            User user = reviewDetails.getUser();
            binding.header.name.setText(user.getFullName());
            binding.header.avatar.setImageWithFirstAndLastName(ThumbnailsUtils.getThumbnailSmallSquareUrl(getContext(), user.getAvatar()),
                    user.getFirstName(), user.getLastName());
        } else {
            binding.header.name.setText("");
            binding.header.avatar.setName(null);
        }

        binding.header.date.setText(LocalizationHelper.formatMediumDate(reviewDetails.getCreatedOnAsDate(), getContext()));

        // Stays 0 when there are no photos. Otherwise it is set to the width_36dp size, so the
        // last text line ends short of the photo count label.
        int rightMargin = 0;

        if (reviewDetails.getPhotos() != null && reviewDetails.getPhotos().size() > 0) {
            binding.reviewCount.setText("(" + reviewDetails.getPhotos().size() + ")");
            binding.reviewCount.setVisibility(View.VISIBLE);
            rightMargin = getResources().getDimensionPixelSize(R.dimen.width_36dp);
        } else {
            binding.reviewCount.setVisibility(View.GONE);
        }

        // The text, its line limit and whether that line count is fixed are passed through
        // unchanged, together with the space kept free on the last line.
        binding.content.draw(reviewDetails.getReview(), maxLines, fixedLines, rightMargin);

        // The marker needs both the caller's request and a non-empty reply; either one missing
        // hides it with GONE.
        if (showReplied && !StringJavaUtils.isNullOrEmpty(reviewDetails.getReplyContent())) {
            binding.replied.setVisibility(VISIBLE);
        } else {
            binding.replied.setVisibility(GONE);
        }
    }
}
