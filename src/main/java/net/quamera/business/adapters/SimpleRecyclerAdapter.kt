/*
 * An abstract RecyclerView adapter that shows an optional header at position 0, then the item
 * rows, then an optional loader row, and an optional footer last; subclasses create and bind the
 * item views of type T. getItemCount and getItemViewType work out this layout from the fields each
 * time they run, so every setter that changes it calls notifyDataSetChanged. Item indices passed
 * in by callers are shifted by the header to get adapter positions, and positions sent back to the
 * swipe and drag listeners are shifted back. Swipe and drag support is set up on first use by an
 * inner ItemTouchHelperCallback subclass that attaches itself to the given RecyclerView.
 */
package net.quamera.business.adapters

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.utils.ItemTouchHelperCallback
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.ListBottomLoaderView

/**
 * if [items] list size is equal or higher than [itemsCountForLoader] then no loader is shown
 * it is because there won't be more items to load in such a case
 * if you don't know how many items is left to load you should handle situation when item
 * list returned from server/api is empty (set [itemsCountForLoader] to null in such a case or pass null via only one param in setItems() function)
 */
abstract class SimpleRecyclerAdapter<S, T : View>(
        val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Always non-null, because setItems turns a null list into an empty one.
     */
    private var items: List<S> = mutableListOf()
    /**
     * The loader row shows only while items.size is below this count, and null counts as -1, so it
     * never shows. Example: 20 items with a count of 50 shows the loader; 50 items shows none.
     */
    private var itemsCountForLoader: Int? = null

    /**
     * Created by the first call to setSwipeableLeft, setDraggable or setNotDraggable; until then
     * setItemsNotToSwipeLeft and setItemsNotToDrag do nothing.
     */
    private var itemTouchHelperCallbackImpl: ItemTouchHelperCallbackImpl? = null
    private var swipeLeftListener: Consumer<Int>? = null
    /**
     * Gives the view drawn beside a row while it is swiped; if this is null or returns null,
     * nothing extra is drawn.
     */
    private var viewToDrawOnSwipeFunction: ((RecyclerView.ViewHolder) -> View?)? = null
    private var dragListener: Consumer<Pair<Int, Int>>? = null

    // When null, no header/footer is shown.
    private var createHeaderFunction: (() -> View?)? = null
    private var createFooterFunction: (() -> View?)? = null

    companion object {
        private const val LIST_TYPE_ITEM = 0
        private const val LIST_TYPE_HEADER = 1
        private const val LIST_TYPE_FOOTER = 2
        private const val LIST_TYPE_LOADER = 3
    }

    @JvmOverloads
    open fun setItems(items: List<S>?, itemsCountForLoader: Int? = null) {
        this.items = items ?: mutableListOf()
        this.itemsCountForLoader = itemsCountForLoader
        notifyDataSetChanged()
    }

    /**
     * Takes an item index and adds the header shift to get the adapter position to refresh.
     */
    fun resetItem(itemPosition: Int) {
        notifyItemChanged(itemPosition + getHeaderPositionShift())
    }

    /**
     * The checks run in order: header, then footer, then loader. Example: header, footer, 3 items
     * and a count of 10 give itemCount 6, with 0 as header, 5 as footer, 4 as loader and 1 to 3 as
     * items.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            createHeaderFunction != null && position == 0 -> LIST_TYPE_HEADER // First view as header
            createFooterFunction != null && position == itemCount - 1 -> LIST_TYPE_FOOTER// Last view as footer
            // The loader sits just above the footer when there is one, and in the last row
            // otherwise.
            items.size < (itemsCountForLoader ?: -1) && position == itemCount - (if (createFooterFunction != null) 2 else 1) -> LIST_TYPE_LOADER
            else -> LIST_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // If the supplied function returns null, an empty View stands in so the row still
            // exists.
            LIST_TYPE_HEADER -> HeaderViewHolder(createHeaderFunction?.invoke() ?: View(context))
            LIST_TYPE_FOOTER -> FooterViewHolder(createFooterFunction?.invoke() ?: View(context))
            LIST_TYPE_LOADER -> LoaderViewHolder(ListBottomLoaderView(context))
            else -> ItemViewHolder(createItemView())
        }
    }

    /**
     * The cast to T holds because ITEM rows are always built by createItemView.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeaderView(holder.itemView)
            is FooterViewHolder -> bindFooterView(holder.itemView)
            is LoaderViewHolder -> (holder.itemView as? ListBottomLoaderView)?.createAnimationAndRun()
            else -> {
                // Example: with a header, adapter position 1 binds items[0].
                val itemPosition = position - getHeaderPositionShift()
                bindItemView(holder.itemView as T, items[itemPosition], itemPosition)
            }
        }
    }

    fun setHeader(createHeaderFunction: (() -> View?)?) {
        this.createHeaderFunction = createHeaderFunction
        notifyDataSetChanged()
    }

    fun setFooter(createFooterFunction: (() -> View?)?) {
        this.createFooterFunction = createFooterFunction
        notifyDataSetChanged()
    }

    protected open fun bindHeaderView(view: View) {
        // Override if needed
    }

    protected open fun bindFooterView(view: View) {
        // Override if needed
    }

    protected abstract fun bindItemView(view: T, item: S, position: Int)

    protected abstract fun createItemView(): T

    /**
     * Example: 5 items, a header, no footer and a count of 8 give 5 + 1 + 0 + 1 = 7 rows.
     */
    override fun getItemCount(): Int =
            items.size +
                    (if (createHeaderFunction != null) 1 else 0) +
                    (if (createFooterFunction != null) 1 else 0) +
                    (if (items.size < (itemsCountForLoader ?: -1)) 1 else 0)

    /**
     * Each time a loader row is attached again, for example after scrolling back to it, its
     * animation is refreshed.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder.itemView as? ListBottomLoaderView)?.apply { refreshAnimation() }
    }

    @JvmOverloads
    fun setSwipeableLeft(recyclerView: RecyclerView, listener: Consumer<Int>, viewToDrawOnSwipeFunction: ((RecyclerView.ViewHolder) -> View?)? = null) {
        // The helper is created only once, so a different RecyclerView passed in a later call is
        // ignored.
        if (itemTouchHelperCallbackImpl == null) {
            itemTouchHelperCallbackImpl = ItemTouchHelperCallbackImpl(recyclerView)
        }
        swipeLeftListener = listener
        this.viewToDrawOnSwipeFunction = viewToDrawOnSwipeFunction
        itemTouchHelperCallbackImpl?.setSwipeableLeft(true)
    }

    /**
     * The shift is applied at call time, so if a header is added or removed afterwards, this call
     * has to be made again.
     */
    fun setItemsNotToSwipeLeft(itemsNotToSwipeLeft: List<Int>?) {
        itemTouchHelperCallbackImpl?.setItemsNotToSwipeLeft(itemsNotToSwipeLeft?.let { list ->
            val headerPositionShift = getHeaderPositionShift()
            list.map { it + headerPositionShift }
        })
    }

    fun setDraggable(recyclerView: RecyclerView, listener: Consumer<Pair<Int, Int>>) {
        if (itemTouchHelperCallbackImpl == null) {
            itemTouchHelperCallbackImpl = ItemTouchHelperCallbackImpl(recyclerView)
        }
        dragListener = listener
        itemTouchHelperCallbackImpl?.setDraggable(true)
    }

    /**
     * This also creates the helper when none exists yet, so later calls to setItemsNotToDrag take
     * effect.
     */
    fun setNotDraggable(recyclerView: RecyclerView) {
        if (itemTouchHelperCallbackImpl == null) {
            itemTouchHelperCallbackImpl = ItemTouchHelperCallbackImpl(recyclerView)
        }
        dragListener = null
        itemTouchHelperCallbackImpl?.setDraggable(false)
    }

    fun setItemsNotToDrag(itemsNotToDrag: List<Int>?) {
        itemTouchHelperCallbackImpl?.setItemsNotToDrag(itemsNotToDrag?.let { list ->
            val headerPositionShift = getHeaderPositionShift()
            list.map { it + headerPositionShift }
        })
    }

    /**
     * 1 when a header is present, else 0; this is used for every conversion between item index and
     * adapter position.
     */
    private fun getHeaderPositionShift() = if (createHeaderFunction == null) 0 else 1

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The three false arguments go to the ItemTouchHelperCallback constructor; setSwipeableLeft
     * and setDraggable switch the features on later.
     */
    private inner class ItemTouchHelperCallbackImpl(recyclerView: RecyclerView) :
            ItemTouchHelperCallback(

                    object : ItemTouchHelperCallback.ItemTouchHelperAdapter {
                        /**
                         * Both hold adapter positions, not item indices, until onItemMoveEnd
                         * removes the header shift.
                         */
                        private var dragFromPosition = 0
                        private var dragToPosition = 0

                        override fun onItemMoveStart(viewHolder: RecyclerView.ViewHolder) {
                            // Setting both ends to the start position means that a drag which
                            // never moves reports nothing.
                            dragFromPosition = viewHolder.adapterPosition
                            dragToPosition = viewHolder.adapterPosition
                        }

                        /**
                         * notifyItemMoved only moves the rows on screen and the items list is not
                         * reordered here, so the dragListener must update the data it passes to
                         * setItems.
                         */
                        override fun onItemMove(viewHolder: RecyclerView.ViewHolder?, fromPosition: Int, toPosition: Int) {
                            dragToPosition = toPosition
                            notifyItemMoved(fromPosition, toPosition)
                        }

                        /**
                         * Example: with a header, a drag from adapter position 2 to 4 reports (1,
                         * 3); a drag that ends where it started reports nothing.
                         */
                        override fun onItemMoveEnd() {
                            if (dragFromPosition != dragToPosition) {
                                dragListener?.accept(Pair(dragFromPosition - getHeaderPositionShift(), dragToPosition - getHeaderPositionShift()))
                            }
                        }

                        override fun onItemSwipedLeft(viewHolder: RecyclerView.ViewHolder?, position: Int) {
                            // Example: with a header, a swipe at adapter position 3 reports item
                            // index 2.
                            swipeLeftListener?.accept(position - getHeaderPositionShift())
                        }

                        override fun onItemSwipedRight(viewHolder: RecyclerView.ViewHolder?, position: Int) {
                        }

                        /**
                         * The view is sized to the screen width and the row height, then drawn at
                         * itemView.right + dX, so on a left swipe (negative dX) it follows the
                         * row's right edge into view.
                         */
                        override fun onItemDraw(canvas: Canvas, recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                            viewToDrawOnSwipeFunction?.invoke(viewHolder)?.apply {
                                val itemView = viewHolder.itemView
                                val width = UiUtils.getScreenWidth(this@SimpleRecyclerAdapter.context)
                                val height = itemView.bottom - itemView.top
                                layout(0, 0, width, height)
                                // Specify measurements for this view
                                measure(
                                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                                )
                                // Save the current canvas state
                                canvas.save()
                                // Translate the canvas to the right edge of the swiped item view
                                canvas.translate(itemView.right + dX, itemView.top.toFloat())
                                // Draw the view on the canvas
                                draw(canvas)
                                // Restoring the canvas undoes the translate, so later drawing on
                                // the same canvas is not offset.
                                canvas.restore()
                            }
                        }
                    },
                    false,
                    false,
                    false
            ) {
        private val itemTouchHelper: ItemTouchHelper

        init {
            // View type 0 is the value of LIST_TYPE_ITEM, so these registrations name the item
            // rows and not the header, footer or loader.
            addSwipeableLeftViewType(0)
            addDraggableViewType(0)
            // The helper is built after the view types are registered and then attached, so
            // touches on the RecyclerView reach this callback.
            itemTouchHelper = ItemTouchHelper(this)
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }
    }
}
