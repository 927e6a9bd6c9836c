package net.quamera.business.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical grid of square cells in which an item may cover several columns and rows, as photo
 * walls do with a large first photo. Each item takes the first free place that fits it, row by
 * row, so smaller items fill the gaps next to larger ones.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

	/**
	 * Gives the number of columns and rows an item covers.
	 */
	public interface SpanLookup {
		int getColumnSpan(int position);

		int getRowSpan(int position);
	}

	private final int mColumnCount;
	private final SpanLookup mSpanLookup;
	private final List<Rect> mCells = new ArrayList<>();
	private int mCellSize;
	private int mContentHeight;
	private int mScrollY;

	public SpannedGridLayoutManager(int columnCount, @NonNull SpanLookup spanLookup) {
		mColumnCount = Math.max(1, columnCount);
		mSpanLookup = spanLookup;
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		detachAndScrapAttachedViews(recycler);
		if (state.getItemCount() == 0) {
			mCells.clear();
			mScrollY = 0;
			return;
		}
		computeCells(state.getItemCount());
		mScrollY = Math.max(0, Math.min(mScrollY, getMaxScroll()));
		fill(recycler);
	}

	@Override
	public boolean canScrollVertically() {
		return true;
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		int scrolled = Math.max(-mScrollY, Math.min(dy, getMaxScroll() - mScrollY));
		mScrollY += scrolled;
		detachAndScrapAttachedViews(recycler);
		fill(recycler);
		return scrolled;
	}

	/**
	 * Places each item in the first free cell, scanning rows top to bottom, where its span fits.
	 */
	private void computeCells(int itemCount) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		mCellSize = width / mColumnCount;
		mCells.clear();
		List<boolean[]> taken = new ArrayList<>();
		int rows = 0;
		for (int position = 0; position < itemCount; position++) {
			int columnSpan = Math.max(1, Math.min(mColumnCount, mSpanLookup.getColumnSpan(position)));
			int rowSpan = Math.max(1, mSpanLookup.getRowSpan(position));
			int row = 0;
			int column = 0;
			boolean placed = false;
			while (!placed) {
				for (column = 0; column + columnSpan <= mColumnCount; column++) {
					if (isFree(taken, row, column, rowSpan, columnSpan)) {
						placed = true;
						break;
					}
				}
				if (!placed) {
					row++;
				}
			}
			for (int r = row; r < row + rowSpan; r++) {
				while (taken.size() <= r) {
					taken.add(new boolean[mColumnCount]);
				}
				for (int c = column; c < column + columnSpan; c++) {
					taken.get(r)[c] = true;
				}
			}
			rows = Math.max(rows, row + rowSpan);
			mCells.add(new Rect(column * mCellSize, row * mCellSize, (column + columnSpan) * mCellSize, (row + rowSpan) * mCellSize));
		}
		mContentHeight = rows * mCellSize;
	}

	private static boolean isFree(List<boolean[]> taken, int row, int column, int rowSpan, int columnSpan) {
		for (int r = row; r < row + rowSpan && r < taken.size(); r++) {
			for (int c = column; c < column + columnSpan; c++) {
				if (taken.get(r)[c]) {
					return false;
				}
			}
		}
		return true;
	}

	private int getMaxScroll() {
		return Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
	}

	/**
	 * Adds the items whose cells are at least partly visible after the current scroll.
	 */
	private void fill(RecyclerView.Recycler recycler) {
		int top = mScrollY;
		int bottom = mScrollY + getHeight() - getPaddingTop() - getPaddingBottom();
		for (int position = 0; position < mCells.size(); position++) {
			Rect cell = mCells.get(position);
			if (cell.bottom <= top || cell.top >= bottom) {
				continue;
			}
			View view = recycler.getViewForPosition(position);
			addView(view);
			int widthSpec = View.MeasureSpec.makeMeasureSpec(cell.width(), View.MeasureSpec.EXACTLY);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(cell.height(), View.MeasureSpec.EXACTLY);
			view.measure(widthSpec, heightSpec);
			int left = getPaddingLeft() + cell.left;
			int viewTop = getPaddingTop() + cell.top - mScrollY;
			layoutDecorated(view, left, viewTop, left + cell.width(), viewTop + cell.height());
		}
		// Views scrapped before this fill and not placed again go back to the pool.
		for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
			recycler.recycleView(holder.itemView);
		}
	}
}
