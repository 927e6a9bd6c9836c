/*
 * Shows a list of category rows with an optional footer view in the last position, and lets the
 * user reorder rows with a long-press drag. The rows are built from commission, service or product
 * categories, and each builder replaces mCategoryRows. The builders add sentinel rows: -2 for the
 * leading "all" row, and 0 for the trailing "other" row of commission categories. Binding passes
 * each row's id, name and count to a CategorySelectionItemView, which shares mCategoryListener.
 * During a drag, rows move inside mCategoryRows, and once the drag is released the callback
 * reports the start and final positions to CategoryOrderListener.
 */
package net.quamera.business.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.lib.data.ServiceCategory;
import net.quamera.business.lib.data.business.pos.PosCommissionCategoryWithItems;
import net.quamera.business.lib.data.business.pos.PosProductCategory;
import net.quamera.business.views.CategorySelectionItemView;

public class CategorySelectionAdapter extends RecyclerView.Adapter {

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;

	/**
	 * Given to every item view, and also asked for the current selection id in
	 * getSelectedCategoryCount.
	 */
	private CategorySelectionItemView.CategoryListener mCategoryListener;
	private CategoryOrderListener mCategoryOrderListener;

	protected Context mContext;
	protected List<CategoryRow> mCategoryRows;
	private boolean mRightIconvisible;
	private boolean mDividerVisible;
	private View mFooterView;

	/**
	 * Adapter positions at drag start and of the last accepted move target, written by
	 * SimpleItemTouchHelperCallback and compared when the drag ends.
	 */
	private int mFromPosition;
	private int mToPosition;

	public CategorySelectionAdapter(Context context, CategorySelectionItemView.CategoryListener categoryListener, boolean rightIconVisible, boolean dividerVisible) {
		this.mContext = context;
		this.mCategoryListener = categoryListener;
		this.mRightIconvisible = rightIconVisible;
		this.mDividerVisible = dividerVisible;
	}

	/**
	 * Does nothing when recyclerView is null, so in that case the order listener is not stored
	 * either.
	 */
	public void setDraggable(final RecyclerView recyclerView, CategoryOrderListener categoryOrderListener) {
		if (recyclerView != null) {
			mCategoryOrderListener = categoryOrderListener;

			ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback();
			ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
			touchHelper.attachToRecyclerView(recyclerView);
		}
	}

	/**
	 * A category with a null id gets no row of its own; its name labels the id-0 row appended
	 * last. If several categories have null ids the last name wins, and if none does the id-0 row
	 * still appears with a null name. A null list leaves the current rows untouched. Example: ids
	 * 4, null "Misc", 9 with showAllCategories give rows -2, 4, 9, 0 "Misc".
	 */
	public void createRowsFromCommissionsCategories(List<PosCommissionCategoryWithItems> categoriesObject, boolean showAllCategories, boolean isServices) {
		if (categoriesObject != null) {
			List<CategoryRow> categoryRows = new ArrayList<>();
			String otherCategoryName = null;
			for (PosCommissionCategoryWithItems category : categoriesObject) {
				if (category.getId() == null) {
					otherCategoryName = category.getName();
				} else {
					categoryRows.add(new CategoryRow(category.getId(), category.getName(), null));
				}
			}
			categoryRows.add(new CategoryRow(0, otherCategoryName, null));

			if (showAllCategories) {
				String allServicesCategoryName = mContext.getString(R.string.product_service_selection_category_all_products);
				if (isServices) {
					allServicesCategoryName = mContext.getString(R.string.product_service_selection_category_all_services);
				}
				// The "all" row sits at position 0, which the drag callback never lets move or be
				// replaced.
				categoryRows.add(0, new CategoryRow(-2, allServicesCategoryName, null));
			}
			mCategoryRows = categoryRows;
		}
	}

	/**
	 * Has no null check on categories, and always prepends the all-services row with id -2 and no
	 * count.
	 */
	public void crateRowsFromServiceCategories(List<ServiceCategory> categories) {
		List<CategoryRow> categoryRows = new ArrayList<>();
		for (ServiceCategory category : categories) {
			categoryRows.add(new CategoryRow(category.getId(), category.getName(), null));
		}
		String allServicesCategoryName = mContext.getString(R.string.product_service_selection_category_all_services);
		categoryRows.add(0, new CategoryRow(-2, allServicesCategoryName, null));

		mCategoryRows = categoryRows;
	}

	/**
	 * The "all" row count sums every non-null product count except that of the category with id
	 * -1. Example: counts 3 (id 5), 2 (id -1) and null (id 7) give an "all" count of 3, while each
	 * category row keeps its own count, null included.
	 */
	public void createRowsFromProductCategories(List<PosProductCategory> categories) {
		if (categories != null) {
			List<CategoryRow> categoryRows = new ArrayList<>();
			int allProductsCount = 0;
			for (PosProductCategory category : categories) {
				categoryRows.add(new CategoryRow(category.getId(), category.getName(), category.getProductsCount()));
				if (category.getProductsCount() != null && category.getId() != -1) {
					allProductsCount += category.getProductsCount();
				}
			}
			String allCategoryName = mContext.getString(R.string.product_service_selection_category_all_products);
			categoryRows.add(0, new CategoryRow(-2, allCategoryName, allProductsCount));
			// As in the other builders, the rows are replaced without a notify call, so the list
			// shows them only after the adapter is notified or rebound.
			mCategoryRows = categoryRows;
		}
	}

	/**
	 * Matches with equals, so the row id and the listener's id must be the same boxed type to
	 * match. Returns null when there are no rows, when nothing matches, or when the matching row
	 * was built without a count.
	 */
	public Integer getSelectedCategoryCount() {
		if (mCategoryRows != null && !mCategoryRows.isEmpty()) {
			for (CategoryRow categoryRow : mCategoryRows) {
				if (categoryRow.mIndex.equals(mCategoryListener.getSelectedItemId())) {
					return categoryRow.mItemsCount;
				}
			}
		}
		return null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ITEM) {
			CategorySelectionItemView categorySelectionView = new CategorySelectionItemView(mContext);
			categorySelectionView.setCategoryListener(mCategoryListener);
			categorySelectionView.setIconsVisible(mRightIconvisible);
			return new CategoryItemViewHolder(categorySelectionView);
		} else {
			// The footer holder only wraps the single footer view; onBindViewHolder binds nothing
			// to it.
			return new CustomerAdapter.SimpleViewHolder(mFooterView);
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (isPositionFooter(position)) {
			return TYPE_FOOTER;
		}
		return TYPE_ITEM;
	}

	private boolean isPositionFooter(int position) {
		// When a footer is set, it always takes the position after all rows.
		return mFooterView != null && position == getItemCount() - 1;
	}

	@Override
	public int getItemCount() {
		// With no rows the footer is hidden too, because the count is 0 even when a footer view is
		// set.
		if (mCategoryRows == null) {
			return 0;
		}
		return mCategoryRows.size() + (mFooterView != null ? 1 : 0);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof CategoryItemViewHolder) {
			// The footer is always last, so item positions map directly to indexes in
			// mCategoryRows.
			CategoryRow categoryRow = mCategoryRows.get(position);
			((CategoryItemViewHolder) holder).getView().assign(categoryRow.mIndex, categoryRow.mName, categoryRow.mItemsCount, mDividerVisible);
		}
	}

	/**
	 * Replaces any previous footer, and redraws the whole list because both the item count and the
	 * last view type change.
	 */
	public void addFooterView(View view) {
		mFooterView = view;
		notifyDataSetChanged();
	}

	private class CategoryItemViewHolder extends RecyclerView.ViewHolder {
		private CategorySelectionItemView mCategorySelectionItemView;

		public CategoryItemViewHolder(CategorySelectionItemView itemView) {
			super(itemView);
			mCategorySelectionItemView = itemView;
		}

		public CategorySelectionItemView getView() {
			return mCategorySelectionItemView;
		}
	}

	/**
	 * mIndex holds the category id or a sentinel (-2 for "all", 0 for "other"), and is the value
	 * passed to the item view and compared in getSelectedCategoryCount.
	 */
	public static class CategoryRow {
		private Integer mIndex;
		private String mName;
		private Integer mItemsCount;

		public CategoryRow(Integer index, String name, Integer itemsCount) {
			this.mIndex = index;
			this.mName = name;
			this.mItemsCount = itemsCount;
		}
	}

	public class SimpleItemTouchHelperCallback extends
		ItemTouchHelper.Callback {

		private boolean mIsDragging = false;

		@Override
		public int getMovementFlags(RecyclerView recyclerView,
									RecyclerView.ViewHolder viewHolder) {
			// Only positions above 0 and below the count minus 2 (minus 3 with a footer) can be
			// dragged. Example: with 5 rows and no footer the count is 5, so positions 1 and 2
			// pass "position < 3". With a footer the count is 6 and the bound is still 3.
			if (viewHolder.getAdapterPosition() != 0 && viewHolder.getAdapterPosition() < getItemCount() - (mFooterView != null ? 3 : 2)) {
				final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
				return makeMovementFlags(dragFlags, 0);
			}
			return makeMovementFlags(0, 0);
		}

		@Override
		public boolean onMove(RecyclerView recyclerView,
							  RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
			// Uses the same bound as getMovementFlags, so a row can't be dropped onto the fixed
			// leading or trailing positions. Returning false leaves the list and mToPosition
			// unchanged.
			if (target.getAdapterPosition() != 0 && target.getAdapterPosition() < getItemCount() - (mFooterView != null ? 3 : 2)) {
				mToPosition = target.getAdapterPosition();
				// mCategoryRows moves the row along with its view, and the listener gets
				// the start and final positions when the drag ends.
				mCategoryRows.add(target.getAdapterPosition(), mCategoryRows.remove(source.getAdapterPosition()));
				notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
				return true;
			}
			return false;
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direciton) {

		}

		@Override
		public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
			// mIsDragging makes the idle branch report only after a drag, not after other
			// transitions to idle.
			if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
				mIsDragging = true;
				mFromPosition = viewHolder.getAdapterPosition();
				mToPosition = viewHolder.getAdapterPosition();
			} else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && mIsDragging) {
				mIsDragging = false;
				// A drag released where it started, or moved away and brought back, reports
				// nothing.
				if (mFromPosition != mToPosition) {
					if (mCategoryOrderListener != null) {
						mCategoryOrderListener.orderChanged(mFromPosition, mToPosition);
					}
				}
			}
		}

		@Override
		public boolean isLongPressDragEnabled() {
			return true;
		}

		/**
		 * Swiping is off and the swipe flags are 0, so onSwiped stays empty.
		 */
		@Override
		public boolean isItemViewSwipeEnabled() {
			return false;
		}
	}

	/**
	 * Receives the start and final adapter positions of one completed drag, with the "all" row
	 * counted at position 0.
	 */
	public interface CategoryOrderListener {
		void orderChanged(int oldPosition, int newPosition);
	}
}
