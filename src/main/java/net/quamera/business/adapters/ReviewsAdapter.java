/*
 * Builds a review list: createAndSetTo gives a RecyclerView a WideLinearLayoutManager, spacing
 * around each item and a new adapter, then returns that adapter. createItemView and bindItemView
 * are the SimpleRecyclerAdapter overrides that supply and fill rows. Each row shows one
 * ReviewDetails and passes taps to the supplied consumer.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.review.ReviewDetails;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.review.ReviewSimpleItemViewOld;

/**
 * Adapter for Reviews
 */
public class ReviewsAdapter extends SimpleRecyclerAdapter<ReviewDetails, ReviewSimpleItemViewOld> {

    /**
     * Passed as the second argument to ReviewSimpleItemViewOld.assign on every bind.
     */
    private static final int MAX_REVIEW_LINES = 4;

    private final Consumer<ReviewDetails> onItemClickListener;
    private final Context context;

    /**
     * The only way to get an instance, since the constructor is private. Call it once per
     * RecyclerView: each call adds another ItemDecoration, and RecyclerView sums the offsets of
     * all decorations.
     */
    public static ReviewsAdapter createAndSetTo(RecyclerView recyclerView, Consumer<ReviewDetails> onItemClickListener) {
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new WideLinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Dimensions are looked up on each offset query for each child. The offset_6dp
                // resource goes below every item and offset_10dp on both sides, while the top
                // offset stays 0.
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.offset_6dp);
                outRect.left = context.getResources().getDimensionPixelSize(R.dimen.offset_10dp);
                outRect.right = context.getResources().getDimensionPixelSize(R.dimen.offset_10dp);
            }
        });
        ReviewsAdapter adapter = new ReviewsAdapter(context, onItemClickListener);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private ReviewsAdapter(Context context, Consumer<ReviewDetails> onItemClickListener) {
        super(context);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ReviewSimpleItemViewOld createItemView() {
        return new ReviewSimpleItemViewOld(context);
    }

    @Override
    public void bindItemView(ReviewSimpleItemViewOld view, ReviewDetails item, int position) {
        view.assign(item, MAX_REVIEW_LINES, false, true);
        view.setOnClickListener(view1 -> {
            // The listener may be null, and taps are then ignored. The lambda captures this row's
            // item, so rebinding a recycled view replaces the listener with one for the new item.
            if (onItemClickListener != null) {
                onItemClickListener.accept(item);
            }
        });
    }
}
