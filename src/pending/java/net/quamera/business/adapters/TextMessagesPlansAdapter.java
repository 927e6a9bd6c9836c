/*
 * Shows SMS plans as rows, optionally below a caller-supplied header view at position 0, and marks
 * the row whose plan is the current plan. A plan selected in any row goes through the shared
 * mPlanItemListener to the ItemsListener given to the constructor.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.business.lib.data.business.SmsPlan;
import net.quamera.business.views.TextMessagesPlanItemView;

public class TextMessagesPlansAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER_VIEW = 0;
    private static final int TYPE_ITEM_VIEW = 1;

    private View mHeaderView;
    private Context mContext;
    /**
     * Null until setPlans is called; getItemCount returns 0 meanwhile, even with a header.
     */
    private List<SmsPlan> mPlans;
    /**
     * Compared by reference in binding, so it must be the same object as in mPlans to be marked.
     */
    private SmsPlan mCurrentPlan;
    private ItemsListener mItemsListener;

    public TextMessagesPlansAdapter(Context context, View headerView, ItemsListener itemsListener) {
        mContext = context;
        mHeaderView = headerView;
        mItemsListener = itemsListener;
    }

    public void setPlans(List<SmsPlan> plans, SmsPlan currentPlan) {
        mPlans = plans;
        mCurrentPlan = currentPlan;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // When there is a header, it takes position 0 only.
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER_VIEW;
        }

        return TYPE_ITEM_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER_VIEW) {
            // The single header view instance is wrapped directly, because the header occupies one
            // row.
            return new SimpleViewHolder(mHeaderView);
        } else {
            TextMessagesPlanItemView view = new TextMessagesPlanItemView(mContext);
            view.setPlanItemListener(mPlanItemListener);
            return new TextMessagesPlanItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextMessagesPlanItemViewHolder) {
            if (mHeaderView != null) {
                // Turns the adapter position into a list index: with a header, position 1 is plan
                // 0.
                --position;
            }
            ((TextMessagesPlanItemViewHolder) holder).getView().assign(mPlans.get(position), mPlans.get(position) == mCurrentPlan);
        }
    }

    @Override
    public int getItemCount() {
        if (mPlans == null) {
            return 0;
        } else {
            // Example: 3 plans with a header give 4 rows.
            return mHeaderView != null ? mPlans.size() + 1 : mPlans.size();
        }
    }

    /**
     * One listener instance serves every item view, and it does nothing if no ItemsListener was
     * supplied.
     */
    public TextMessagesPlanItemView.PlanItemListener mPlanItemListener = new TextMessagesPlanItemView.PlanItemListener() {
        @Override
        public void planSelected(SmsPlan plan) {
            if (mItemsListener != null) {
                mItemsListener.itemSelected(plan);
            }
        }
    };

    public static class TextMessagesPlanItemViewHolder extends RecyclerView.ViewHolder {
        private TextMessagesPlanItemView mView;

        public TextMessagesPlanItemViewHolder(TextMessagesPlanItemView view) {
            super(view);
            mView = view;
        }

        public TextMessagesPlanItemView getView() {
            return mView;
        }
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        private View mView;

        public SimpleViewHolder(View view) {
            super(view);
            mView = view;
        }

        public View getView() {
            return mView;
        }
    }

    public interface ItemsListener {
        void itemSelected(SmsPlan plan);
    }
}
