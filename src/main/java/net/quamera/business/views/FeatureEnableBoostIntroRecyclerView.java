/*
 * Swipeable recycler that keeps the parent's image pages and appends one extra success-story page
 * after them. Its adapter reports one more item than the parent, gives the last position its own
 * view type, and includes that page in the height calculation so the recycler fits the tallest
 * page.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FeatureEnableBoostIntroRecyclerView extends FeatureEnableRecyclerView {

    public FeatureEnableBoostIntroRecyclerView(Context context) {
        super(context);
    }

    public FeatureEnableBoostIntroRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeatureEnableBoostIntroRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected SwipeAdapter getAdapter() {
        return new SwipeAdapter();
    }

    public class SwipeAdapter extends FeatureEnableRecyclerView.SwipeAdapter {

        public static final int VIEW_TYPE_IMAGE = 0;
        public static final int VIEW_TYPE_SUCCESS_STORY = 1;
        /**
         * Created once with the adapter and reused as the view for the last page, which is never
         * rebound.
         */
        private final SuccessStorySwipeView successStorySwipeView;

        public SwipeAdapter() {
            super();

            successStorySwipeView = new SuccessStorySwipeView(FeatureEnableBoostIntroRecyclerView.this.getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // Uses this adapter's count, so the last position is the appended page; with 3 parent
            // items, position 3 is the success story.
            if (position == getItemCount() - 1) {
                return VIEW_TYPE_SUCCESS_STORY;
            }
            return VIEW_TYPE_IMAGE;
        }

        @Override
        public SwipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_IMAGE) {
                return super.onCreateViewHolder(parent, viewType);
            }

            return new SwipeViewHolder(successStorySwipeView);
        }

        @Override
        protected int getItemsDependentRecyclerHeight(int containerWidth) {
            int result = super.getItemsDependentRecyclerHeight(containerWidth);
            // Measured at exactly the container width with unconstrained height, so its natural
            // height can be compared with the parent's result.
            successStorySwipeView.measure(View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return Math.max(result, successStorySwipeView.getMeasuredHeight());
        }

        @Override
        public void onBindViewHolder(SwipeViewHolder holder, int position) {
            // The appended page has no parent data, so returning here keeps the parent from
            // binding a position beyond its own items.
            if (position == getItemCount() - 1) {
                return;
            }

            super.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() + 1;
        }
    }
}
