/*
 * Lists a combo's rows in a RecyclerView (a header, service items and an add-service button), with
 * the row kind chosen by each Params' viewType. assign replaces the rows, turns dragging on or off
 * and sets whether the add-service button is enabled. Clicks inside a row go out through the outer
 * Listener, together with the Params of that row as it was last bound. Dragging runs through
 * ItemTouchHelperCallback. The start position is saved when a move begins, the end position is
 * updated on each step and both go to the listener when the drag ends, then they are cleared. The
 * backing list is not reordered here, so the listener gets the positions to apply the move, and a
 * later assign brings in the new order.
 */
package net.quamera.business.views.combos.servicestab

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.R
import net.quamera.business.databinding.ViewComboServicesTabBinding
import net.quamera.business.utils.ItemTouchHelperCallback
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ComboServicesTabView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewComboServicesTabBinding = DataBindingUtils.inflateView(this, R.layout.view_combo_services_tab)

    interface Listener {
        fun onBookingTypeSelected(radioType: ComboServicesTabHeaderView.RadioType)
        fun onAddServiceClicked()
        fun onDeleteSelectedService(selectedServiceParams: ComboServicesTabItemView.Params)
        fun onAddBreakClicked(selectedServiceParams: ComboServicesTabItemView.Params)
        fun onDeleteSelectedBreak(selectedServiceParams: ComboServicesTabItemView.Params)
        fun onServiceItemMovedEnd(dragStartPosition: Int?, dragEndPosition: Int?)
    }

    var listener: Listener? = null

    private val comboServiceAdapter = ComboServiceAdapter()
    private var items: List<AdapterItemViewParams> = mutableListOf()
    private val itemTouchHelperCallback = ItemTouchHelperCallback(comboServiceAdapter, true, false, false)
    /**
     * Read when the add-service row is bound, so a change takes effect when that row is next
     * bound.
     */
    private var addServiceEnabled = true

    init {
        // view type 1 marks service items, the only draggable rows
        itemTouchHelperCallback.addDraggableViewType(1)
        binding.servicesRecyclerView.layoutManager = WideLinearLayoutManager(context)
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding.servicesRecyclerView)
        binding.servicesRecyclerView.adapter = comboServiceAdapter
    }

    class Params(
            val isDragAndDropEnable: Boolean,
            val items: List<AdapterItemViewParams>,
            val addServiceEnabled: Boolean = true
    )

    inner class ServiceTabHeaderViewHolder(val view: ComboServicesTabHeaderView) : RecyclerView.ViewHolder(view)
    inner class ServiceTabServiceItemViewHolder(val view: ComboServicesTabItemView) : RecyclerView.ViewHolder(view)
    inner class ServiceTabAddServiceViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    inner class ComboServiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperCallback.ItemTouchHelperAdapter {

        /**
         * Null while no drag is in progress. If a drag ends without any move step, the end is
         * still null when reported.
         */
        private var dragStartPosition: Int? = null
        private var dragEndPosition: Int? = null

        val data: MutableList<AdapterItemViewParams> = mutableListOf()

        /**
         * Clearing the drag positions keeps an unfinished drag on the old rows from being reported
         * against the new ones.
         */
        fun setItems(items: List<AdapterItemViewParams>) {
            dragStartPosition = null
            dragEndPosition = null
            data.clear()
            data.addAll(items)
            notifyDataSetChanged()
        }

        // 0: header, 1: service item, anything else: add service button
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
            1 -> ServiceTabServiceItemViewHolder(ComboServicesTabItemView(context))
            0 -> ServiceTabHeaderViewHolder(ComboServicesTabHeaderView(context))
            else -> ServiceTabAddServiceViewHolder((LayoutInflater.from(context).inflate(R.layout.view_add_item, null) as TextView).apply {
                setOnClickListener {
                    listener?.onAddServiceClicked()
                }
                text = context.getString(R.string.service_add)
                id = R.id.addService
            })
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ServiceTabHeaderViewHolder) {
                holder.view.run {
                    // Only a row whose viewType is 0 may hold header Params here; any other type
                    // throws ClassCastException.
                    assign(data[position] as ComboServicesTabHeaderView.Params)
                    setListener { radioSelectedButton ->
                        this@ComboServicesTabView.listener?.onBookingTypeSelected(radioSelectedButton)
                    }
                }
            } else if (holder is ServiceTabServiceItemViewHolder) {
                // Captured for this bind, so the callbacks below report the row's Params as of its
                // latest bind, even after the view is recycled.
                val params = data[position] as ComboServicesTabItemView.Params
                holder.view.run {
                    assign(params)
                    // Replaced on every bind, so a recycled view never reports clicks for the row
                    // it showed before.
                    listener = object : ComboServicesTabItemView.Listener {
                        override fun onDeleteServiceClicked() {
                            this@ComboServicesTabView.listener?.onDeleteSelectedService(params)
                        }

                        override fun onAddBreakClicked() {
                            this@ComboServicesTabView.listener?.onAddBreakClicked(params)
                        }

                        override fun onDeleteBreakClicked() {
                            this@ComboServicesTabView.listener?.onDeleteSelectedBreak(params)
                        }

                    }
                }
            } else if (holder is ServiceTabAddServiceViewHolder) {
                holder.view.isEnabled = addServiceEnabled
            }
        }

        /**
         * The viewType returned here decides which holder onCreateViewHolder builds, so it must be
         * 0, 1 or the add-service value.
         */
        override fun getItemViewType(position: Int) = data[position].viewType

        override fun getItemCount() = data.size

        override fun onItemMove(viewHolder: RecyclerView.ViewHolder?, fromPosition: Int, toPosition: Int) {
            // Moves of header or add-service rows change nothing. For a drag of service rows 2→3
            // and then 3→4, the end position becomes 4.
            if (viewHolder is ServiceTabServiceItemViewHolder) {
                notifyItemMoved(fromPosition, toPosition)
                dragEndPosition = toPosition
            }
        }

        override fun onItemMoveStart(viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder is ServiceTabServiceItemViewHolder) {
                // Taken once at drag start. With the later moves of the example above, the drag
                // reports (2, 4).
                dragStartPosition = viewHolder.absoluteAdapterPosition
            }
        }

        override fun onItemMoveEnd() {
            // The adapter has no listener of its own, so this resolves to the outer view's
            // listener.
            listener?.onServiceItemMovedEnd(dragStartPosition, dragEndPosition)
            dragStartPosition = null
            dragEndPosition = null
        }

        /**
         * Drawing and swipes need no handling here; only drags matter to this list.
         */
        override fun onItemDraw(c: Canvas?, recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {}
        override fun onItemSwipedLeft(viewHolder: RecyclerView.ViewHolder?, position: Int) {}
        override fun onItemSwipedRight(viewHolder: RecyclerView.ViewHolder?, position: Int) {}

    }

    fun assign(params: Params) {
        items = params.items
        comboServiceAdapter.setItems(params.items)
        itemTouchHelperCallback.setDraggable(params.isDragAndDropEnable)
        // This is set after setItems, but the rebind that notifyDataSetChanged asks for runs on a
        // later layout pass, so the add-service row normally sees the new value.
        addServiceEnabled = params.addServiceEnabled
    }

    fun setErrorTextAndVisibility(error: String) {
        TextViewUtils.setTextAndVisibility(binding.error, error)
    }
}
