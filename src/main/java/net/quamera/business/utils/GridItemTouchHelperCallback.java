/*
 * Lets items of a RecyclerView grid be reordered by long-press drag in any of the four directions,
 * with swiping turned off. Every decision and event is passed on to a GridItemTouchHelperAdapter.
 * canDrag decides whether a holder may move at all, canDrop decides each hover target, and
 * onItemMove performs each step. The selection and clear callbacks wrap the gesture:
 * setDragStartPosition runs at its start, and onItemSelected and onItemMoveEnd run at its end.
 */
package net.quamera.business.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemTouchHelperCallback extends ItemTouchHelper.Callback {

	private final GridItemTouchHelperAdapter mAdapter;

	public interface GridItemTouchHelperAdapter {

		boolean onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition);
		void setDragStartPosition(int position);
		boolean canDrag(RecyclerView.ViewHolder holder);
		boolean canDrop(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder drop);
		void onItemSelected();
		void onItemMoveEnd(RecyclerView.ViewHolder holder);
	}

	public GridItemTouchHelperCallback(GridItemTouchHelperAdapter adapter) {
		mAdapter = adapter;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
		// When canDrag is false the method returns 0, meaning no drag or swipe flags, so
		// ItemTouchHelper never picks the holder up.
		if (mAdapter.canDrag(holder)) {
			final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
			final int swipeFlags = 0;
			return makeMovementFlags(dragFlags, swipeFlags);
		}
		return 0;
	}

	@Override
	public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
		return mAdapter.canDrop(current, target);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// The adapter's boolean is returned as is; true tells ItemTouchHelper that the item was
		// moved.
		return mAdapter.onItemMove(source, source.getAdapterPosition(), target.getAdapterPosition());
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);

		if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
			// Recorded when the drag begins, before any onItemMove call for this gesture.
			mAdapter.setDragStartPosition(viewHolder.getAdapterPosition());
		} else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
			mAdapter.onItemSelected();
		}
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Super resets the view's drag state before the adapter is told the gesture is over.
		super.clearView(recyclerView, viewHolder);

		mAdapter.onItemMoveEnd(viewHolder);
	}

	/**
	 * Left empty because isItemViewSwipeEnabled returns false and no swipe flags are ever set.
	 */
	@Override
	public void onSwiped(RecyclerView.ViewHolder holder, int direction) {

	}
}
