/*
 * Configurable long-press drag and swipe handling for a RecyclerView list. Three global switches
 * are narrowed per item by view-type allow lists, where an empty list admits every type, and by
 * lists of adapter positions to exclude, where null excludes none. getMovementFlags combines these
 * into vertical drag and left/right swipe flags; canDropOver and onMove repeat the type and
 * position checks during a drag. Results go to the ItemTouchHelperAdapter: moves, swipes, drawing,
 * and a start/end pair of drag notifications kept balanced by mIsDragged.
 */
package net.quamera.business.utils;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
	
	private final ItemTouchHelperAdapter mAdapter;
	
	/**
	 * getMovementFlags grants a direction only when its switch is on; isItemViewSwipeEnabled is
	 * true if either swipe side is on.
	 */
	private boolean mDraggable, mSwipeableLeft, mSwipeableRight;
	/**
	 * Set when a drag starts, so that only an idle state following a drag reports onItemMoveEnd.
	 */
	private boolean mIsDragged;
	/**
	 * View types allowed per action; an empty list means every view type is allowed, not none.
	 */
	private List<Integer> mDraggableViewType, mSwipeableLeftViewType, mSwipeableRightViewType;
	private List<Integer> mItemsNotToDrag;
	private List<Integer> mItemsNotToSwipeLeft;
	private List<Integer> mItemsNotToSwipeRight;

	/**
	 * Emptying the list re-enables dragging for every view type rather than disabling it.
	 */
	public void clearDraggableViewTypes() {
		mDraggableViewType.clear();
	}
	
	public void addDraggableViewType(Integer viewType) {
		mDraggableViewType.add(viewType);
	}

	public void addSwipeableLeftViewType(Integer viewType) {
		mSwipeableLeftViewType.add(viewType);
	}
	
	public void addSwipeableRightViewType(Integer viewType) {
		mSwipeableRightViewType.add(viewType);
	}
	
	/**
	 * Stores the caller's list itself, so later changes to it take effect at the next check;
	 * entries are compared with getAdapterPosition.
	 */
	public void setItemsNotToDrag(List<Integer> itemsNotToDrag) {
		mItemsNotToDrag = itemsNotToDrag;
	}

	public void setItemsNotToSwipeLeft(List<Integer> itemsNotToSwipeLeft) {
		mItemsNotToSwipeLeft = itemsNotToSwipeLeft;
	}

	public void setItemsNotToSwipeRight(List<Integer> itemsNotToSwipeRight) {
		mItemsNotToSwipeRight = itemsNotToSwipeRight;
	}

	public void setDraggable(boolean draggable) {
		mDraggable = draggable;
	}

	public void setSwipeableLeft(boolean swipeableLeft) {
		mSwipeableLeft = swipeableLeft;
	}

	public void setSwipeableRight(boolean swipeableRight) {
		mSwipeableRight = swipeableRight;
	}

	public interface ItemTouchHelperAdapter {
		
		void onItemMove(RecyclerView.ViewHolder source, int fromPosition, int toPosition);
		void onItemMoveStart(RecyclerView.ViewHolder source);
		void onItemMoveEnd();
		void onItemSwipedLeft(RecyclerView.ViewHolder source, int position);
		void onItemSwipedRight(RecyclerView.ViewHolder source, int position);
		void onItemDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);
	}

	public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean draggable,
	                               boolean swipeableLeft, boolean swipeableRight) {
		mAdapter = adapter;
		mDraggable = draggable;
		mSwipeableLeft = swipeableLeft;
		mSwipeableRight = swipeableRight;
		// The view-type lists start empty, so every type is allowed until one is added; the
		// exclusion lists stay null until set.
		mDraggableViewType = new ArrayList<Integer>();
		mSwipeableLeftViewType = new ArrayList<Integer>();
		mSwipeableRightViewType = new ArrayList<Integer>();
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return mDraggable;
	}
	
	@Override
	public boolean isItemViewSwipeEnabled() {
		return mSwipeableLeft || mSwipeableRight;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		
		// Only exact LEFT and RIGHT are forwarded; any other direction value is ignored.
		if (direction == ItemTouchHelper.LEFT) {
			mAdapter.onItemSwipedLeft(viewHolder, viewHolder.getAdapterPosition());
		} else if (direction == ItemTouchHelper.RIGHT) {
			mAdapter.onItemSwipedRight(viewHolder, viewHolder.getAdapterPosition());
		}
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Each direction must pass three gates: its switch, the view-type list, and the position
		// exclusion list. Example: with dragging on, draggable types {2} and mItemsNotToDrag [0],
		// a type-2 holder at position 0 gets no drag flags, while a type-2 holder at position 1
		// gets UP|DOWN.
		int drag = 0;
		int swipe = 0;
		
		if (mDraggable) {
			if (mDraggableViewType.isEmpty() || mDraggableViewType.contains(viewHolder.getItemViewType())) {
				// if dragging of items is allowed for given Adapter 
				if (mItemsNotToDrag == null || (mItemsNotToDrag != null && !mItemsNotToDrag.contains(viewHolder.getAdapterPosition()))) {
					// Dragging is vertical only; left and right are used for swipes.
					drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
				}
			}
		}
		
		if (mSwipeableLeft) {
			if (mSwipeableLeftViewType.isEmpty() || mSwipeableLeftViewType.contains(viewHolder.getItemViewType())) {
				// if left swiping of items is allowed for given Adapter 
				if (mItemsNotToSwipeLeft == null || (mItemsNotToSwipeLeft != null && !mItemsNotToSwipeLeft.contains(viewHolder.getAdapterPosition()))) {
					swipe |= ItemTouchHelper.LEFT;
				}
			}
		}
		
		if (mSwipeableRight) {
			if (mSwipeableRightViewType.isEmpty() || mSwipeableRightViewType.contains(viewHolder.getItemViewType())) {
				// if right swiping of items is allowed for given Adapter 
				if (mItemsNotToSwipeRight == null || (mItemsNotToSwipeRight != null && !mItemsNotToSwipeRight.contains(viewHolder.getAdapterPosition()))) {
					swipe |= ItemTouchHelper.RIGHT;
				}
			}
		}
		
		return makeMovementFlags(drag, swipe);
	}

	@Override
	public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
		// Checks the hovered target: it must be of an allowed view type and its position must not
		// be excluded.
		if (mDraggableViewType.size() <= 0 || mDraggableViewType.contains(target.getItemViewType())) {
			// if dragging of items is allowed for given Adapter 
			if (mItemsNotToDrag == null || (mItemsNotToDrag != null && !mItemsNotToDrag.contains(target.getAdapterPosition()))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		
		// The target's view type and the source's position are checked. Only when both pass is the
		// adapter told and true returned, which makes ItemTouchHelper treat the move as done.
		if (mDraggableViewType.size() <= 0 || mDraggableViewType.contains(target.getItemViewType())) {
			// if dragging of items is allowed for given Adapter 
			if (mItemsNotToDrag == null || (mItemsNotToDrag != null && !mItemsNotToDrag.contains(source.getAdapterPosition()))) {
				mAdapter.onItemMove(source, source.getAdapterPosition(), target.getAdapterPosition());
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);
		
		// onItemMoveStart fires for each drag; the flag makes the matching onItemMoveEnd fire once
		// on the next idle state, and never after a swipe alone.
		if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
			mAdapter.onItemMoveStart(viewHolder);
			mIsDragged = true;
		} else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
			if (mIsDragged) {
				mIsDragged = false;
				mAdapter.onItemMoveEnd();
			}
		}
	}
	
	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		// The adapter draws first with the same offsets, then super applies the default
		// translation of the item view.
		mAdapter.onItemDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	}
}
