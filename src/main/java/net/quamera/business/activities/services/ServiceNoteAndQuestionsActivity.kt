/*
 * Shows a service's note and questions in a RecyclerView and lets the user reorder questions by
 * dragging them. Each emission of the view model's viewItems replaces the adapter's items. The
 * adapter builds a header, question or footer holder from the view type. Drag moves from
 * ItemTouchHelperCallback go to viewModel.onQuestionMove with the positions shifted past the
 * header, followed by onQuestionMoveEnd when the drag finishes. confViews must run before drags
 * can happen, because it attaches the touch helper and wires the back and save actions.
 */
package net.quamera.business.activities.services

import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityServiceNoteAndQuestionsBinding
import net.quamera.business.mvvm.services.ServiceNoteAndQuestionsViewModel
import net.quamera.business.utils.ItemTouchHelperCallback
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.views.service.ServiceQuestionsHeaderItemView
import net.quamera.business.views.service.ServiceQuestionsItemView
import net.quamera.common.base.adapters.BaseDiffUtilAdapter
import net.quamera.common.base.viewparams.AdapterItemViewParams

class ServiceNoteAndQuestionsActivity : BaseBindingViewModelActivity<ServiceNoteAndQuestionsViewModel, ActivityServiceNoteAndQuestionsBinding>() {

    // region Data

    private var adapter = Adapter()

    // endregion

    // region Base Layout

    override fun layoutRes() = R.layout.activity_service_note_and_questions

    override fun confViews() {
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.header.setListener { viewModel.backPressed() }
        binding.save.setOnClickListener { viewModel.saveClicked() }

        // The adapter is passed as the callback's target, so every drag event reaches the move
        // methods below.
        val callback = ItemTouchHelperCallback(adapter, true, false, false)
        // only question items (view type 1) can be dragged
        callback.addDraggableViewType(1)
        // Attaching the helper to the RecyclerView is what routes touch gestures into the
        // callback. Without it, nothing can be dragged.
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerView)
    }

    override fun observeViewModel() {
        // The !! throws if viewItems ever emits null. Each non-null list is handed straight to the
        // adapter.
        viewModel.viewItems.observe(this) { adapter.setItems(it!!) }
    }

    // endregion

    // region Adapters & Item Helpers

    private inner class Adapter : BaseDiffUtilAdapter<AdapterItemViewParams, RecyclerView.ViewHolder>(), ItemTouchHelperCallback.ItemTouchHelperAdapter {

        // region Creation

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // 0 - header, 1 - question, any other - footer
            return when (viewType) {
                0 -> HeaderViewHolder(ServiceQuestionsHeaderItemView(this@ServiceNoteAndQuestionsActivity))
                1 -> QuestionViewHolder(ServiceQuestionsItemView(this@ServiceNoteAndQuestionsActivity))
                else -> FooterViewHolder(
                    (InflaterUtils.inflateView(this@ServiceNoteAndQuestionsActivity, R.layout.view_add_item) as TextView).apply { setText(R.string.service_add_question) })
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The casts below assume the item at a position matches the params class of its
            // holder's view type. A mismatch throws ClassCastException.
            val item = currentList[position]
            // Footer items bind only a click listener, and a null onClick makes the tap do
            // nothing.
            when (holder) {
                is QuestionViewHolder -> holder.view.assign(item as ServiceQuestionsItemView.Params)
                is HeaderViewHolder -> holder.view.assign(item as ServiceQuestionsHeaderItemView.Params)
                is FooterViewHolder -> holder.view.setOnClickListener { item.onClick?.invoke() }
            }
        }

        override fun onItemMoveStart(viewHolder: RecyclerView.ViewHolder) {
        }

        override fun onItemMove(viewHolder: RecyclerView.ViewHolder, fromPosition: Int, toPosition: Int) {
            // Adapter position 0 is the header, so subtracting 1 turns adapter positions into
            // question indexes. For example, dragging from position 3 to 2 reports a move from 2
            // to 1.
            viewModel.onQuestionMove(fromPosition - 1, toPosition - 1)
        }

        override fun onItemMoveEnd() {
            // Runs once after the series of move calls for one drag, telling the view model the
            // drag has ended.
            viewModel.onQuestionMoveEnd()
        }

        /**
         * Swipe callbacks are empty, so a swipe changes neither the list nor the view model.
         */
        override fun onItemSwipedLeft(viewHolder: RecyclerView.ViewHolder, position: Int) {
        }

        override fun onItemSwipedRight(viewHolder: RecyclerView.ViewHolder, position: Int) {
        }

        /**
         * No custom drawing is done while an item moves.
         */
        override fun onItemDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
        }

        // endregion

        // region Item ViewHolders

        private inner class HeaderViewHolder(val view: ServiceQuestionsHeaderItemView) : RecyclerView.ViewHolder(view)
        private inner class QuestionViewHolder(val view: ServiceQuestionsItemView) : RecyclerView.ViewHolder(view)
        private inner class FooterViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

        // endregion
    }

    // endregion
}
