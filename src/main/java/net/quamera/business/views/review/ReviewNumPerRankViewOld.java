/*
 * Renders a five-rank breakdown of review counts. Each constructor inflates and attaches the
 * layout through init, so the binding exists before assign is called. assign writes each rank's
 * count as text. It then sets the matching progress bar to that rank's percentage of all reviews,
 * raising any non-zero share to a minimum and leaving empty ranks at 0.
 */
package net.quamera.business.views.review;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewReviewNumPerRankOldBinding;
import net.quamera.business.lib.data.business.ReviewNumPerRank;

public class ReviewNumPerRankViewOld extends LinearLayout {

    /**
     * Floor for the percentage of any rank with at least one review, so a small share still shows
     * a sliver; e.g. 1 review out of 50 is 2 and is raised to 4.
     */
    private final int MIN_PROGRESS = 4;
    private ViewReviewNumPerRankOldBinding binding;

    public ReviewNumPerRankViewOld(Context context) {
        super(context);
        init();
    }

    public ReviewNumPerRankViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReviewNumPerRankViewOld(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_review_num_per_rank_old, this, true);
    }

    public void assign(ReviewNumPerRank reviewNumPerRank) {
        // Sum of all five ranks and the divisor for every bar; when it is 0, every bar goes
        // through the guards below to 0.
        final int total = (reviewNumPerRank.getRank1() + reviewNumPerRank.getRank2()
                + reviewNumPerRank.getRank3() + reviewNumPerRank.getRank4() + reviewNumPerRank.getRank5());

        binding.reviewCountRank1.setText(String.valueOf(reviewNumPerRank.getRank1()));
        binding.reviewCountRank2.setText(String.valueOf(reviewNumPerRank.getRank2()));
        binding.reviewCountRank3.setText(String.valueOf(reviewNumPerRank.getRank3()));
        binding.reviewCountRank4.setText(String.valueOf(reviewNumPerRank.getRank4()));
        binding.reviewCountRank5.setText(String.valueOf(reviewNumPerRank.getRank5()));

        int progress;

        // The share is divided in float, scaled by 100 and truncated; e.g. rank 1 = 3 with total =
        // 7 gives 42.857, set as 42. The same formula repeats for the other four ranks.
        progress = reviewNumPerRank.getRank1() > 0 && total > 0
                ? Math.max(MIN_PROGRESS, (int) (((float) reviewNumPerRank.getRank1() / total) * 100))
                : 0;
        binding.progressBarRank1.setProgress(progress);

        progress = reviewNumPerRank.getRank2() > 0 && total > 0
                ? Math.max(MIN_PROGRESS, (int) (((float) reviewNumPerRank.getRank2() / total) * 100))
                : 0;
        binding.progressBarRank2.setProgress(progress);

        progress = reviewNumPerRank.getRank3() > 0 && total > 0
                ? Math.max(MIN_PROGRESS, (int) (((float) reviewNumPerRank.getRank3() / total) * 100))
                : 0;
        binding.progressBarRank3.setProgress(progress);

        progress = reviewNumPerRank.getRank4() > 0 && total > 0
                ? Math.max(MIN_PROGRESS, (int) (((float) reviewNumPerRank.getRank4() / total) * 100))
                : 0;
        binding.progressBarRank4.setProgress(progress);

        progress = reviewNumPerRank.getRank5() > 0 && total > 0
                ? Math.max(MIN_PROGRESS, (int) (((float) reviewNumPerRank.getRank5() / total) * 100))
                : 0;
        binding.progressBarRank5.setProgress(progress);
    }
}
